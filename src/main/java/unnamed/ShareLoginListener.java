/*
 * Receives third-party authorization results and turns them into server logins through
 * LoginHelper. Cancel and completion both post the same ListItem event on the default EventBus. On
 * completion it reads the token and user id from the platform's stored data and picks the endpoint
 * and profile fields by login type; on error it removes the platform account.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareLoginListener implements PlatformActionListener {
    private final String loginType;
    final LoginHelper helper;
    ShareLoginListener(LoginHelper helper, String type) {
        super();
        this.helper = helper;
        this.loginType = type;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        Logger.debug("2017不折腾","1111111111111");
        EventBus.getDefault().post(new ListItem("",1,68));
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {

        EventBus.getDefault().post(new ListItem("",1,68));// 关闭Dialog

            // These values serve the branch for the other types; types "5" and "6" read them again
            // along with the profile.
            String token = plat.getDb().getToken();
            String userId = plat.getDb().getUserId();

            // 声明请求地址
            String url;

            if( hashMap == null ){
                Logger.debug("dev0608", "size==null");
            }else{
                Logger.debug("dev0608", "size==" + hashMap.size() + "==typea=" + loginType);
            }


        // Types "5" and "6" send gender, icon and name from the platform data, while every other
        // type sends "1" for all three.
        if (loginType.contentEquals("5") || loginType.contentEquals("6")) {
            String token5 = plat.getDb().getToken();
            String userId5 = plat.getDb().getUserId();
            String userGender = plat.getDb().getUserGender();
            String userIcon = plat.getDb().getUserIcon();
            String userName = plat.getDb().getUserName();
            Logger.debug("dev0608", "platform.getDb()==" + plat.getDb().toString() + "userId=" + userId5 + "==gender==" + userGender + "==icon==" + userIcon + "==name==" + userName );
            url = "http://appserv.example/BadmintonLoginController/facebookLogin";
            helper.loginThirdParty(url,token5, userId5, loginType, userGender, userIcon, userName);
        } else {
            // qq等平台登陆
            url = "http://appserv.example/BadmintonLoginController/qqLoginCallBack";
            helper.loginThirdParty(url,token, userId, loginType, "1", "1", "1");
            Logger.debug("dev0608", "typea=" + loginType + ";userId=" + userId);
        }

        // 遍历HashMap
        if (hashMap != null) {
            // Logs each returned entry; a null map is skipped here and was already logged as null
            // above.
            for (String key : hashMap.keySet()) {
                Logger.debug("dev0608", "key= " + key + " and value= " + hashMap.get(key));
            }
        }
    }

    @Override
    public void onError(Platform platom, int errCode, Throwable error) {
        // 获取异常类名
        String exceptionMsg = error.getClass().getSimpleName();
        // The error is matched by its simple class name, and only these three names post the two
        // ListItem events; the account is removed below for every error.
        if ("WechatClientNotExistException".equals(exceptionMsg) || "WechatTimelineNotSupportedException".equals(exceptionMsg)
                || "WechatFavoriteNotSupportedException".equals(exceptionMsg)) {
            EventBus.getDefault().post(new ListItem("", 1, 68));// 关闭集体Dialog
            EventBus.getDefault().post(new ListItem("", 1, 66));// 关闭集体Dialog
        }
        // 移除授权,remove the authorize
        platom.removeAccount();

    }
}
