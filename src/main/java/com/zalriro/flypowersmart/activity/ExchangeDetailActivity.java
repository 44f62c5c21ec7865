/*
 * Shows a single exchange or lottery order. onCreate reads the order ID, image URL, product name
 * and "whitchone" type from the intent, finds the views and calls loadOrder. loadOrder asks
 * HttpApiImpl.fetchOrderById for the order, with an ExchangeDetailHandler to receive it. After
 * setOrderDetail stores the result, refreshData calls bindData. bindData fills the product, price,
 * recipient and address fields, sets the title and price visibility by type, and maps the state
 * code to a label.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.OrderDetailBean;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import unnamed.HttpApiImpl;
import unnamed.ExchangeDetailHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ResourceUtils;

public class ExchangeDetailActivity extends Activity implements
		View.OnClickListener {

	private ImageButton backButton;
	private TextView titleText;
	private ImageButton rightButton;

	private ImageView productImage;
	private TextView productNameText;
	private TextView priceText;
	private TextView priceHintText;
	private TextView recipientText;
	private TextView phoneText;
	private TextView provinceText;
	private TextView cityText;
	private TextView districtText;
	private TextView statusText;

	/**
	 * Holds the "whitchone" extra, or 0 when the extra is missing.
	 */
	private int type;
	private String orderId;
	private String imageUrl;
	private String productName;
	private Gson gson;
	private OrderDetailBean orderDetail;

	/**
	 * Static accessors let code outside the class read gson, store the fetched order and trigger
	 * bindData.
	 */
	public static Gson getGson(ExchangeDetailActivity activity) {
		return activity.gson;
	}

	public static void setOrderDetail(ExchangeDetailActivity activity,
			OrderDetailBean orderDetail) {
		activity.orderDetail = orderDetail;
	}

	public static void refreshData(ExchangeDetailActivity activity) {
		activity.bindData();
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.backButton);
		titleText = (TextView) findViewById(R.id.titleText);
		rightButton = (ImageButton) findViewById(R.id.rightButton);

		backButton.setOnClickListener(this);

		rightButton.setVisibility(View.GONE);

		productImage = (ImageView) findViewById(R.id.exchange_result_detail_image);
		productNameText = (TextView) findViewById(R.id.exchange_result_detail_name);
		priceText = (TextView) findViewById(R.id.exchange_result_detail_price);
		priceHintText = (TextView) findViewById(R.id.id_price_text5);
		recipientText = (TextView) findViewById(R.id.exchange_result_detail_recipient);
		phoneText = (TextView) findViewById(R.id.exchange_result_detail_phone);
		provinceText = (TextView) findViewById(R.id.exchange_result_detail_province);
		cityText = (TextView) findViewById(R.id.exchange_result_detail_city);
		districtText = (TextView) findViewById(R.id.exchange_result_detail_district);
		statusText = (TextView) findViewById(R.id.exchange_result_detail_status);
	}

	private void bindData() {
		// Precondition: orderDetail and its errDesc are non-null. The image and product name come
		// from the intent extras, not from the fetched order.
		ImageLoader.getInstance().displayImage(imageUrl, productImage);
		productNameText.setText(productName);
		priceText.setText(orderDetail.errDesc.Price);
		recipientText.setText(orderDetail.errDesc.Name);
		phoneText.setText(orderDetail.errDesc.Phone);

		String address = orderDetail.errDesc.Address;
		// The address is split at the province separator and then the city separator into
		// province, city and district. A missing part is shown as empty.
		if (address != null) {
			String[] areaSplit = address
					.split(ResourceUtils.getString(getApplicationContext(),
							R.string.exchange_detial_province_address_split));
			// Both separators are string resources that split treats as regular expressions. With
			// province separator P and city separator C, "XPYCZ" gives province X, city Y and
			// district Z. An address without P gives only a province, because "".split returns one
			// empty element, which leaves city and district empty.
			String[] addressSplit = (areaSplit.length > 1 ? areaSplit[1] : "")
					.split(ResourceUtils.getString(getApplicationContext(),
							R.string.exchange_detial_city_address_split));
			provinceText.setText(areaSplit.length > 0 ? areaSplit[0] : "");
			cityText.setText(addressSplit.length > 0 ? addressSplit[0] : "");
			districtText.setText(addressSplit.length > 1 ? addressSplit[1] : "");
		}

		// Type 1 hides the price and its hint, and type 2 shows them. Any other type leaves the
		// title and price visibility as the layout set them.
		switch (type) {
		case 1:
			titleText
					.setText(getResources().getString(R.string.details_gift));
			priceText.setVisibility(View.GONE);
			priceHintText.setVisibility(View.GONE);
			break;
		case 2:
			titleText.setText(getResources().getString(
					R.string.exchange_list_detial_title_lottery));
			priceText.setVisibility(View.VISIBLE);
			priceHintText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		String status = orderDetail.errDesc.State;
		// States "0" to "4" map to five labels. Any other value, null included, leaves statusText
		// unchanged.
		if ("0".equals(status)) {
			statusText.setText(getResources().getString(
					R.string.exchange_state_one));
		} else if ("1".equals(status)) {
			statusText.setText(getResources().getString(
					R.string.exchange_state_two));
		} else if ("2".equals(status)) {
			statusText.setText(getResources().getString(
					R.string.exchange_state_three));
		} else if ("3".equals(status)) {
			statusText.setText(getResources().getString(
					R.string.exchange_state_four));
		} else if ("4".equals(status)) {
			statusText.setText(getResources().getString(
					R.string.exchange_state_five));
		}
	}

	/**
	 * 通过orderId获取订单
	 */
	private void loadOrder() {
		// gson is created before the request, so getGson is non-null while the fetch is pending.
		gson = new Gson();
		new HttpApiImpl().fetchOrderById(orderId,
				new ExchangeDetailHandler(this));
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
		setContentView(R.layout.activity_exchange_record_detail);

		Intent intent = getIntent();
		orderId = intent
				.getStringExtra("orderID");
		imageUrl = intent
				.getStringExtra("imgUrl");
		productName = intent
				.getStringExtra("name");
		// When the extra is missing, type becomes 0, which bindData's switch treats as neither 1
		// nor 2.
		type = intent.getIntExtra("whitchone",
                0);

		initViews();
		loadOrder();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics session tracking is paused and resumed along with the activity lifecycle.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
