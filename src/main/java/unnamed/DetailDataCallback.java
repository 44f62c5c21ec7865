/*
 * Success handler for a detail-data request: it decodes the reply, parses it into a
 * GetDetailDataBean, and when the bean has at least one entry stores the first as the activity's
 * description.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.ChangciHistoryRecordsActivity;
import com.zalriro.flypowersmart.beans.GetDetailDataBean;

public class DetailDataCallback extends ResultHandler {
    final ChangciHistoryRecordsActivity activity;
    
    public DetailDataCallback(ChangciHistoryRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        GetDetailDataBean bean = ChangciHistoryRecordsActivity.getGson(activity).fromJson(ProtocolUtils.decode(json), GetDetailDataBean.class);
        // An empty errDesc list leaves the activity unchanged and starts no file write or upload.
        if(bean.errDesc.size() > 0){
            ChangciHistoryRecordsActivity.setDesc(activity, bean.errDesc.get(0));
            // Without a current record there is nothing to save, so the upload step is skipped as
            // well.
            if(ChangciHistoryRecordsActivity.getCurrentRecord(activity) != null){
                // Saves the current record as DATA_PATH + its Date + ".zalriro", then starts the
                // pending upload.
                ProtocolUtils.writeToFile(ChangciHistoryRecordsActivity.getGson(activity).toJson(ChangciHistoryRecordsActivity.getCurrentRecord(activity)), AppConstants.dataPath + ChangciHistoryRecordsActivity.getCurrentRecord(activity).Date  + ".zalriro");
                ChangciHistoryRecordsActivity.uploadPending(activity);
        }
            
        }
    }
}
