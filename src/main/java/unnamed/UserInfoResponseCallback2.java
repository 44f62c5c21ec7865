/*
 * Handles the profile reply fetched after a normal login. If the body contains a quoted ret of
 * "0", it parses SelfInfoBean and updates name, icon, sex and age on the activity reached through
 * owner.owner.context. Those values and the weight are then written to preferences. A failed
 * request does nothing.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.LoginActivity;
import com.zalriro.flypowersmart.beans.SelfInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserInfoResponseCallback2 extends RequestCallBack<String> {
	/**
	 * The fetcher's owner is the LoginSuccessCallback whose context is the activity updated here.
	 */
	final UserInfoFetcher owner;
	
	UserInfoResponseCallback2(UserInfoFetcher owner){
		super();
		this.owner = owner;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		Gson gson = new Gson();
		// Substring match on the raw body, so ret must be serialized exactly as a quoted "0" with
		// no spaces.
		if (arg0.result.contains("\"ret\":\"0\"")) {
			SelfInfoBean selfInfoBean = gson.fromJson(arg0.result, SelfInfoBean.class);
			LoginActivity.setProfileUserName(owner.owner.context, selfInfoBean.errDesc.UserName);
			LoginActivity.setProfileIcon(owner.owner.context, selfInfoBean.errDesc.Icon);
			// Any Sex value other than the literal matched below, ignoring case, maps to 1, and a
			// match maps to 0.
			LoginActivity.setProfileSex(owner.owner.context, 0);
			if (selfInfoBean.errDesc.Sex.equalsIgnoreCase("男")) {
				LoginActivity.setProfileSex(owner.owner.context, 0);
			} else {
				LoginActivity.setProfileSex(owner.owner.context, 1);
			}
				LoginActivity.setProfileAge(owner.owner.context, 0);
				// DateUtils.getAge turns the Birthday string into the stored age.
				LoginActivity.setProfileAge(owner.owner.context, DateUtils.getAge(selfInfoBean.errDesc.Birthday));
				// Preferences receive the values read back from the activity, matching what was
				// just set.
				PreferenceUtils.putString(LoginActivity.getApp(), "currentIcon", LoginActivity.getProfileIcon(owner.owner.context));
				PreferenceUtils.putString(LoginActivity.getApp(), "currentUsername", LoginActivity.getProfileUserName(owner.owner.context));
				PreferenceUtils.putInt(LoginActivity.getApp(), "sex", LoginActivity.getProfileSex(owner.owner.context));
				PreferenceUtils.putInt(LoginActivity.getApp(), "age", LoginActivity.getProfileAge(owner.owner.context));
				// A decimal weight is truncated: "70.4" stores 70. Non-numeric text skips the
				// write and keeps the previous value.
				try {
					PreferenceUtils.putInt(LoginActivity.getApp(), "weight", (int) Double.parseDouble(selfInfoBean.errDesc.Weight));
				} catch (NumberFormatException ignored) {
				}
			}
		  }
		}
