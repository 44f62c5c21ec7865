/*
 * Handles the profile reply fetched after a phone login, and reaches the login activity through
 * FetchUserInfoTask, SendCodeCallback and SendCodeClickListener2. When the body contains
 * "ret":"0", it parses a SelfInfoBean and fills the activity's profile fields and the matching
 * preferences. Other bodies and transport failures change nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.zalriro.flypowersmart.beans.SelfInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserInfoRefreshCallback2 extends RequestCallBack<String> {
	final FetchUserInfoTask parent;

	UserInfoRefreshCallback2(FetchUserInfoTask fetchUserInfoTask) {

		this.parent = fetchUserInfoTask;
	}

	public void onFailure(HttpException error, String msg) {
	}

	public void onSuccess(ResponseInfo<String> response) {
		Gson gson = new Gson();

		String json = response.result;
		// The substring test runs on the raw body before parsing, so a reply with other spacing
		// around ret is skipped.
		if (response.result.contains("\"ret\":\"0\"")) {
			SelfInfoBean bean = gson.fromJson(json,
					SelfInfoBean.class);

			LoginActivity.setProfileUserName(
					this.parent.parent.owner.activity, bean.errDesc.UserName);
			LoginActivity
					.setProfileIcon(this.parent.parent.owner.activity,
							bean.errDesc.Icon);
			LoginActivity.setProfileSex(this.parent.parent.owner.activity, 0);
			// A case-insensitive match on the fixed literal gives sex 0; every other value gives
			// 1.
			if (bean.errDesc.Sex.equalsIgnoreCase("男")) {
				LoginActivity.setProfileSex(this.parent.parent.owner.activity,
						0);
			} else {
				LoginActivity.setProfileSex(this.parent.parent.owner.activity,
						1);
			}

			LoginActivity
					.setProfileAge(this.parent.parent.owner.activity, 0);
			// Age comes from the birthday through TimeUtils.toAge.
			LoginActivity.setProfileAge(this.parent.parent.owner.activity,
					TimeUtils.toAge(bean.errDesc.Birthday));

			// Each preference is read back from the activity after the fields above are set.
			PreferenceUtils.put(LoginActivity.getApp(), "currentIcon",
					LoginActivity
							.getProfileIcon(this.parent.parent.owner.activity));
			PreferenceUtils
					.put(LoginActivity.getApp(),
							"currentUsername",
							LoginActivity
									.getProfileUserName(this.parent.parent.owner.activity));
			PreferenceUtils.put(LoginActivity.getApp(), "sex",
					LoginActivity.getProfileSex(this.parent.parent.owner.activity));
			PreferenceUtils.put(LoginActivity.getApp(), "age",
					LoginActivity.getProfileAge(this.parent.parent.owner.activity));
			// The parsed double is truncated, so "72.4" is stored as 72; text that does not parse
			// is skipped and the old weight stays.
			try {
				PreferenceUtils.put(LoginActivity.getApp(), "weight",
						(int) Double.parseDouble(bean.errDesc.Weight));
			} catch (NumberFormatException ignored) {
			}

		}
	}
}
