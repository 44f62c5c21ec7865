/*
 * Turns each picked year into an age, currentYear minus that year, and stores it on the dialog for
 * confirm.
 */
package unnamed;

class YearSelectListener implements OnSelectListener {
    final YearPickerDialog dialog;

    YearSelectListener(YearPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelect(String text) {
        dialog.selectedAge = dialog.currentYear - Integer.parseInt(text);
    }
}
