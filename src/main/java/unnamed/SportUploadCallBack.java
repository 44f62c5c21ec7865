/*
 * Handles the server reply to uploading the fragment's unuploaded sport records. When the reply
 * contains ret 0, each record in unuploadedRecords is marked uploaded and written back by its date
 * key. The server's LastUploadTime is then saved if none exists yet, or updated otherwise. A
 * failure is only logged.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.GetUserUpdataTimeBean;
import com.zalriro.flypowersmart.db.DataBaseUtils;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.zalriro.flypowersmart.model.MainTable;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 上传成功回调
 */
public class SportUploadCallBack extends RequestCallBack<String>
{
    final SportFragmentNew fragment;

    public SportUploadCallBack(SportFragmentNew fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1)
    {
        Logger.i("DeviceMac", "上传失败" + arg0.toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0)
    {

        // This is a substring test: the reply counts as success whenever it contains "ret":"0"
        // anywhere.
        if (arg0.result.contains("\"ret\":\"0\""))
        {
            for (int j = 0; j < fragment.unuploadedRecords.size(); j++)
            {
                MainTable record = fragment.unuploadedRecords.get(j);
                record.setIsUpLoaded("1");
                DataBaseUtils.updata(record, record.getdate());
            }

            GetUserUpdataTimeBean timeBean = new GetUserUpdataTimeBean();
            timeBean = (GetUserUpdataTimeBean) NumberUtils.fromJson(arg0.result, timeBean);
            if (SyncPrefs.hasLastUploadTime())
            {
                SyncPrefs.updateLastUploadTime(timeBean.errDesc.LastUploadTime);
            } else
            {
                SyncPrefs.saveLastUploadTime(timeBean.errDesc.LastUploadTime);
            }
        }

    }
}
