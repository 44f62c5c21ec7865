/*
 * Handles the server reply to the daily-totals upload from DetailSyncHandler.uploadDailyTotals. A
 * reply counts as success only when its body contains "ret":"0"; failures are only logged.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.GetUserUpdataTimeBean;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DailyUploadCallback extends RequestCallBack<String> {
        final DetailSyncHandler owner;
        DailyUploadCallback(DetailSyncHandler owner) {
            super();
            this.owner = owner;
        }

        @Override
        public void onFailure(final HttpException arg0, final String arg1) {
            Logger.log("DeviceMac", "上传失败" + arg0.toString());
        }

        @Override
        public void onSuccess(final ResponseInfo<String> arg0) {
            Logger.log("DeviceMac", "上传成功=" + arg0.toString());
            // Any other body leaves the rows at IsUpLoaded 0, so the next uploadDailyTotals
            // selects them again.
            if (arg0.result.contains("\"ret\":\"0\"")) {
                // Message 188 has no obj, so handleMessage reaches its 188 branch and marks
                // pendingUploads as uploaded.
                owner.sendEmptyMessage(188);
                final GetUserUpdataTimeBean updataBean = (GetUserUpdataTimeBean) NumberUtils.fromJson(arg0.result, new GetUserUpdataTimeBean());
                // Updates the stored time when one exists, otherwise saves it the first time.
                if (SyncPrefs.hasLastUploadTime()) {
                    SyncPrefs.updateLastUploadTime(updataBean.errDesc.LastUploadTime);
                }
                else {
                    SyncPrefs.saveLastUploadTime(updataBean.errDesc.LastUploadTime);
                }
            }
        }
    }
