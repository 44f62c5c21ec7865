/*
 * Handles the server reply to the detail upload from DetailSyncHandler.uploadDetails, which passes
 * in the MainTable rows it selected. On a reply containing "ret":"0", each row gets
 * IsDetialUpLoaded 1 and is written back by date. Failures only log, leaving the rows selectable
 * for the next upload.
 */
package unnamed;

import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.model.MainTable;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class DetailUploadCallback extends RequestCallBack<String> {
        final DetailSyncHandler owner;
        private final List uploadedRecords;
        
        DetailUploadCallback(DetailSyncHandler owner, List uploadedRecords) {
            super();
            this.owner = owner;
            this.uploadedRecords = uploadedRecords;
        }

        @Override
        public void onFailure(final HttpException arg0, final String arg1) {
            Logger.log("onFailure", "上传失败" + arg0.toString());
        }

        @Override
        public void onSuccess(final ResponseInfo<String> arg0) {
            Logger.log("onSuccess", ProtocolUtils.formatResponse(arg0.result));

            if (arg0.result.contains("\"ret\":\"0\"")){
                // The list holds every row selected with isDetialUpLoaded 0, including days that
                // had no stored detail rows and so were not sent.
                for (int i = 0; i < uploadedRecords.size(); ++i) {
                    final MainTable record = (MainTable)uploadedRecords.get(i);
                    record.setIsDetialUpLoaded("1");
                    DataBaseUtils.updata(record, record.getdate());
                }
            }
        }
    }
