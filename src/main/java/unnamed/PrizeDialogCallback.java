/*
 * Confirm callback for the not-enough-points message; onConfirm is empty, so confirming takes no
 * action here.
 */
package unnamed;

class PrizeDialogCallback
        implements DialogCallback {
    final PrizeDialog dialog;

    PrizeDialogCallback(PrizeDialog dialog) {
        this.dialog = dialog;
    }

    public void onConfirm() {
    }
}
