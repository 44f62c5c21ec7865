/*
 * Rebuilds the address dialog's city wheel and district list when a province is selected, using
 * the province's index as the lookup key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

class ProvinceSelectListener implements WheelSelectListener {
    final AddressPickerDialog owner;

    ProvinceSelectListener(AddressPickerDialog owner) {
	this.owner = owner;
    }

    @Override
    public void onSelect(String text) {
	// 记录province选择的基础上，改变city，district控件
	owner.selectedProvince = text;
	owner.provinceIndex = owner.provinceIdMap.get(owner.selectedProvince);
	if (owner.useNetData) {
	    owner.cityIdMap = owner.addressDbSource
		    .getProvinceMap(owner.provinceIndex + "");
	} else {
	    owner.cityIdMap = owner.addressAssetSource
		    .getCityMap(owner.provinceIndex + "");
	}
	// Cities come from the new map's keys in HashMap order; unlike in the constructor, no default
	// city is moved to the front.
	owner.cityNames = new ArrayList<String>();
	for (Map.Entry<String, Integer> e : owner.cityIdMap.entrySet()) {
	    owner.cityNames.add(e.getKey());
	}
	if (owner.cityNames.size() < 5) {
	    owner.padToFive(owner.cityNames);
	}
	owner.selectedCity = owner.cityNames.get(0);
	owner.cityPicker.setData(owner.cityNames);
	owner.cityPicker.setSelected(0);
	owner.cityPicker.invalidate();

	// 改变city后直接改变district
	owner.cityIndex = owner.getIdByName(owner.selectedCity);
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
