/*
 * Reloads the address dialog's district list when the city wheel selects a name.
 */
package unnamed;

class CitySelectListener implements WheelSelectListener {
    final AddressPickerDialog owner;

    CitySelectListener(AddressPickerDialog owner) {
	this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
	// 记录city选择的基础上，改变district控件
	owner.selectedCity = text;
	owner.cityIndex = owner.getIdByName(owner.selectedCity);
	// A "---" city gives -1, so the previous district list is kept and only reset to its first
	// entry.
	if (owner.cityIndex != -1) {
	    if (owner.useNetData) {
		owner.districts = owner.addressDbSource.getCityNames(owner.cityIndex + "");
	    } else {
		owner.districts = owner.addressAssetSource.getDistrictNames(owner.cityIndex + "");
	    }
	}
	owner.updateDistricts();
    }

}
