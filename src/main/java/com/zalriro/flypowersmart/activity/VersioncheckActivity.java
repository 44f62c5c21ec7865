/*
 * Shows the installed app version. When the update button is pressed, it posts the brand prefix
 * from MyApplication to the version service and writes the answer into the status text. Success
 * needs a JSON reply with ret equal to "0" and a Version string under errDesc. Every other
 * outcome, network failure included, shows the same failure text.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackClickListener;

/**
 * 版本检查: this app's version, and on "check update" the newest firmware version the server
 * offers for the racket brand (VersionController/getLastVersion, oemType = brand prefix).
 */
public class VersioncheckActivity extends Activity implements View.OnClickListener {

	private TextView resultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_versioncheck);
		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.check_update));
		// This listener handles going back; afterFinish supplies the slide-out transition that
		// follows finish().
		findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
		// If the lookup fails, the empty default leaves only the label prefix on screen.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// not installed under this name: no version to show
		}
		((TextView) findViewById(R.id.version)).setText(getString(R.string.version_label) + version);
		resultText = (TextView) findViewById(R.id.status);
		findViewById(R.id.btn_update).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The status shows the check-update text while the request runs; each further tap sends
		// another request.
		resultText.setText(R.string.check_update);
		RequestParams params = new RequestParams();
		params.addBodyParameter("oemType", MyApplication.getInstance().brandPrefix);
		new HttpUtils().send(HttpMethod.POST, "https://appserv.example/VersionController/getLastVersion", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject reply = new JSONObject(responseInfo.result);
							// On success errDesc is an object, not a message, and holds the
							// Version field.
							if ("0".equals(reply.getString("ret"))) {
								resultText.setText(getString(R.string.new_version)
										+ reply.getJSONObject("errDesc").getString("Version"));
								return;
							}
						} catch (JSONException e) {
							// not the version reply: reported below
						}
						// Reached when ret is not "0" or when any expected field is missing or
						// malformed.
						resultText.setText(R.string.version_check_failed);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						resultText.setText(R.string.version_check_failed);
					}
				});
	}

	/** Right after finish(): the screen slides out to the right. */
	public static void afterFinish(VersioncheckActivity activity) {
		// slide_in_left brings in the screen beneath while this one leaves by slide_out_right.
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
