/*
 * Loads the three levels of address options for the personal data screen on a background thread,
 * then shows an address picker built from them on the UI thread. The app's country flag chooses
 * the source: CityRepository in China, AddressAssetSource elsewhere. Both put the top list, the
 * map for key "0" and the city list for key "0" into the activity. The picker's result comes back
 * through AddressPickCallback, which writes the address string.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalriro.flypowersmart.activity.PersonaldataActivity;

import java.util.ArrayList;

public class PersonalDataLoadTask extends AsyncTask<Void, Void, Void> {
    final PersonaldataActivity activity;

    public PersonalDataLoadTask(PersonaldataActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // doInBackground runs off the UI thread, so UI code should not read the activity fields
        // set here until onPostExecute.
        if (PersonaldataActivity.getApp(activity).isChinaCountry) {
            // 解析数据
            CityRepository cityRepository = new CityRepository(activity);
            // 添加options1 数据
            PersonaldataActivity.setFirstOptions(activity, cityRepository.getCountryNames());
            // 添加options2 数据
            PersonaldataActivity.setOptionsMap(activity, cityRepository.getProvinceMap("0"));
            // 添加options3 数据
            PersonaldataActivity.setSecondOptions(activity, cityRepository.getCityNames("0"));
        } else {
            AddressAssetSource addressAssetSource = new AddressAssetSource(activity);
            // 添加options1 数据
            PersonaldataActivity.setFirstOptions(activity, addressAssetSource.getCountryNames());
            // 添加options2 数据
            PersonaldataActivity.setOptionsMap(activity, addressAssetSource.getProvinceMap("0"));
            // 添加options3 数据
            PersonaldataActivity.setSecondOptions(activity, addressAssetSource.getCityNames("0"));
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // A null list becomes an empty one, so the dialog gets a list object even when loading
        // produced none.
        if (PersonaldataActivity.getFirstOptions(activity) == null)
            PersonaldataActivity.setFirstOptions(activity, new ArrayList<String>());
        if (PersonaldataActivity.getSecondOptions(activity) == null) {
            PersonaldataActivity.setSecondOptions(activity, new ArrayList<ArrayList<String>>());
        }

        AddressPickerDialog dialog = new AddressPickerDialog(activity,
                PersonaldataActivity.getFirstOptions(activity),
                PersonaldataActivity.getOptionsMap(activity),
                PersonaldataActivity.getSecondOptions(activity),
                new AddressPickCallback(this)
        );

        // onPostExecute runs on the UI thread, which is where the dialog may be shown.
        dialog.show();

    }

}
