/*
 * Runs the app's login flows and keeps the shared login state they leave behind. Phone
 * registration, code verification and third-party login each build a POST form with device and
 * channel fields on a new HttpUtils and pass the reply to a callback that holds this helper.
 * Third-party login starts at authorizeThirdParty, whose ShareLoginListener calls back into
 * loginThirdParty. refreshLogin and restoreCookies load the cookies saved in preferences into the
 * HttpUtils client's cookie store and publish the uid and id cookies through static fields of
 * ProtocolUtils and MyApplication.
 */
package unnamed;

import Collector.ActivityCollector;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;

import com.zalriro.flypowersmart.activity.MainActivity;
import com.zalriro.flypowersmart.activity.newactivity.SetLeftOrRightHand;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.UserInfoBean0608;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.PreferencesCookieStore;

import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 *
 * 登陆工具类，提供给未登陆app使用的辅助方法。
 *
 */

public class LoginHelper {
    Context context;
    Activity activity;
    /**
     * MyApplication的实例
     */
    MyApplication application;
    /**
     * 构造方法
     *
     * @param context     Context实例
     * @param activity    Activity实例
     * @param application MyApplication实例
     */
    public LoginHelper(Context context,Activity activity,Application application) {
        this.context = context;
        this.activity = activity;
        // The cast throws ClassCastException unless the application passed in is a MyApplication.
        this.application = (MyApplication)application;
    }

    /**
     *
     * @param bean 服务器返回的用户信息
     */
    void saveUserInfo(UserInfoBean0608 bean){
        // Writes profile fields from the server reply into preferences. The sex flag is 0 only for
        // an exact match with the compared literal and 1 otherwise, including null; age is derived
        // from the birthday and weight is converted to int.
        PreferenceUtils.putString(application, "currentIcon", bean.getErrDesc().getIcon()); // 头像地址
        PreferenceUtils.putString(application, "currentUsername", bean.getErrDesc().getUserName()); // 昵称
        PreferenceUtils.putInt(application, "sex", "男".equals(bean.getErrDesc().getSex()) ? 0 : 1);
        PreferenceUtils.putInt(application, "age", DateUtils.getAge(bean.getErrDesc().getBirthday()));
        PreferenceUtils.putInt(application, "weight", NumberUtils.toInt(bean.getErrDesc().getWeight()));
    }


    /**
     * 将暂存在本地的cookie同步到现存的cookie中去，然后打开主界面。
     */
    private void restoreCookies(HttpUtils httpUtils){
        // This works only if the HttpUtils client is a DefaultHttpClient, whose own store becomes
        // ProtocolUtils.cookieStore and receives each saved cookie.
        CookieStore store = new PreferencesCookieStore(context);
        List<Cookie> cookies = store.getCookies();
        ProtocolUtils.cookieStore = ((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore();
        // With no saved cookies nothing else happens, and the main screen is not opened.
        if( cookies.size() != 0 ) {
            for (Cookie c:cookies) {
                ProtocolUtils.cookieStore.addCookie(c);
                // A "uid" cookie sets ProtocolUtils.uid, and an "id" cookie becomes the token, the
                // own-user id, the current member id and ProtocolUtils.userId.
                if( c.getName().contentEquals("uid")){
                    ProtocolUtils.uid = c.getValue();
                }
                if( c.getName().contentEquals("id")){
                    PreferenceUtils.putString(context,"token",c.getValue());
                    PreferenceUtils.putString(context,"myselfid",c.getValue());
                    MyApplication.currentMemberId = c.getValue();
                    ProtocolUtils.userId = c.getValue();
                }
            }
            syncCookieRefresh(httpUtils);

            // userId is read again from the stored token, so when no "id" cookie was present it
            // falls back to the token saved earlier.
            ProtocolUtils.userId = PreferenceUtils.getString(context,"token");

            openMainActivity();
        }
    }
    /**
     * 使用第三方登陆的请求方法
     *
     * @param url      请求地址
     * @param token    token值
     * @param openId   openId
     * @param type     用户类型，可以是 qq、微信等
     * @param sex      性别
     * @param userIcon 头像
     * @param name     名字
     */
    final void loginThirdParty(String url,final String token, final String openId, final String type, String sex, String userIcon, String name) {
        // 请求服务器登陆
        RequestParams params = new RequestParams();
        // Only types "5" and "6" send sex, user name and icon; every other type sends just token,
        // openId and type with the shared device fields.
        if (type.contentEquals("5") || type.contentEquals("6")) {//两种方式不一样的传递参数
            params.addBodyParameter("sex", sex);
            params.addBodyParameter("userName", name);
            params.addBodyParameter("icon", userIcon);
        }
        params.addBodyParameter("token", token);
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("type", type);
        params.addBodyParameter("oemType", MyApplication.getInstance().brandPrefix); //手机类型
        params.addBodyParameter("systemVersion", "Android");
        params.addBodyParameter("appVersion", "3"); // 当前App版本号
        params.addBodyParameter("apkFrom", NumberUtils.getChannel(activity));
        // Each request gets a new HttpUtils, which is passed to LoginCallback together with this
        // helper.
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new LoginCallback(this, httpUtils)); // 上传用户信息
    }

    /**
     * 打开调整左右手界面
     */
    final void openLeftOrRightHand() {
        Intent intent = new Intent(activity, SetLeftOrRightHand.class);
        // NEW_TASK is needed because the start goes through the context, which need not be an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    /**
     * 通过mainHandler执行刷新用户信息的任务
     *
     * @param httpUtils xUtils api
     */
    void syncCookieRefresh(HttpUtils httpUtils) {
        // Hands a RefreshUserInfoRunnable, built from this helper and the same HttpUtils, to the
        // application's mainHandler.
        application.mainHandler.execute(new RefreshUserInfoRunnable(this, httpUtils));
    }

    /**
     * 打开主App界面，并关闭之前的所有Activity。
     */
    public void openMainActivity() {
        // 打开主界面
        Intent intent = new Intent(activity, MainActivity.class);
        // The main screen is started first, and ActivityCollector then finishes the activities it
        // has collected.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ActivityCollector.finishAll();// 关闭之前的所有Activity
    }

    /**
     * 第三方登陆
     *
     * @param platform 第三方社交平台实例
     * @param type     类型
     */
    public void authorizeThirdParty(Platform platform, String type) { //第三方登陆方法
        Logger.debug("2017不折腾","00000000000000");
        // The listener is set before authorize, so the platform's results reach ShareLoginListener
        // along with the login type.
        platform.setPlatformActionListener(new ShareLoginListener(this, type));
        platform.authorize();
    }

    /**
     * 更新网络请求的cookie
     *
     * @param autoLogin 是否自动登陆
     * @param httpUtils 多线程请求对象
     */
    public void refreshLogin(Boolean autoLogin,final HttpUtils httpUtils) {

            // Nothing happens when autoLogin is true, and a null Boolean throws
            // NullPointerException on unboxing.
            if ( autoLogin == false) {
                // Only day-of-month numbers are compared, and the default is today's, so a missing
                // refreshdate counts as the same day. A stored 14 with today the 15th sends a
                // refresh request; a stored 15 with today the 15th calls restoreCookies, even if
                // the 15 was stored a month earlier.
                if( PreferenceUtils.getInt(context,"refreshdate",new Date().getDate()) != new Date().getDate()) {
                    CookieStore store = new PreferencesCookieStore(context);
                    List<Cookie> cookies = store.getCookies();
                    ProtocolUtils.cookieStore = ((DefaultHttpClient) httpUtils.getHttpClient()).getCookieStore();
                    // An empty saved cookie list sends no request.
                    if (cookies.size() != 0) {
                        for (Cookie c : cookies) {
                            ProtocolUtils.cookieStore.addCookie(c);
                            if (c.getName().contentEquals("uid")) {
                                ProtocolUtils.uid = c.getValue();
                            }
                            if (c.getName().contentEquals("id")) {
                                PreferenceUtils.putString(context, "token", c.getValue());
                                PreferenceUtils.putString(context, "myselfid", c.getValue());
                                MyApplication.currentMemberId = c.getValue();
                                ProtocolUtils.userId = c.getValue();
                            }
                        }
                        // The filled store is set back on the client, so the refresh POST carries
                        // the restored cookies, and RefreshDateCallback gets the reply.
                        httpUtils.configCookieStore(ProtocolUtils.cookieStore);//加载配置
                        httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/BadmintonLoginController/refreshLogin", new RefreshDateCallback(this, httpUtils));

                    }
                }else{
                    restoreCookies(httpUtils);
                }
            }
        }

    /**
     * 手机号注册
     *
     * @param phone 手机
     * @param code  验证码
     * @param pwd   密码
     */
    public void phoneRegister(String phone, String code, String pwd) {
        RequestParams params = new RequestParams();
        // The zone is fixed at "86". The form goes to the same phoneVerify endpoint as
        // verifyPhoneCode, but it adds the password and uses a PhoneLoginCallback that carries the
        // phone number.
        params.addBodyParameter("zone", "86");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("pwd", pwd);
        params.addBodyParameter("oemType", MyApplication.getInstance().brandPrefix); //手机品牌，如小米，OPF，华为等
        params.addBodyParameter("systemVersion", "Android");
        params.addBodyParameter("sdkVersion", "2");
        params.addBodyParameter("appVersion", "3"); // 当前App版本号
        params.addBodyParameter("apkFrom", NumberUtils.getChannel(activity)); // 当前App的渠道
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.example/BadmintonLoginController/phoneVerify", params, new PhoneLoginCallback(this, httpUtils, phone));
    }

    /**
     * 验证手机和验证码
     *
     * @param phone       String
     * @param code        String
     * @param appVersion  String
     * @param verifyType  verifyType
     */
    public void verifyPhoneCode(String phone, String code, String appVersion, int verifyType) {

        // Sends phone and code without a password and with the caller's appVersion;
        // CodeLoginCallback gets the reply.
        RequestParams params = new RequestParams();
        params.addBodyParameter("zone", "86");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("oemType", MyApplication.getInstance().brandPrefix); // 手机品牌，如小米，OPF，华为等
        params.addBodyParameter("systemVersion", "Android");
        params.addBodyParameter("sdkVersion", "2");
        params.addBodyParameter("appVersion", appVersion);
        params.addBodyParameter("apkFrom", NumberUtils.getChannel(activity));
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://appserv.example/BadmintonLoginController/phoneVerify", params, new CodeLoginCallback(this, httpUtils));
    }
}
