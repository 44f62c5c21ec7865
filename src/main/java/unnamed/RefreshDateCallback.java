/*
 * Handles the reply of a refresh request. A failure and a success with ret "0" both call the
 * presenter's syncCookieRefresh, and a success also records today's day of the month under
 * refreshdate. A success with any other ret does neither.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.Date;

class RefreshDateCallback extends RequestCallBack<String> {

    final LoginHelper presenter;
    private final HttpUtils httpUtils;

    RefreshDateCallback(LoginHelper presenter, HttpUtils httpUtils) {
        this.presenter = presenter;
        this.httpUtils = httpUtils;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        presenter.syncCookieRefresh(httpUtils);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.i(responseInfo.result);
        String json = responseInfo.result;
        InfoBean infoBean;
        // With this setting, Gson fills only the InfoBean fields marked with @Expose.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        infoBean = gson.fromJson(json, InfoBean.class);
        if (infoBean.ret.contentEquals("0")){
            presenter.syncCookieRefresh(httpUtils);
            // Date.getDate gives the day of the month, 1 to 31, not a full date.
            PreferenceUtils.put(presenter.context, "refreshdate", new Date().getDate());
        }
    }
}
