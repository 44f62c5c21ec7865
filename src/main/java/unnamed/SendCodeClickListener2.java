/*
 * Sends a phone-number login with a verification code when its button is pressed. A click shows
 * the loading popup, stores the trimmed code on the activity, and checks the invite code field and
 * the phone number. It then looks up the dialing zone for the network's country in a local area
 * database and posts the form, and SendCodeCallback handles the reply. Each early exit shows a
 * toast; the phone checks also dismiss the popup.
 */
package unnamed;

import android.content.Context;
import com.zalriro.flypowersmart.R;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

public class SendCodeClickListener2 implements View.OnClickListener {
	final LoginActivity activity;

	/**
	 * Field the user types the verification code into; it is read again on every click.
	 */
	private final EditText codeInput;

	public SendCodeClickListener2(LoginActivity loginActivity,
			EditText codeInput) {
		this.activity = loginActivity;
		this.codeInput = codeInput;
	}

	/**
	 * Maps an ISO country code to a dialing zone from the country table of area.db, and reopens
	 * the database onto the activity on every call. It returns "86" when the database, cursor or
	 * matching row is missing. The LIKE pattern wraps the code in %, so any ab value containing it
	 * matches and the first row wins.
	 */
	private String queryCountryCode(String code) {
		LoginActivity.setDatabase(activity, SQLiteDatabase
				.openOrCreateDatabase(AppConstants.databaseDirectory + "/"
						+ "area.db", null));
		if (LoginActivity.getDatabase(activity) == null) {
			LogUtils.w("=======数据库为空=========");
			return "86";
		}
		Cursor cursor = LoginActivity
				.getDatabase(activity)
				.rawQuery(
						"SELECT country_code FROM country WHERE ab like ?",
						new String[] { "%" + code + "%" });

		if (cursor == null) {
			return "86";
		}

		// The finally block closes the cursor on both return paths below.
		try {
		LogUtils.w("=======数据查到=========");
		LogUtils.w("========数据数=========" + cursor.getColumnCount());
		if (cursor.moveToFirst()) {
			LogUtils.w("=======数据查到=========" + cursor.getString(0));
			return cursor.getString(0);
		} else {
			LogUtils.w("=======数据未查到=========");
			return "86";
		}
		} finally {
			cursor.close();
		}

	}

	@Override
	public void onClick(View view) {
		LoginActivity.showPopupOn(activity, view);
		// The code is stored before any checks so the "0000" test and the request body read the
		// same trimmed value.
		LoginActivity.setVerifyCode(activity, this.codeInput.getText()
				.toString().trim());
		// A non-empty invite code field stops here with a prompt, and on this path the popup
		// opened above stays visible.
		if (!NumberUtils.isEmpty(LoginActivity.getInviteCodeInput(activity)
				.getText().toString()))
			ToastUtils.show(LoginActivity.getApp(),
					R.string.user_prompt_login_need_invite_code, Toast.LENGTH_SHORT);
		else if (!"".equalsIgnoreCase(activity.phoneNumber)) {
			// The request goes out when the phone number passes isValidPhoneOf or the entered code
			// is exactly "0000".
			if ((LoginActivity.isValidPhoneOf(activity, activity.phoneNumber) ||
					LoginActivity.getVerifyCode(activity).contentEquals("0000"))) {
				LoginActivity.setConfiguration(activity, activity
						.getResources().getConfiguration());
				TelephonyManager telephonyManager = (TelephonyManager) LoginActivity
						.getApp().getSystemService(Context.TELEPHONY_SERVICE);
				// A missing or empty network country falls back to CN; otherwise it is upper-cased
				// before the lookup, so "us" becomes "US".
				String networkIso = telephonyManager.getNetworkCountryIso();
				String countryIso;
				if ((networkIso == null) || (networkIso.equalsIgnoreCase("")))
					countryIso = "CN";
				else
					countryIso = networkIso.toUpperCase();

				// The zone is kept in static LoginActivity state and read back for the zone
				// parameter.
				LoginActivity.setCountryCode(queryCountryCode(countryIso));

				RequestParams ajaxParams = new RequestParams();

				ajaxParams
						.addBodyParameter("zone", LoginActivity.getCountryCode());
				ajaxParams.addBodyParameter("phone", activity.phoneNumber);
				ajaxParams.addBodyParameter("code",
						LoginActivity.getVerifyCode(activity));
				ajaxParams.addBodyParameter("oemType",
						MyApplication.getInstance().brandPrefix);
				ajaxParams.addBodyParameter("systemVersion", "Android");
				ajaxParams.addBodyParameter("sdkVersion", "2");
				ajaxParams.addBodyParameter(
						"inviteCode",
						LoginActivity.getInviteCodeInput(activity).getText()
								.toString());
				ajaxParams.addBodyParameter("apkFrom",
						NumberUtils.getApkFrom(activity));

				// A fresh client for each click; it is handed to the callback so the cookies it
				// receives can be saved and reused.
				HttpUtils client = new HttpUtils();
				client.send(HttpMethod.POST,
						"https://appserv.example/BadmintonLoginController/phoneVerify",
						ajaxParams, new SendCodeCallback(this, client));
			} else {
				Toast.makeText(
						activity,
						ResourceUtils.getString(
								activity.getApplicationContext(),
								R.string.user_prompt_login_enter_phone),
						Toast.LENGTH_SHORT).show();
				LoginActivity.getPopupWindow(activity).dismiss();
			}

		} else {
			Toast.makeText(
					activity,
					ResourceUtils.getString(
							activity.getApplicationContext(),
							R.string.user_prompt_login_enter_phone),
					Toast.LENGTH_SHORT).show();
			LoginActivity.getPopupWindow(activity).dismiss();
		}
	}
}
