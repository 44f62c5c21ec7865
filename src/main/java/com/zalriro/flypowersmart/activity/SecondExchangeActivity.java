package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.AddressBean;

import java.util.List;

import unnamed.ExchangeDialog;
import unnamed.HttpApiImpl;
import unnamed.SecondExchangeAddressHandler;
import unnamed.SecondExchangeConfirmHandler;
import unnamed.SecondExchangeFinishCallback;
import unnamed.SecondExchangeResultHandler;
import unnamed.SecondExchangeToastHandler;

/**
 * 兑换第二步：确认收货地址. Opened by the points web pages (jumpClientAddress) when a prize won or
 * exchanged there needs the member's address, or with FirstExchangeActivity's extras ("mySweat",
 * "imgUrl", "name", "sweat", "priseID") for a prize still to exchange. The saved address fills the
 * form; confirming saves it (added or updated), then either closes (web prize) or asks with the
 * ExchangeDialog and submits the exchange, whose result dialog closes the screen.
 */
public class SecondExchangeActivity extends Activity implements View.OnClickListener {

	private String score;
	private String cost;
	private String prizeId;
	private String imageUrl;
	private String prizeName;
	private String addressId;
	private Gson gson = new Gson();
	private AddressBean address;
	private List<AddressBean.Address> addressList;

	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private TextView messageText;
	private Handler toastHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_exchange);
		score = getIntent().getStringExtra("mySweat");
		cost = getIntent().getStringExtra("sweat");
		prizeId = getIntent().getStringExtra("priseID");
		imageUrl = getIntent().getStringExtra("imgUrl");
		prizeName = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.exchange));
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.button_exchange).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.edittext_name);
		phoneEdit = (EditText) findViewById(R.id.edittext_phone);
		addressEdit = (EditText) findViewById(R.id.edittext_detail);
		messageText = (TextView) findViewById(R.id.tv_message);
		toastHandler = new SecondExchangeToastHandler(this);
		new HttpApiImpl().fetchAddresses(new SecondExchangeAddressHandler(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		} else if (TextUtils.isEmpty(text(nameEdit)) || TextUtils.isEmpty(text(phoneEdit))) {
			toastHandler.sendEmptyMessage(1);
		} else if (TextUtils.isEmpty(text(addressEdit))) {
			toastHandler.sendEmptyMessage(0);
		} else {
			saveAddress();
		}
	}

	private static String text(EditText edit) {
		return edit.getText().toString().trim();
	}

	private void saveAddress() {
		Handler handler = new SecondExchangeResultHandler(this);
		if (addressList != null && addressList.size() > 0) {
			new HttpApiImpl().updateAddress(text(addressEdit), text(nameEdit), text(phoneEdit), handler);
		} else {
			new HttpApiImpl().addAddress(text(addressEdit), text(nameEdit), text(phoneEdit), handler);
		}
	}

	/** The address is saved: a web prize is done; a prize of the app is confirmed and exchanged. */
	private void onAddressSaved(String result) {
		if (!result.startsWith("{")) {
			addressId = result;
		}
		messageText.setText(text(nameEdit) + "  " + text(phoneEdit) + "\n" + text(addressEdit));
		if (prizeId == null) {
			finish();
		} else {
			new ExchangeDialog(this, score, imageUrl, prizeName, cost, new SecondExchangeFinishCallback(this)).show();
		}
	}

	private void updateAddressView() {
		if (addressList != null && addressList.size() > 0) {
			AddressBean.Address first = addressList.get(0);
			nameEdit.setText(first.Name);
			phoneEdit.setText(first.Phone);
			addressEdit.setText(first.Address);
			addressId = first.ID;
		}
	}

	public static void setAddress(SecondExchangeActivity activity, AddressBean address) {
		activity.address = address;
	}

	public static AddressBean getAddress(SecondExchangeActivity activity) {
		return activity.address;
	}

	public static Gson getGson(SecondExchangeActivity activity) {
		return activity.gson;
	}

	public static List<AddressBean.Address> getAddressList(SecondExchangeActivity activity) {
		return activity.addressList;
	}

	/** Takes the loaded address list. */
	public static void showMessage(SecondExchangeActivity activity, List<AddressBean.Address> addresses) {
		activity.addressList = addresses;
	}

	/** Takes the server's answer to the saved address (the new address ID when it was added). */
	public static void showMessage(SecondExchangeActivity activity, String result) {
		activity.onAddressSaved(result);
	}

	public static void updateAddressView(SecondExchangeActivity activity) {
		activity.updateAddressView();
	}

	public static String getScore(SecondExchangeActivity activity) {
		return activity.score;
	}

	public static String getCost(SecondExchangeActivity activity) {
		return activity.cost;
	}

	/** The exchange is confirmed: it is submitted, and its result dialog closes this screen. */
	public static void exitActivity(SecondExchangeActivity activity) {
		new HttpApiImpl().exchangePrize(activity.prizeId, activity.addressId, new SecondExchangeConfirmHandler(activity));
	}
}
