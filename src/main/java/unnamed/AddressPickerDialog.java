/*
 * Shows a bottom dialog with three linked wheel pickers for province, city and district, and
 * reports the chosen names to a listener on confirm. The constructor builds a name-to-index map
 * for provinces and a city list with the default city first. The select listeners share this
 * dialog's lists, maps, indexes and selected fields, and refill city and district data from a
 * database source or an asset source, picked by the application's isChinaCountry flag. Short lists
 * are padded to five rows with "---".
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.AddrePickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressPickerDialog extends AlertDialog implements
	View.OnClickListener
{
    private Context context;

    private List<String> provinces;
    HashMap<String, Integer> provinceIdMap;
    List<String> cityNames;
    HashMap<String, Integer> cityIdMap;
    List<String> districts;
    private OnAddressPickedListener listener;		// 选择完成后的回调

    /** 各级选择器 */
    private AddrePickerView provincePicker;
    AddrePickerView cityPicker;
    private AddrePickerView districtPicker;

    /** 确定和取消 */
    private Button confirmButton;
    private Button cancelButton;

    /** 真正返回的数据 */
    String selectedProvince;
    String selectedCity;
    String selectedDistrict;

    /**
     * When useNetData is true the listeners read from addressDbSource, and otherwise from
     * addressAssetSource.
     */
    CityRepository addressDbSource;
    AddressAssetSource addressAssetSource;
    boolean useNetData = true;
    private String defaultCity = "北京";

    /** 构造方法 */
    public AddressPickerDialog(Context context, List<String> provinces, HashMap<String, Integer> cityIdMap, List<String> districts, OnAddressPickedListener listener)
    {
	super(context, R.style.bottom_dialog);

	this.context = context;
	this.useNetData = MyApplication.getInstance().isChinaCountry;

	// 数据源
	this.provinces = provinces;
	this.cityIdMap = cityIdMap;
	this.districts = districts;

	// 完成后回调
	this.listener = listener;

	// A province's id is its position in provinces, and the listeners pass that id as a string, e.g. the
	// third province gives "2".
	provinceIdMap = new HashMap<String, Integer>();
	for (int i = 0; i < provinces.size(); i++) {
	    provinceIdMap.put(provinces.get(i), i);
	}

	// 构造用cityNames
	cityNames = new ArrayList<String>();
	for (Map.Entry<String, Integer> e : cityIdMap.entrySet()) {
	    cityNames.add(e.getKey());
	}
	if (!useNetData) {
	    defaultCity = "Beijing";
	}
	// 把默认城市放到正确地位
	String head = cityNames.get(0);
	int defaultCityIndex = cityNames.indexOf(defaultCity);
	cityNames.set(0, defaultCity);
	cityNames.set(defaultCityIndex, head);

	// 初始化选择数据
	selectedProvince = provinces.get(0);
	selectedCity = cityNames.get(0);
	selectedDistrict = districts.get(0);
	addressDbSource = new CityRepository(context);
	addressAssetSource = new AddressAssetSource(context);
    }

    /**
     * These hold the ids of the last province and city looked up by the select listeners;
     * cityIndex is -1 after a "---" city.
     */
    int provinceIndex = 0;
    int cityIndex = 0;
    /**
     * Returns -1 for the "---" padding entry so callers skip the district lookup; any other name
     * is unboxed from cityIdMap.
     */
    int getIdByName(String city) {
	if ("---".equalsIgnoreCase(city)) {
		return -1;
	}
	return cityIdMap.get(city);
    }
    
    /** 初始化选择器 */
    private void initPickers()
    {
		provincePicker.setData(provinces);
		cityPicker.setData(cityNames);
		districtPicker.setData(districts);
	
		// 默认选中第一个
		provincePicker.setSelected(0);
		cityPicker.setSelected(0);
		districtPicker.setSelected(0);
	
		// 滑动监听
		provincePicker.setOnSelectListener(new ProvinceSelectListener(this));
		cityPicker.setOnSelectListener(new CitySelectListener(this));
		districtPicker.setOnSelectListener(new DistrictSelectListener(this));
    }

    /**
     * Appends "---" until the list has five entries, changing the list in place; e.g. two names
     * get three placeholders, and five or more get none.
     */
    void padToFive(List<String> l) {
		for (int i = l.size(); i < 5; i++) {
			l.add("---");
		}
    }
    
    /** 初始化控件 */
    private void findViews()
    {
		provincePicker = (AddrePickerView) findViewById(R.id.picker1);
		cityPicker = (AddrePickerView) findViewById(R.id.picker2);
		districtPicker = (AddrePickerView) findViewById(R.id.picker3);
	
		confirmButton = (Button) findViewById(R.id.button_confrim);
		cancelButton = (Button) findViewById(R.id.button_cancel);
	
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
    }

    /**
     * Runs after districts is replaced. An empty list hides the district picker and records "---";
     * otherwise the list is padded and the picker is reset to its first entry.
     */
    final void updateDistricts() {
		if (districts.size() == 0) {
			selectedDistrict = "---";
			districtPicker.setVisibility(View.GONE);
		} else {
			if (districts.size() < 5) {
				padToFive(districts);
			}
			districtPicker.setVisibility(View.VISIBLE);
		    districtPicker.setData(districts);
		    selectedDistrict = districts.get(0);
		    districtPicker.setSelected(0);
		    districtPicker.invalidate();
		}
    }
    
    @Override
    public void onClick(View v)
    {
	switch (v.getId()) {
	// 关闭dialog
	case R.id.button_cancel:
	    dismiss();
	    break;

	case R.id.button_confrim:
	    // The listener is cleared after one call, so a second confirm before dismissal reports
	    // nothing.
	    if (listener != null) {
		listener.onAddressPicked(selectedProvince, selectedCity, selectedDistrict);
		listener = null;
	    }
	    dismiss();
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	// setContentView must come before findViews, which must come before initPickers, because the
	// pickers are null until they are looked up in the layout.
	super.onCreate(savedInstanceState);
	setContentView(R.layout.dialog_address_picker);
	findViews();
	initPickers();	// 初始化选择器
    }
}
