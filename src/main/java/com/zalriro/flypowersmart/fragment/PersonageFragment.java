/*
 * Shows the member's name, avatar and score above a three-page pager, and offers the daily
 * sign-in. On activity creation it shows the loading state and posts page 1 of the weekly sport
 * history; the reply goes to a callback built with this fragment. refreshUserInfo copies the
 * static courseInfo into the header views. Sign-in goes through HttpApiImpl with a handler built
 * with this fragment. courseInfo and score are static, so they are shared by every instance and
 * outlive the view.
 */
package com.zalriro.flypowersmart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.HttpApiImpl;
import unnamed.HttpHelper;
import unnamed.PersonageCourseCallback;
import unnamed.PersonageFragmentPagerAdapter;
import unnamed.PersonageMessageHandler;
import unnamed.PersonageRefreshListener;

/**
 * The older "mine" page: the member's name, avatar and score over a pager of the member's courses,
 * posts and sweat points; the daily sign-in button. Its data is getWeekSportDurationHistory, which
 * it also hands to the pages (event flags 2 and 18).
 */
public class PersonageFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Static: the reply stays after the view is gone and is shared by every instance;
	 * refreshUserInfo reads it.
	 */
	public static CourseInfoBean courseInfo;
	/** The member's score, shown by Personage_Glod. */
	public static String score = "0";
	public boolean firstLoad = true;

	private View rootView;
	private LoadingStateView loadingState;
	private View dragLayout;
	private TextView signInText;
	private View signInLayout;
	private TextView nameText;
	private TextView scoreText;
	private CircleImageView avatarView;
	private final Gson gson = new Gson();
	private Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated against the container without attaching to it, so the root takes its layout
		// parameters from the container.
		rootView = inflater.inflate(R.layout.fragment_personage_old, container, false);
		loadingState = (LoadingStateView) rootView.findViewById(R.id.personage_loading);
		dragLayout = rootView.findViewById(R.id.personage_drag);
		signInText = (TextView) rootView.findViewById(R.id.personage_sign_text);
		signInLayout = rootView.findViewById(R.id.personage_sign_layout);
		nameText = (TextView) rootView.findViewById(R.id.personage_name);
		scoreText = (TextView) rootView.findViewById(R.id.personage_score);
		avatarView = (CircleImageView) rootView.findViewById(R.id.personage_avatar);
		signInLayout.setOnClickListener(this);
		loadingState.setOnRetryClickListener(new PersonageRefreshListener(this));
		// Built here so it exists before any click on the sign-in button.
		handler = new PersonageMessageHandler(this);
		// Pages in tab order: courses, posts (Personage_Trends with null and 0) and sweat points.
		// The adapter gets the child fragment manager because these pages live inside this
		// fragment.
		ArrayList<Fragment> pages = new ArrayList<Fragment>();
		pages.add(new Personage_Course());
		pages.add(new Personage_Trends(null, 0));
		pages.add(new Personage_Glod());
		((ViewPager) rootView.findViewById(R.id.personage_pager))
				.setAdapter(new PersonageFragmentPagerAdapter(this, getChildFragmentManager(), pages));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The loading state is shown before the request goes out.
		loadingState.showLoading();
		reloadHistory(this);
	}

	/** Daily sign-in (/MemberController/signIn); success (message 1) goes to PersonageMessageHandler. */
	@Override
	public void onClick(View v) {
		// Only signInLayout has this fragment as its click listener, so every click here is a
		// sign-in.
		new HttpApiImpl().signIn(handler);
	}

	public static void reloadHistory(PersonageFragment f) {
		RequestParams params = new RequestParams();
		// Always page 1; this class never asks for another page.
		params.addBodyParameter("page", "1");
		HttpHelper.postJsonWithParams("http://appserv.example/SportController/getWeekSportDurationHistory", params,
				new PersonageCourseCallback(f));
	}

	/** Shows the member of courseInfo: name, avatar and score. */
	public static void refreshUserInfo(PersonageFragment f) {
		// Nothing is shown until a reply with errDesc has been stored.
		if (courseInfo == null || courseInfo.errDesc == null) {
			return;
		}
		// Without UserInfo the name and avatar keep what they showed, but the score below is still
		// set.
		if (courseInfo.errDesc.UserInfo != null) {
			f.nameText.setText(courseInfo.errDesc.UserInfo.UserName);
			ImageLoader.getInstance().displayImage(courseInfo.errDesc.UserInfo.Icon, f.avatarView);
		}
		// A null Score becomes "0". The static score changes too, so a reply with Score "35" puts
		// "35" in both the text view and score.
		score = courseInfo.errDesc.Score == null ? "0" : courseInfo.errDesc.Score;
		f.scoreText.setText(score);
	}

	/**
	 * These accessors give classes built with this fragment access to its private views and Gson.
	 */
	public static LoadingStateView getLoadingState(PersonageFragment f) {
		return f.loadingState;
	}

	public static Gson getGson(PersonageFragment f) {
		return f.gson;
	}

	public static View getDragLayout(PersonageFragment f) {
		return f.dragLayout;
	}

	public static TextView getSignInText(PersonageFragment f) {
		return f.signInText;
	}

	public static View getSignInLayout(PersonageFragment f) {
		return f.signInLayout;
	}
}
