/*
 * Ranking screen with a tab strip over a three-page RankAdapter0425 pager. It also has a sort
 * selector that opens a drop-down popup with three options, and a config button that fetches the
 * user config. onActivityCreated registers on EventBus and with the WeChat API before building the
 * views, and onDestroyView unregisters from EventBus. Listener and callback classes receive this
 * fragment and use the static accessors to reach its private state, such as sortType, sortPopup
 * and sortText.
 */
package com.zalriro.flypowersmart.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.adapter.RankAdapter0425;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

import de.greenrobot.event.EventBus;
import unnamed.HttpHelper;
import unnamed.ListItem;
import unnamed.RankFilterOneClickListener;
import unnamed.RankFilterTwoClickListener;
import unnamed.RankFilterZeroClickListener;
import unnamed.RankPageChangeListener;
import unnamed.RankPopupDismissListener;
import unnamed.RankTouchListener;
import unnamed.UserConfigCallback;
import unnamed.WxProfileJumpCallback;

public class RankFragment20160425 extends BaseFragment implements View.OnClickListener 
{
	private View rootView;
	private RankAdapter0425 rankAdapter;
	private DisplayMetrics displayMetrics;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip; 
	private Gson gson;
	/**
	 * Changed only through setCurrentPage and read through getCurrentPage.
	 */
	private int currentPage = 0;
	private IWXAPI wxApi;

	private LinearLayout sortLayout;
	/**
	 * 0, 1 or 2 chooses which popup row shows the tick; the row listeners change it through
	 * setSortType.
	 */
	private int sortType = 0;
	private TextView sortText;
	private PopupWindow sortPopup;
	private Button configButton;
	/**
	 * Written only through setTabIndex.
	 */
	private int tabIndex = 0;
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.fragment_rank, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registration lets the onEventMainThread handler receive ListItem events; onDestroyView
		// removes it again.
		EventBus.getDefault().register(this);
		initWxApi();
		initViews();
	}

	private void initWxApi() {
		// Creates the API with signature checking enabled, then registers the same app id with it.
		wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}
	
	public static void setTabIndex(RankFragment20160425 f, int index){
		f.tabIndex = index;
	}
	
	private void initViews() {
		// The tab titles are read through the application context rather than the activity.
		Context ctx = MyApplication.getInstance();
		final String[] titles_cn  = { ctx.getString(R.string.rank_national),ctx.getString(R.string.txt_rank_inside_gym),ctx.getString(R.string.txt_rank_between_gym) };
		
		viewPager = (ViewPager) rootView.findViewById(R.id.vp_rank);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_rank);
		sortLayout = (LinearLayout) rootView.findViewById(R.id.layout_rank_filter);
		sortText = (TextView) rootView.findViewById(R.id.txt_rank_filter);
		displayMetrics = getResources().getDisplayMetrics();
		configButton = (Button) rootView.findViewById(R.id.btn_main_config);
		rankAdapter = new RankAdapter0425(getActivity(), titles_cn);
		viewPager.setCurrentItem(0);
		viewPager.setAdapter(rankAdapter);
		tabStrip.setViewPager(viewPager);
		
		// Page changes are watched through the tab strip, with a RankPageChangeListener that holds
		// this fragment.
		tabStrip.setOnPageChangeListener(new RankPageChangeListener(this));
		styleTabs();
		sortLayout.setOnClickListener(this);
		configButton.setOnClickListener(this);
		
		if (!MyApplication.getInstance().isChinaCountry) {
			// Outside China the config button is INVISIBLE rather than GONE, so it still takes up
			// its space in the layout.
			configButton.setVisibility(View.INVISIBLE);
		}
	}

	private void styleTabs() {
		if (MyApplication.getInstance().isChinaCountry) {
			// In China the tabs keep their natural width; elsewhere they expand to fill the strip.
			tabStrip.setShouldExpand(false);
		}else{
			tabStrip.setShouldExpand(true);
		}
		tabStrip.setDividerColor(Color.TRANSPARENT);
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics));
		tabStrip.setUnderlineColorResource(R.color.div_line);
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, displayMetrics));
		tabStrip.setIndicatorColor(Color.parseColor("#ff6900"));
		tabStrip.setSelectedTextColor(Color.parseColor("#ff6900"));
		tabStrip.setTextColor(getResources().getColor(R.color.rank_gray_dark));
		tabStrip.setTabBackground(0);
	}

	public void onEventMainThread(ListItem event) {
		if (event.flags == 0x13) {
			switch (event.index) {
			case 1:
				break;
			}
		}
		if (event.flags == 0x43) {
			switch (event.index) {
			case 2:
				break;

			default:
				break;
			}

		}
	}

	public static void setCurrentPage(RankFragment20160425 f, int currentPage_) {
		f.currentPage = currentPage_;
	}
	
	public static int getCurrentPage(RankFragment20160425 f) {
		return f.currentPage;
	}
	
	public static RankAdapter0425 getRankAdapter(RankFragment20160425 f){
		return f.rankAdapter;
	}
	
	public static void setSortType(RankFragment20160425 f, int sortType_){
		f.sortType = sortType_;
	}
	
	public static PopupWindow getSortPopup(RankFragment20160425 f){
		return f.sortPopup;
	}
	
	public static TextView getSortText(RankFragment20160425 f){
		return f.sortText;
	}
	
	public static Gson getGson(RankFragment20160425 f){
		return f.gson;
	}
	
	public static IWXAPI getWxApi(RankFragment20160425 f){
		return f.wxApi;
	}
	
	public static ViewPager getViewPager(RankFragment20160425 f){
		return f.viewPager;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_rank_filter:
			// Changes the filter label's arrow to the orange down arrow before showing the popup.
			Drawable d = getResources().getDrawable(R.drawable.arrow_down_orange);
			// setCompoundDrawables uses the drawable's bounds as they are, so the bounds have to
			// be set first or the icon has zero size.
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			sortText.setCompoundDrawables(null, null, d, null);
			showSortPopup();
			break;
		case R.id.btn_main_config:
			loadUserConfig();
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("NewApi")
	private void showSortPopup() {
		View view = View.inflate(getContext(), R.layout.rank_filter_popup, null);
		RelativeLayout battinglayout = (RelativeLayout) view.findViewById(R.id.rank_layout_battinglayout);
		RelativeLayout strikeout_counts = (RelativeLayout) view.findViewById(R.id.rank_layout_strikeout_counts);
		RelativeLayout scoring_raduis = (RelativeLayout) view.findViewById(R.id.rank_layout_scoring_raduis);
		ImageView img_battinglayout = (ImageView) view.findViewById(R.id.rank_img_battinglayout);
		ImageView img_strikeout_counts = (ImageView) view.findViewById(R.id.rank_img_strikeout_counts);
		ImageView img_scoring_raduis = (ImageView) view.findViewById(R.id.rank_img_scoring_raduis);
		// Only the row that matches sortType gets the tick; any other value leaves all three rows
		// unmarked.
		switch (sortType) {
		case 0:
			img_battinglayout.setBackground(getResources().getDrawable(R.drawable.tick));
			break;
		case 1:
			img_strikeout_counts.setBackground(getResources().getDrawable(R.drawable.tick));
			break;
		case 2:
			img_scoring_raduis.setBackground(getResources().getDrawable(R.drawable.tick));
			break;
		}
		// One gray up-arrow, already sized, is shared by all three row listeners.
		Drawable d = getResources().getDrawable(R.drawable.arrow_up_gray);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		battinglayout.setOnClickListener(new RankFilterZeroClickListener(this,d,img_battinglayout));
		strikeout_counts.setOnClickListener(new RankFilterOneClickListener(this,d,img_strikeout_counts));
		scoring_raduis.setOnClickListener(new RankFilterTwoClickListener(this,d,img_scoring_raduis));
		
		
		view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in));
		// A focusable popup as wide as the screen. The empty BitmapDrawable background lets a
		// PopupWindow on older Android versions close on an outside touch or the back key.
		sortPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		sortPopup.setTouchable(true);
		sortPopup.setTouchInterceptor(new RankTouchListener(this));
		sortPopup.setBackgroundDrawable(new BitmapDrawable());
		new DecimalFormat("00");
		// The popup drops down directly under the filter row with no offset, and the dismiss
		// listener is attached after it is shown.
		sortPopup.showAsDropDown(sortLayout, 0, 0);
		sortPopup.setOnDismissListener(new RankPopupDismissListener(this));
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Asks the adapter to refresh its loading states, if the view has been set up.
		if (rankAdapter != null) {
			rankAdapter.refreshLoadingStates();
		}
	}
	private void loadUserConfig() {
		// Stores a new Gson in the field before the request, where getGson can return it.
		gson = new Gson();
		HttpHelper.postJson("http://appserv.example/UserConfigController/getUserConfig", new UserConfigCallback(this));		
	}
	
	/**
	 * Uses a local Gson handed straight to the callback, rather than the field.
	 */
	public  void loadQrCode() {
		Log.d(MyApplication.separator, "initMac");
		Gson gson = new Gson();
		HttpHelper.postJson("http://appserv.example/WxSportController/getQr", new WxProfileJumpCallback(this,gson));
	}
	
	
}
