/*
 * Backs a three-page ViewPager of ranking lists: page 0 ranks by count, page 1 by calories and
 * page 2 by duration, and all three inflate the same layout. Creating a page binds its header
 * views and list, sets up listeners and calls requestRank. requestRank shows a full-screen loading
 * popup and posts the type, class id and page 0 to the server with an AthleticsSearchTask.
 * Response text handed to parseRankList is cut into rankListRaw by splitRankData. refreshTabByType
 * then runs refreshList, which fills the logged-in user's header from entry 0 and the page's list
 * from entries 2 onward, and closes the popup. One popup, one raw list and the skip flag are
 * shared by all pages, and the static helpers let outside code read and set these private fields.
 */
package com.zalriro.flypowersmart.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.CaloriMyBean;
import com.zalriro.flypowersmart.beans.NumberMyBean;
import com.zalriro.flypowersmart.beans.TimeMyBean;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.zalriro.flypowersmart.views.RefreshListView;
import com.zalriro.flypowersmart.views.loadingview.LoadingView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AthleticsSearchTask;
import unnamed.AthleticsTabOneCallback;
import unnamed.AthleticsTabTwoCallback;
import unnamed.AthleticsTabZeroCallback;
import unnamed.EmptyTouchListener;
import unnamed.FirstListItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.PeriodRadioChangeListener;
import unnamed.PopupTouchListener;
import unnamed.PreferenceUtils;
import unnamed.RangeRadioChangeListener;
import unnamed.RankAdapter;
import unnamed.RankAdapter2;
import unnamed.RankAdapter3;
import unnamed.ResourceUtils;
import unnamed.ReturnToMainClickListener;
import unnamed.ReturnToMainClickListenerA;
import unnamed.ReturnToMainClickListenerB;
import unnamed.SecondListItemClickListener;
import unnamed.ThirdListItemClickListener;
import unnamed.TypeRadioChangeListener;
import unnamed.HttpHelper;

/**
 * 数据排行的viewpager适配器
 *
 * 类描述：数据排行的viewpager适配器
 */
public class AthleticsAdapter extends PagerAdapter{
	private Context context;
	private RadioButton numberRadio;
	private RadioButton calorieRadio;
	private RadioButton timeRadio; 
	
	/**
	 * Class ids sent as the "class" parameter for each tab. They start at 2, and setNumberClassId
	 * and the other setters change what the next requestRank for that tab sends.
	 */
	private int numberClassId = 2;
	private int calorieClassId = 2;
	private int timeClassId = 2;
	
	private TextView numberRankText, numberLabelText;	//次数
	private CircleImageView numberAvatar;
	private TextView numberNameText, numberSignatureText, numberAddressText, numberBattingText;
	private RefreshListView numberListView;
	
	private TextView calorieRankText, calorieLabelText;	//卡路里
	private CircleImageView calorieAvatar;
	private TextView calorieNameText, calorieSignatureText, calorieAddressText, calorieValueText;
	private RefreshListView calorieListView;

	private TextView timeRankText, timeUnitText;	//时间
	private CircleImageView timeAvatar;
	private TextView timeNameText, timeSignatureText, timeAddressText, timeDurationText;
	private RefreshListView timeListView;
	
	/**
	 * Shared by all three tabs: splitRankData appends one JSON text per entry, and refreshList
	 * reads every entry, parsing it as the bean type of the tab being refreshed.
	 */
	public List<String> rankListRaw = new ArrayList<String>();
	
	private NumberMyBean numberBean;
	private CaloriMyBean calorieBean;
	private TimeMyBean timeBean;
	
	/**
	 * Row data for each tab's list. Each list is passed to its adapter when the adapter is
	 * created, and again through setData after refreshList clears and refills it.
	 */
	public List<NumberMyBean.NumberOhterBean> numberList = new ArrayList<NumberMyBean.NumberOhterBean>();
	public List<CaloriMyBean.CaloriOhterBean> calorieList = new ArrayList<CaloriMyBean.CaloriOhterBean>();
	public List<TimeMyBean.TimeOhterBean> timeList = new ArrayList<TimeMyBean.TimeOhterBean>();
	private HttpUtils httpUtils;
	private RequestParams requestParams;
	private Gson gson;
	private RankAdapter2 numberAdapter;
	private RankAdapter calorieAdapter;
	private RankAdapter3 timeAdapter;
	private LoadingView loadingView;
	/**
	 * The single loading popup for all pages. Null means none is showing, and refreshList sets it
	 * back to null after dismissing it.
	 */
	private PopupWindow popupWindow;
	private int currentPage = 0;
	/**
	 * When true, the next showPopup call shows nothing and resets the flag, so exactly one request
	 * runs without the loading popup.
	 */
	private boolean popupSkipped = false;
	
	/**
	 * Creates the HTTP and JSON helpers up front; pages and their views are bound later, in
	 * instantiateItem.
	 */
	public AthleticsAdapter(Context context) {
		super();
		this.context = context;
		httpUtils = new HttpUtils();
		requestParams = new RequestParams();
		gson = new Gson();
	}
	
	public static Context getContext(AthleticsAdapter adapter) {
		return adapter.context;
	}

	public static void setNumberClassId(AthleticsAdapter adapter, int classId) {
		adapter.numberClassId = classId;
	}

	public static void setPopupWindow(AthleticsAdapter adapter, PopupWindow popupWindow) {
		adapter.popupWindow = popupWindow;
	}

	/**
	 * Hands response text to splitRankData with the given starting index; passing 0 makes the
	 * first numbered key searched for "0":.
	 */
	public static void parseRankList(AthleticsAdapter adapter, String data, int i) {
		adapter.splitRankData(data, i);
	}

	public static void setPopupSkipped(AthleticsAdapter adapter, boolean skipped) {
		adapter.popupSkipped = skipped;
	}

	public static PopupWindow getPopupWindow(AthleticsAdapter adapter) {
		return adapter.popupWindow;
	}

	public static void setCalorieClassId(AthleticsAdapter adapter, int classId) {
		adapter.calorieClassId = classId;
	}

	public static LoadingView getLoadingView(AthleticsAdapter adapter) {
		return adapter.loadingView;
	}

	public static void setTimeClassId(AthleticsAdapter adapter, int classId) {
		adapter.timeClassId = classId;
	}

	public static void refreshTabByType(AthleticsAdapter adapter, int tab) {
		adapter.refreshList(tab);
	}
	
	/**
	 * 次数初始化
	 */
	private void initNumberPage(View v) {
		RadioGroup typeRadioGroup = (RadioGroup)v.findViewById(R.id.rg_type);
		numberRadio = (RadioButton)v.findViewById(R.id.rb_number);
		RadioButton calorieTypeRadio = (RadioButton)v.findViewById(R.id.rb_calorie);
		RadioButton timeTypeRadio = (RadioButton)v.findViewById(R.id.rb_time);
		numberRankText = (TextView)v.findViewById(R.id.athletics_item_rank);
		numberLabelText = (TextView)v.findViewById(R.id.athletics_item_label);
		numberAvatar = (CircleImageView)v.findViewById(R.id.athletics_item_icon);
		numberNameText = (TextView)v.findViewById(R.id.athletics_item_name);
		numberSignatureText = (TextView)v.findViewById(R.id.athletics_item_signature);
		numberAddressText = (TextView)v.findViewById(R.id.athletics_item_address);
		numberBattingText = (TextView)v.findViewById(R.id.athletics_item_value);
		numberListView = (RefreshListView)v.findViewById(R.id.lv_athletics);
		
		// The adapter is made once and kept, so a page that is destroyed and instantiated again
		// reuses the same adapter and numberList.
		if (numberAdapter == null) {
			numberAdapter = new RankAdapter2(context,numberList);
		}
		numberListView.setAdapter(numberAdapter);
		numberListView.setonRefreshListener(new AthleticsTabZeroCallback(this));
		numberAvatar.setOnClickListener(new ReturnToMainClickListener(this));
		numberListView.setOnItemClickListener(new FirstListItemClickListener(this));
		// The group listener is set before setChecked, so checking rb_number by default also
		// reaches it if the button was not already checked.
		typeRadioGroup.setOnCheckedChangeListener(new TypeRadioChangeListener(this));
		numberRadio.setChecked(true);
		// Each page requests its own ranking as soon as its views are bound.
		requestRank(0);
	}

	/**
	 * Rebuilds one tab from rankListRaw. Tab 0, 1 or 2 picks which list is cleared, which bean
	 * type each entry is parsed into, and which views and adapter are updated. Any other value
	 * only dismisses the popup.
	 */
	private void refreshList(int tab) {
		if (tab == 0) {
			// Clearing first keeps a refresh from adding the same rows a second time.
			numberList.clear();
		}else if (tab == 1) {
			calorieList.clear();
		}else if (tab == 2) {
			timeList.clear();
		}
		if (gson == null) {
		    gson = new Gson();
		}
		// Dismissing the popup and dropping it here lets the next showPopup create a fresh one.
		if (popupWindow != null) {
			popupWindow.dismiss();
			loadingView.setVisibility(View.GONE);
			popupWindow = null;
		}
		// Entry 0 fills the header views and stores the user's icon address under "myselfid";
		// entries from index 2 on become list rows. For a raw list of 5 entries, the tab's list
		// ends with 3 rows.
		for (int i = 0; i < rankListRaw.size(); i++) {
			if (i == 0) {
				if (tab == 0) {
					numberBean = gson.fromJson(rankListRaw.get(i), NumberMyBean.class);
					numberRankText.setText(numberBean.rank);
					numberLabelText.setText(ResourceUtils.getString(context, R.string.label_climb));
					numberNameText.setText(numberBean.info.UserName);
					numberSignatureText.setText(numberBean.info.Signature);
					numberAddressText.setText(numberBean.info.Address);
					numberBattingText.setText(numberBean.info.BattingTimes);
					ImageLoader.getInstance().displayImage(numberBean.info.Icon, numberAvatar);
					Log.e("AthleticsAdapter", "myNumber.info.Icon=" + numberBean.info.Icon);
					PreferenceUtils.putString(context, "myselfid" ,numberBean.info.Icon);
				} else if (tab == 1) {
				    calorieBean = gson.fromJson(rankListRaw.get(i), CaloriMyBean.class);
				    calorieRankText.setText(calorieBean.rank);
				    calorieLabelText.setText("Cal");
				    calorieNameText.setText(calorieBean.info.UserName);
				    calorieSignatureText.setText(calorieBean.info.Signature);
				    calorieAddressText.setText(calorieBean.info.Address);
				    calorieValueText.setText(calorieBean.info.Caroline);
				    ImageLoader.getInstance().displayImage(calorieBean.info.Icon, calorieAvatar);
				    PreferenceUtils.putString(context, "myselfid" ,calorieBean.info.Icon);
				} else if (tab == 2) {
				    timeBean = gson.fromJson(rankListRaw.get(i), TimeMyBean.class);
			        timeRankText.setText(timeBean.rank);
			        timeUnitText.setText("h");
			        timeNameText.setText(timeBean.info.UserName);
			        timeSignatureText.setText(timeBean.info.Signature);
			        timeAddressText.setText(timeBean.info.Address);
			        timeDurationText.setText(timeBean.info.Duration);
			        ImageLoader.getInstance().displayImage(timeBean.info.Icon, timeAvatar);
			        PreferenceUtils.putString(context, "myselfid" ,timeBean.info.Icon);
				}
			}else if (i > 1) {	//0为登录用户的数据，1跳过
				if (tab == 0) {
					NumberMyBean.NumberOhterBean bean = gson.fromJson(rankListRaw.get(i), NumberMyBean.NumberOhterBean.class);
					numberList.add(bean);
				}else if (tab == 1) {
				    CaloriMyBean.CaloriOhterBean bean = gson.fromJson(rankListRaw.get(i), CaloriMyBean.CaloriOhterBean.class);
				    calorieList.add(bean);
				}else if (tab == 2) {
				    TimeMyBean.TimeOhterBean bean = gson.fromJson(rankListRaw.get(i), TimeMyBean.TimeOhterBean.class);
				    timeList.add(bean);
				}
			}
		}
		if (tab == 0) {
			// The adapter is set again and given the refilled list before the list's
			// onRefreshComplete is called.
			numberListView.setAdapter(numberAdapter);
			numberAdapter.setData(numberList);
			numberListView.onRefreshComplete();
		}else if (tab == 1) {
			calorieListView.setAdapter(calorieAdapter);
			calorieAdapter.setData(calorieList);
			calorieListView.onRefreshComplete();
		}else if (tab == 2) {
			timeListView.setAdapter(timeAdapter);
			timeAdapter.setItems(timeList);
			timeListView.onRefreshComplete();
		}
	}

	/**
	 * 把排行数据按"my"和序号标识拆分成单条字符串
	 */
	private void splitRankData(String oldData,int i) {
		// Cuts the response by plain text search, not by JSON parsing. The value after "my": goes
		// in first with its last two characters dropped. Then the text before it is split on "i":,
		// "i+1": and so on, each piece losing its last character. For
		// {"k":{"0":{A},"1":{B},"my":{M}}} with i 0, the list gets {M}, then {"k":, then {A}, then
		// {B}.
		String identify = "\"" + Integer.toString(i) + "\":";
		if (oldData.contains("\"my\":")) {
			String[] newData = oldData.split("\"my\":");
			rankListRaw.add(newData[1].substring(0,newData[1].length() - 2));
			splitRankData(newData[0], i);
		}else {
			String[] newData = oldData.split(identify);
			// A split that does not give exactly two parts ends the recursion. The piece before
			// the first match is added as the last entry, or the whole text is added when the key
			// is absent.
			if (newData.length != 2) {
				rankListRaw.add(newData[0].substring(0, newData[0].length() - 1));
			}else {
				rankListRaw.add(newData[0].substring(0, newData[0].length() - 1));
				splitRankData(newData[1], i + 1);
			}
		}
	}
	
	/**
	 * 卡路里初始化
	 */
	private void initCaloriePage(View v) {
		RadioGroup typeRadioGroup = (RadioGroup)v.findViewById(R.id.rg_type);
		calorieRadio = (RadioButton)v.findViewById(R.id.rb_number);
		RadioButton radioButton = (RadioButton)v.findViewById(R.id.rb_calorie);
		RadioButton timeTypeRadio = (RadioButton)v.findViewById(R.id.rb_time);
		
		calorieRankText = (TextView)v.findViewById(R.id.athletics_item_rank);
		calorieLabelText = (TextView)v.findViewById(R.id.athletics_item_label);
		calorieAvatar = (CircleImageView)v.findViewById(R.id.athletics_item_icon);
		calorieNameText = (TextView)v.findViewById(R.id.athletics_item_name);
		calorieSignatureText = (TextView)v.findViewById(R.id.athletics_item_signature);
		calorieAddressText = (TextView)v.findViewById(R.id.athletics_item_address);
		calorieValueText = (TextView)v.findViewById(R.id.athletics_item_value);
		calorieListView = (RefreshListView)v.findViewById(R.id.lv_athletics);
		
		if (calorieAdapter == null) {
		    calorieAdapter = new RankAdapter(context, calorieList);
		}
		calorieListView.setAdapter(calorieAdapter);
		calorieListView.setonRefreshListener(new AthleticsTabOneCallback(this));
		typeRadioGroup.setOnCheckedChangeListener(new PeriodRadioChangeListener(this));
		calorieRadio.setChecked(true);
		calorieAvatar.setOnClickListener(new ReturnToMainClickListenerA(this));
		calorieListView.setOnItemClickListener(new SecondListItemClickListener(this));
		requestRank(1);
	}
	
	/**
	 * 时长初始化
	 */
	private void initTimePage(View v) {
		RadioGroup typeRadioGroup = (RadioGroup)v.findViewById(R.id.rg_type);
		timeRadio = (RadioButton)v.findViewById(R.id.rb_number);
		RadioButton calorieTypeRadio = (RadioButton)v.findViewById(R.id.rb_calorie);
		RadioButton radioButton = (RadioButton)v.findViewById(R.id.rb_time);
		
		timeRankText = (TextView)v.findViewById(R.id.athletics_item_rank);
		timeUnitText = (TextView)v.findViewById(R.id.athletics_item_label);
		timeAvatar = (CircleImageView)v.findViewById(R.id.athletics_item_icon);
		timeNameText = (TextView)v.findViewById(R.id.athletics_item_name);
		timeSignatureText = (TextView)v.findViewById(R.id.athletics_item_signature);
		timeAddressText = (TextView)v.findViewById(R.id.athletics_item_address);
		timeDurationText = (TextView)v.findViewById(R.id.athletics_item_value);
		timeListView = (RefreshListView)v.findViewById(R.id.lv_athletics);
		
		if (timeAdapter == null) {
			timeAdapter = new RankAdapter3(context, timeList);
		}
		timeListView.setAdapter(timeAdapter);
		timeListView.setonRefreshListener(new AthleticsTabTwoCallback(this));
		typeRadioGroup.setOnCheckedChangeListener(new RangeRadioChangeListener(this));
		timeRadio.setChecked(true);
		timeAvatar.setOnClickListener(new ReturnToMainClickListenerB(this));
		timeListView.setOnItemClickListener(new ThirdListItemClickListener(this));
		requestRank(2);
	}
	
	/**
	 * Tab 0, 1 or 2 opens the loading popup over that page and picks its class id; any other value
	 * sends an empty class with no popup. The page parameter is always "0", and
	 * AthleticsSearchTask receives this adapter and the type.
	 */
	public void requestRank(int type){
		String classId = "";
		if (type == 0) {
			// The page's rank TextView serves only as the anchor view that showAtLocation needs.
			showPopup(numberRankText);
			classId = String.valueOf(numberClassId);
		} else if (type == 1) {
			showPopup(calorieRankText);
			classId = String.valueOf(calorieClassId);
		} else if (type == 2) {
			showPopup(timeRankText);
			classId = String.valueOf(timeClassId);
		}
		com.lidroid.xutils.http.RequestParams rs = new com.lidroid.xutils.http.RequestParams();
		rs.addBodyParameter("type", String.valueOf(type));
		rs.addBodyParameter("class", classId);
		rs.addBodyParameter("page", "0");
		HttpHelper.sendRequest("http://appserv.example/SportController/getRankByType", rs, new AthleticsSearchTask(this,type));
	}
	
	private void showPopup(View v) {
		// A popup is built only when none is open and no skip is pending; otherwise the skip flag
		// is reset. So after setPopupSkipped(true), one requestRank runs without a popup and the
		// next one shows it again. When pages are created back to back while the first popup is
		// still open, the second call makes none.
		if (popupWindow == null && !popupSkipped) {
		    View loadingLayout = View.inflate(context, R.layout.loading_view, null);
		    loadingView = (LoadingView)loadingLayout.findViewById(R.id.loading_view);
		    loadingLayout.setOnTouchListener(new PopupTouchListener(AthleticsAdapter.this));
		    // Full-screen and focusable (last argument true), so the popup covers the pager while
		    // a request is loading.
		    popupWindow = new PopupWindow(loadingLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		    popupWindow.setTouchable(true);
		    popupWindow.setTouchInterceptor(new EmptyTouchListener(AthleticsAdapter.this));
		    popupWindow.setBackgroundDrawable(new BitmapDrawable());
		    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
            loadingView.setVisibility(View.VISIBLE);
		} else {
			popupSkipped = false;
		}
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		// Fixed at three pages, matching the three branches of instantiateItem.
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Every page inflates the same layout; only the init method chosen by position differs.
		View view = View.inflate(context, R.layout.vp_list_item, null);
		if (position == 0) {
			initNumberPage(view);
		}else if (position == 1) {
			initCaloriePage(view);
		}else if (position == 2) {
			initTimePage(view);
		}
		ViewPager viewPager = (ViewPager)container;
		viewPager.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself as its key, so an identity comparison
		// matches a view to its key.
		return arg0 == arg1;
	}
	
	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	
	public NumberMyBean getNumberBean() {
		return numberBean;
	}

	public CaloriMyBean getCalorieBean() {
		return calorieBean;
	}

	public TimeMyBean getTimeBean() {
		return timeBean;
	}
}
