/*
 * Two-way result callback; ConfirmDialog calls onConfirm or cancel, once.
 */
package unnamed;

public interface DialogCallback2 {
    void onConfirm();

    void cancel();
}
