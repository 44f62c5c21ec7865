/*
 * Decides whether to download sport data by comparing the locally stored last upload time with the
 * one the server reports. When the server's time is newer, it sets the application's isRefreshing
 * flag and asks the fragment to request data from that time, which SportDataCallBack later stores.
 * Failures and non-success replies change nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.GetUserUpdataTimeBean;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

// 比较本地与服务器的上传时间
public class SyncTimeCallBack extends RequestCallBack<String> {
    final SportFragmentNew fragment;

    public SyncTimeCallBack(SportFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        if (arg0.result.contains("\"ret\":\"0\"")) {

            GetUserUpdataTimeBean timeBean = SportFragmentNew.getGson(fragment).fromJson(arg0.result,
                    GetUserUpdataTimeBean.class);

            if (timeBean.errDesc != null) {
                // Both times start at 0, so an empty server time or a missing local time counts as
                // 0. For example, a missing local time and a server time of 1500 give 0 < 1500,
                // and data is requested with "1500". Equal times request nothing.
                long datatime = 0;
                long webdatatime = 0;
                if (!timeBean.errDesc.LastUploadTime.contentEquals("")) {
                    webdatatime = NumberUtils.parseLong(timeBean.errDesc.LastUploadTime);
                }
                if (SyncPrefs.getLastUploadTime() != null) {
                    datatime = NumberUtils.parseLong(SyncPrefs.getLastUploadTime());
                }

                Logger.i("shijianchuo", "datatime=" + datatime
                        + ";webdatatime=" + webdatatime);
                if (datatime < webdatatime) {
                    MyApplication.getInstance().isRefreshing = true;
                    SportFragmentNew.requestSportData(fragment, Long.toString(webdatatime));
                }
            }
        }
    }
}
