/*
 * Static helpers for JSON POST requests answered through a ResultHandler, plus app restart, toasts
 * and file download. The request methods share one static HttpUtils and the cookie store, and set
 * a 20 second socket timeout. postJson without params uses GsonCallbackAlt. Every variant that
 * takes RequestParams, including getJson, goes through postJsonWithParams and GsonCallback.
 * lastResult holds the latest reply text those callbacks wrote.
 */
package unnamed;

import static com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST;

import java.io.File;

import android.content.Intent;
import android.os.Process;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.WelcomActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

public class HttpHelper {
	/**
	 * This single client serves every static request, so the timeout and cookie settings persist
	 * across calls.
	 */
	static HttpUtils httpUtils = new HttpUtils();
	static String lastResult;
	
	public static void restartApp() {
		Intent intent = new Intent(MyApplication.getInstance(), WelcomActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
		// context rather than from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.getInstance().startActivity(intent);
		/* 杀死该应用进程 */
        MobclickAgent.onKillProcess(MyApplication.getInstance());
        // The activity start is requested before the kill, since nothing in this process runs
        // afterwards.
        Process.killProcess(Process.myPid());
	}
	
	
	public static void showToast(int resourceId){
		Toast.makeText(MyApplication.getInstance(), resourceId, Toast.LENGTH_SHORT).show();
	}
	
	public static void postJson(String uri, final ResultHandler callback){
		Gson gson = new Gson();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		// The value is in milliseconds, so the client waits up to 20 seconds for socket data.
		httpUtils.configSoTimeout(20000);
		httpUtils.send(POST, uri, new GsonCallbackAlt(callback,gson));
	}
	
	public static void postJsonWithParams(String uri,RequestParams params,final ResultHandler callback){
		Gson gson = new Gson();
		httpUtils.configCookieStore(ProtocolUtils.cookieStore);
		httpUtils.configSoTimeout(20000);
		httpUtils.send(POST, uri, params, new GsonCallback(callback,gson));
	}

	/** 不带参数的请求（服务器按 POST 处理），结果判断同 postJsonWithParams */
	public static void getJson(String uri, final ResultHandler callback) {
		postJsonWithParams(uri, new RequestParams(), callback);
	}

	public static void postJson(String uri, RequestParams params, final ResultHandler callback) {
		postJsonWithParams(uri, params, callback);
	}

	public static void post(String uri, RequestParams params, final ResultHandler callback) {
		postJsonWithParams(uri, params, callback);
	}

	public static void sendRequest(String uri, RequestParams params, final ResultHandler callback) {
		postJsonWithParams(uri, params, callback);
	}

	/** 把 url 下载成 savePath + fileName：先写 “.tmp”，下载完才改名，失败时删掉，所以文件在即完整 */
	public static void downloadFile(String url, String savePath, String fileName) {
		final File target = new File(savePath, fileName);
		final File temp = new File(savePath, fileName + ".tmp");
		// A fresh HttpUtils is used here, so the download gets none of the shared client's cookie
		// or timeout settings.
		new HttpUtils().download(url, temp.getAbsolutePath(), new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				temp.renameTo(target);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				temp.delete();
			}
		});
	}

}
