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

		String str = response.result;
		if (response.result.contains("\"ret\":\"0\"")) {
			SelfInfoBean bean = gson.fromJson(str,
					SelfInfoBean.class);

			LoginActivity.setPendingCode(
					this.parent.parent.owner.activity, bean.errDesc.UserName);
			LoginActivity
					.setPlatformName(this.parent.parent.owner.activity,
							bean.errDesc.Icon);
			LoginActivity.setLoginType(this.parent.parent.owner.activity, 0);
			if (bean.errDesc.Sex.equalsIgnoreCase("男")) {
				LoginActivity.setLoginType(this.parent.parent.owner.activity,
						0);
			} else {
				LoginActivity.setLoginType(this.parent.parent.owner.activity,
						1);
			}

			LoginActivity
					.setPlatformType(this.parent.parent.owner.activity, 0);
			LoginActivity.setPlatformType(this.parent.parent.owner.activity,
					TimeUtils.toAge(bean.errDesc.Birthday));

			PreferenceUtils.put(LoginActivity.getApp(), "currentIcon",
					LoginActivity
							.getPlatformName(this.parent.parent.owner.activity));
			PreferenceUtils
					.put(LoginActivity.getApp(),
							"currentUsername",
							LoginActivity
									.getPendingCode(this.parent.parent.owner.activity));
			PreferenceUtils.put(LoginActivity.getApp(), "sex",
					LoginActivity.getLoginType(this.parent.parent.owner.activity));
			PreferenceUtils.put(LoginActivity.getApp(), "age",
					LoginActivity.getPlatformType(this.parent.parent.owner.activity));
			try {
				PreferenceUtils.put(LoginActivity.getApp(), "weight",
						(int) Double.parseDouble(bean.errDesc.Weight));
			} catch (NumberFormatException ignored) {
			}

		}
	}
}
