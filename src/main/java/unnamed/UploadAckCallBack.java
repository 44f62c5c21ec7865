/*
 * Request callback for an upload acknowledgement from the sport screen. A failure is ignored, and
 * a success reply is tested for ret 0 without changing any state either way.
 */
package unnamed;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class UploadAckCallBack extends RequestCallBack<String>
{

    final SportFragmentNew fragment;

    public UploadAckCallBack(SportFragmentNew fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1)
    {

    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0)
    {
        String result = arg0.result;
        if (result.contains("\"ret\":\"0\""))
        {
        }

    }
}
