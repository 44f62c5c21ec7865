/*
 * Records the district picked on the address dialog's last wheel; nothing else changes.
 */
package unnamed;

class DistrictSelectListener implements WheelSelectListener {
    final AddressPickerDialog owner;

    DistrictSelectListener(AddressPickerDialog owner) {
	this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
	owner.selectedDistrict = text;
    }
}
