/*
 * Receives the sport records requested from a given server time. An exact-match empty reply is
 * ignored. Otherwise, the constructor's time is stored as the last upload time, the body is parsed
 * with the fragment's Gson, and a non-null errDesc goes to the fragment to save. A failed request
 * clears isRefreshing.
 */
package unnamed;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.SportMainBeansNew;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class SportDataCallBack extends RequestCallBack<String> {

    final SportFragmentNew fragment;
    private final String date;

    public SportDataCallBack(SportFragmentNew fragment, String date) {
        this.fragment = fragment;
        this.date = date;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        MyApplication.getInstance().isRefreshing = false;
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {

        // contentEquals is an exact comparison, so an empty reply with any extra whitespace or
        // field is treated as data.
        if (!arg0.result.contentEquals("{\"ret\":\"0\",\"errDesc\":[]}")) {
            if (SyncPrefs.hasLastUploadTime()) {
                SyncPrefs.updateLastUploadTime(date);
            } else {
                SyncPrefs.saveLastUploadTime(date);
            }

            SportMainBeansNew sportData = SportFragmentNew.getGson(fragment).fromJson(arg0.result,
                    SportMainBeansNew.class);

            if (sportData.errDesc != null)
                SportFragmentNew.saveSportData(fragment, sportData);
        }
    }
}
