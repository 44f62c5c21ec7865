/*
 * Lists the user's lottery and exchange orders in one ListView and opens ExchangeDetailActivity
 * for a tapped entry. onCreate marks the activity initialized, sets up the list and the loading
 * view, and calls loadOrders. loadOrders calls HttpApiImpl.fetchOrders with an
 * ExchangeRecordHandler. Static setters and getters let code outside the class store and read the
 * fetched OrdersBean, both order lists and the adapter. ExchangeRecordRefreshListener is attached
 * as the loading view's retry listener, and reloadOrders repeats the fetch. showEmptyState and
 * showErrorState switch the loading view between its no-gift and network-error looks.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.OrdersBean;
import com.zalriro.flypowersmart.views.LoadingStateView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.HttpApiImpl;
import unnamed.ExchangeRecordHandler;
import unnamed.ExchangeRecordRefreshListener;
import unnamed.OrdersAdapter;
import unnamed.StatusBarHelper;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends Activity implements
		View.OnClickListener {

	private ImageButton backButton;
	private TextView titleText;
	private ImageButton rightButton;
	private ListView listView;
	private LoadingStateView loadingView;

	private OrdersAdapter adapter;
	private OrdersBean ordersBean;
	private List<OrdersBean.Order.ExchangeListData> exchangeList;
	private List<OrdersBean.Order.LotteryListData> lotteryList;
	private Gson gson;

	/**
	 * Set to true in onCreate; otherwise it changes only through setInitialized.
	 */
	private boolean initialized;

	public static LoadingStateView getLoadingView(ExchangeRecordActivity activity) {
		return activity.loadingView;
	}

	public static void setAdapter(ExchangeRecordActivity activity,
			OrdersAdapter adapter) {
		activity.adapter = adapter;
	}

	public static void setOrdersBean(ExchangeRecordActivity activity,
			OrdersBean ordersBean) {
		activity.ordersBean = ordersBean;
	}

	public static void setExchangeList(ExchangeRecordActivity activity,
			List<OrdersBean.Order.ExchangeListData> exchangeList) {
		activity.exchangeList = exchangeList;
	}

	public static void setLotteryList(ExchangeRecordActivity activity,
			List<OrdersBean.Order.LotteryListData> lotteryList) {
		activity.lotteryList = lotteryList;
	}

	public static void setInitialized(ExchangeRecordActivity activity,
			boolean initialized) {
		activity.initialized = initialized;
	}

	public static Gson getGson(ExchangeRecordActivity activity) {
		return activity.gson;
	}

	public static ListView getListView(ExchangeRecordActivity activity) {
		return activity.listView;
	}

	public static OrdersAdapter getAdapter(ExchangeRecordActivity activity) {
		return activity.adapter;
	}

	/**
	 * Returns a raw List, so callers get no element type.
	 */
	public static List getExchangeList(ExchangeRecordActivity activity) {
		return activity.exchangeList;
	}

	public static List getLotteryList(ExchangeRecordActivity activity) {
		return activity.lotteryList;
	}

	public static OrdersBean getOrdersBean(ExchangeRecordActivity activity) {
		return activity.ordersBean;
	}

	public static boolean isInitialized(ExchangeRecordActivity activity) {
		return activity.initialized;
	}

	public static void reloadOrders(ExchangeRecordActivity activity) {
		activity.loadOrders();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.backButton);
		titleText = (TextView) findViewById(R.id.titleText);
		rightButton = (ImageButton) findViewById(R.id.rightButton);

		backButton.setOnClickListener(this);

		titleText.setText(getResources().getString(
				R.string.activity_exchange_record_toolbar_title));
		rightButton.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.exchange_record_list);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置点击item后没有颜色
		// 点击一条记录打开订单详情; 顺序同 OrdersAdapter: 先抽奖记录(whitchone 1), 后兑换记录(whitchone 2)
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ExchangeRecordActivity.this, ExchangeDetailActivity.class);
				// Lottery rows come first. With 3 lottery and 5 exchange entries, position 2 opens
				// lotteryList.get(2) and position 4 opens exchangeList.get(1). Both lists must be
				// set before any row is tapped. The extras sent use the same keys that
				// ExchangeDetailActivity reads.
				if (position < lotteryList.size()) {
					OrdersBean.Order.LotteryListData lottery = lotteryList.get(position);
					intent.putExtra("orderID", lottery.ID).putExtra("imgUrl", lottery.PrizeIcon).putExtra("name", lottery.PrizeName).putExtra("whitchone", 1);
				} else {
					OrdersBean.Order.ExchangeListData exchange = exchangeList.get(position - lotteryList.size());
					intent.putExtra("orderID", exchange.ID).putExtra("imgUrl", exchange.PrizeIcon).putExtra("name", exchange.PrizeName).putExtra("whitchone", 2);
				}
				startActivity(intent);
			}
		});
	}

	private void initLoadingView() {
		loadingView = (LoadingStateView) findViewById(R.id.loadingView);
		loadingView
				.setOnRetryClickListener(new ExchangeRecordRefreshListener(this));
	}

	/**
	 * 加载所有记录
	 */
	private void loadOrders() {
		// A new Gson is created for each load, so getGson is non-null while the request is
		// pending.
		gson = new Gson();
		new HttpApiImpl().fetchOrders(new ExchangeRecordHandler(this));
	}

	/**
	 * 显示空白状态
	 */
	public void showEmptyState() {
		loadingView.setLineOneText(getString(R.string.no_gift));
		loadingView.setTopImageResoure(R.drawable.bg_tip_brush);
		// The empty state hides the second text line, while the error state shows it. Both also
		// change the first line and the top image of the same loading view.
		loadingView.setLineTwoTextVis(false);
	}

	/**
	 * 显示网络异常状态
	 */
	public void showErrorState() {
		loadingView.setLineOneText(getString(R.string.net_error));
		loadingView.setTopImageResoure(R.drawable.bg_tip_wifi);
		loadingView.setLineTwoTextVis(true);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_record);
		StatusBarHelper.setStatusBar(true, false, this, R.color.lightgreen);

		initialized = true;
		// The list and loading views are found before loadOrders sends the request, so they exist
		// by the time a reply is handled.
		initViews();
		initLoadingView();
		loadOrders();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

		// Stops the loading view's animation while paused; analytics tracking is paused here and
		// resumed in onResume.
		loadingView.stopAnimation();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
