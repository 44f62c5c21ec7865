/*
 * Lets the user claim a prize by entering a delivery address and confirming an exchange. onCreate
 * reads the prize details from the launch intent, binds views, sets up the no-network view and
 * requests the saved addresses. Handlers built with this activity then reach its private state
 * through the static accessors, for example to store the address list, set the address id, or call
 * fillAddressForm and exchangePrize. Saving joins province, city and detail with two localized
 * markers, and fillAddressForm splits the first saved address back apart at those markers. A save
 * is an update when any address was loaded and an add otherwise.
 */
package com.zalriro.flypowersmart.activity;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.AddressBean;
import com.zalriro.flypowersmart.views.FailLoadViewNew;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.CityTextWatcher;
import unnamed.HttpApiImpl;
import unnamed.DetailTextWatcher;
import unnamed.ExchangeCancelListener;
import unnamed.ExchangeDialog;
import unnamed.FirstExchangeClickListener;
import unnamed.FirstExchangeHandler;
import unnamed.FirstExchangeHandler2;
import unnamed.FirstExchangeResultHandler;
import unnamed.FirstExchangeSubmitListener;
import unnamed.AddressHandler;
import unnamed.KeyboardUtils;
import unnamed.NameTextWatcher;
import unnamed.PhoneTextWatcher;
import unnamed.ProvinceTextWatcher;
import unnamed.ResourceUtils;

public class FirstExchangeActivity extends Activity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView titleText;
	private ImageButton rightButton;
	private TextView retryText;
	private LinearLayout contentLayout;
	private FailLoadViewNew failLoadView;
	private RelativeLayout addressLayout;
	private ImageView prizeImage;
	private TextView prizeNameText;
	private TextView sweatText;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText provinceEdit;
	private EditText cityEdit;
	private EditText detailEdit;
	private View nameDivider;
	private View phoneDivider;
	private View provinceDivider;
	private View cityDivider;
	private View detailDivider;
	private Button addButton;
	private LinearLayout addressInfoLayout;
	private Button cancelButton;
	private Button exchangeButton;
	
	/**
	 * Prize details from the launch intent; start() writes them under the keys that onCreate
	 * reads.
	 */
	private String mySweat;
	private String imageUrl;
	private String prizeName;
	private String prizeSweat;
	private String prizeId;
	private List<AddressBean.Address> addressList;
	private Gson gson;
	/**
	 * Id of the address used for the exchange. It is set from the first loaded address in
	 * fillAddressForm or through setAddressId, and it is read by exchangePrize.
	 */
	private String addressId;
	/**
	 * When true, the back button opens the exchange record screen instead of only closing this
	 * one; only setOpenRecordOnBack changes it.
	 */
	private boolean openRecordOnBack = false;
	private AddressBean address;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_exchange);
		Intent intent = getIntent();
		// Extras are read before initViews, which shows imageUrl, prizeName and prizeSweat
		// straight away.
		mySweat = intent.getStringExtra("mySweat");
		imageUrl = intent.getStringExtra("imgUrl");
		prizeName = intent.getStringExtra("name");
		prizeSweat = intent.getStringExtra("sweat");
		prizeId = intent.getStringExtra("priseID");
		initViews();
		initFailLoadView();
		// The request is sent last, after every view it may fill has been bound.
		loadAddressList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_title_back:
			if (openRecordOnBack) {
				openExchangeRecord();
			} else {
				finish();
			}
			break;
		case R.id.relativelayout_address:
			// Tapping the address area does nothing except hide the soft keyboard.
			KeyboardUtils.hideKeyboard(this);
			break;
		case R.id.button_add_address:
			// All five fields are trimmed here, and any empty one stops the save with a toast.
			String name = nameEdit.getText().toString().trim();
			String phone = phoneEdit.getText().toString().trim();
			String province = provinceEdit.getText().toString().trim();
			String city = cityEdit.getText().toString().trim();
			String detail = detailEdit.getText().toString().trim();
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) ||
					TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || 
					TextUtils.isEmpty(detail)) {
				Toast.makeText(this, 
						ResourceUtils.getString(getApplicationContext(), R.string.empty_not_allowed), 
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Joins the parts as province, province marker, city, city marker, detail; for example
			// "A", "B" and "C" give "A<province>B<city>C", which is the layout fillAddressForm
			// splits apart.
			String addressString = new StringBuilder(province)
						.append(ResourceUtils.getString(getApplicationContext(), R.string.province))
						.append(city)
						.append(ResourceUtils.getString(getApplicationContext(), R.string.city))
						.append(detail)
						.toString();
			// A non-empty loaded list means an address already exists, so that address is updated;
			// otherwise a new one is added.
			if (addressList != null && addressList.size() > 0) {
				updateAddress(name, phone, addressString);
			} else {
				addAddress(name, phone, addressString);
			}
			break;
		case R.id.button_cancel:
			// Hides the form and shows the add button again; whatever was typed stays in the
			// fields.
			addButton.setVisibility(View.VISIBLE);	
			addressInfoLayout.setVisibility(View.GONE);
			break;
		case R.id.button_exchange:
			// Only name, phone and detail are checked here, without trimming. The dialog gets the
			// user's sweat and the prize details, and its cancel listener holds this activity.
			if (nameEdit.getText().toString().isEmpty() || phoneEdit.getText().toString().isEmpty() ||
					detailEdit.getText().toString().isEmpty()) {
				Toast.makeText(getApplicationContext(), "信息不可为空", Toast.LENGTH_SHORT).show();
			} else {
				ExchangeDialog dialog = new ExchangeDialog(this, mySweat, imageUrl, 
						prizeName, prizeSweat, new ExchangeCancelListener(this));
				dialog.show();
			}
			break;
		default:
			break;
		}
	}
	
	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.button_title_back);
		contentLayout = (LinearLayout) findViewById(R.id.linearlayout_content);
		titleText = (TextView) findViewById(R.id.textview_title);
		rightButton = (ImageButton) findViewById(R.id.imagebutton_title_right);
		retryText = (TextView) findViewById(R.id.textview_refresh_data);
		backButton.setOnClickListener(this);
		titleText.setText(getResources().getString(R.string.exchange));
		rightButton.setVisibility(View.GONE);
		addressLayout = (RelativeLayout) findViewById(R.id.relativelayout_address);
		addressLayout.setOnClickListener(this);
		
		prizeImage = (ImageView) findViewById(R.id.imageview_prize);
		prizeNameText = (TextView) findViewById(R.id.textview_prize_name);
		sweatText = (TextView) findViewById(R.id.textview_sweat);
		
		ImageLoader.getInstance().displayImage(imageUrl, prizeImage);
		prizeNameText.setText(prizeName);
		sweatText.setText(prizeSweat);
		
		nameEdit = (EditText) findViewById(R.id.edittext_name);
		phoneEdit = (EditText) findViewById(R.id.edittext_phone);
		provinceEdit = (EditText) findViewById(R.id.edittext_province);
		cityEdit = (EditText) findViewById(R.id.edittext_city);
		detailEdit = (EditText) findViewById(R.id.edittext_detail);
		
		nameDivider = findViewById(R.id.view_name);
		phoneDivider = findViewById(R.id.view_phone);
		provinceDivider = findViewById(R.id.view_province);
		cityDivider = findViewById(R.id.view_city);
		detailDivider = findViewById(R.id.view_detail);
		
		addButton = (Button) findViewById(R.id.button_add_address);
		addressInfoLayout = (LinearLayout) findViewById(R.id.linearlayout_address_info);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		exchangeButton = (Button) findViewById(R.id.button_exchange);
		addButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
		
		// Attached last, once every field is bound; each watcher is built with this activity and
		// can reach the dividers through the static getters.
		addTextWatchers();
	}
	
	private void initFailLoadView(){
		failLoadView = (FailLoadViewNew) findViewById(R.id.failloadview);
		// Starts hidden; the retry text and the view's own reload button each get a separate
		// listener.
		failLoadView.setVisible(false);

		retryText.setOnClickListener(new FirstExchangeClickListener(this));

		failLoadView.setTopImageResoure(R.drawable.ic_default_no_network);
		failLoadView.setLineOneText(getString(R.string.load_no_network));
		failLoadView.setLineTwoTextVis(false);
		failLoadView.setOnReloadClickListner(new FirstExchangeSubmitListener(this));
	}
	
	private void loadAddressList() {
		// Gson is created here, before the request is sent; getGson returns null until this line
		// has run.
		gson = new Gson();
		new HttpApiImpl().fetchAddresses(new AddressHandler(this));
	}
	
	private void addAddress(String name, String phone, String address) {
		// The joined address goes first, then name and phone.
		new HttpApiImpl().addAddress(address, name, phone, new FirstExchangeHandler(this));
	}
	
	private void updateAddress(String name, String phone, String address) {
		// Same argument order as addAddress, but FirstExchangeHandler2 receives the reply.
		new HttpApiImpl().updateAddress(address, name, phone, new FirstExchangeHandler2(this));
	}
	
	private void exchangePrize() {
		// Sends prizeId with the current addressId, which is still null if neither fillAddressForm
		// nor setAddressId has set it.
		new HttpApiImpl().exchangePrize(prizeId, addressId, new FirstExchangeResultHandler(this));
	}
	
	/**
	 * Launches the exchange screen; the extra keys must match the ones read in onCreate exactly.
	 */
	public static void start(Context context, String mySweat, String imageUrl, String prizeName, 
			String prizeSweat, String prizeId) {
		Intent intent = new Intent(context, FirstExchangeActivity.class);
		intent.putExtra("mySweat", mySweat);
		intent.putExtra("imgUrl", imageUrl);
		intent.putExtra("name", prizeName);
		intent.putExtra("sweat", prizeSweat);
		intent.putExtra("priseID", prizeId);
		context.startActivity(intent);
	}
	
	/**
	 * These static getters and setters give the handlers, listeners and watchers built with this
	 * activity access to its private fields and methods.
	 */
	public static Gson getGson(FirstExchangeActivity activity) {
		return activity.gson;
	}
	
	public static LinearLayout getContentLayout(FirstExchangeActivity activity) {
		return activity.contentLayout;
	}
	
	public static FailLoadViewNew getFailLoadView(FirstExchangeActivity activity) {
		return activity.failLoadView;
	}
	
	public static TextView getTitleText(FirstExchangeActivity activity) {
		return activity.titleText;
	}
	
	public static TextView getRetryText(FirstExchangeActivity activity) {
		return activity.retryText;
	}
	
	/**
	 * Returns the stored list as is; setAddressList accepts any List, and fillAddressForm later
	 * reads its elements as AddressBean.Address.
	 */
	public static List getAddressList(FirstExchangeActivity activity) {
		return activity.addressList;
	}
	
	public static void setAddressId(FirstExchangeActivity activity, String addressId) {
		activity.addressId = addressId;
	}
	
	public static void exchangePrize(FirstExchangeActivity activity) {
		activity.exchangePrize();
	}
	
	public static String getMySweat(FirstExchangeActivity activity) {
		return activity.mySweat;
	}
	
	public static String getSweat(FirstExchangeActivity activity) {
		return activity.prizeSweat;
	}
	
	public static void setAddress(FirstExchangeActivity activity, AddressBean address) {
		activity.address = address;
	}
	
	public static AddressBean getAddress(FirstExchangeActivity activity) {
		return activity.address;
	}
	
	public static Button getAddButton(FirstExchangeActivity activity) {
		return activity.addButton;
	}
	
	public static LinearLayout getAddressInfoLayout(FirstExchangeActivity activity) {
		return activity.addressInfoLayout;
	}
	
	public static View getNameDivider(FirstExchangeActivity activity) {
		return activity.nameDivider;
	}
	
	public static View getPhoneDivider(FirstExchangeActivity activity) {
		return activity.phoneDivider;
	}
	
	public static View getProvinceDivider(FirstExchangeActivity activity) {
		return activity.provinceDivider;
	}
	
	public static View getCityDivider(FirstExchangeActivity activity) {
		return activity.cityDivider;
	}
	
	public static View getDetailDivider(FirstExchangeActivity activity) {
		return activity.detailDivider;
	}
	
	public static void openExchangeRecord(FirstExchangeActivity activity) {
		activity.openExchangeRecord();
	}
	
	public static void fillAddressForm(FirstExchangeActivity activity) {
		activity.fillAddressForm();
	}
	
	/**
	 * Puts the first loaded address into the form and shows the form, or shows the add button when
	 * no address was loaded; either way the keyboard opens on the name field.
	 */
	private void fillAddressForm() {
		KeyboardUtils.showKeyboard(this, nameEdit);
		if (addressList != null && addressList.size() > 0) {
			addButton.setVisibility(View.GONE);
			addressInfoLayout.setVisibility(View.VISIBLE);
			// Only the first saved address is used.
			AddressBean.Address address = addressList.get(0);
			nameEdit.setText(address.Name);
			phoneEdit.setText(address.Phone);
			// Both markers are matched as plain text. The stored address must contain the province
			// marker and then the city marker. A name that ends with its own marker leaves two
			// markers in a row, so the last marker of the first run is taken as the separator, and
			// the detail keeps everything after the city separator.
			String provinceMarker = ResourceUtils.getString(getApplicationContext(), R.string.province);
			String cityMarker = ResourceUtils.getString(getApplicationContext(), R.string.city);
			int provinceEnd = findSeparator(address.Address, provinceMarker, 0);
			// The city part starts right after the province separator.
			int cityStart = provinceEnd + provinceMarker.length();
			int cityEnd = findSeparator(address.Address, cityMarker, cityStart);
			provinceEdit.setText(address.Address.substring(0, provinceEnd));
			cityEdit.setText(address.Address.substring(cityStart, cityEnd));
			detailEdit.setText(address.Address.substring(cityEnd + cityMarker.length()));
			// Keeps this address for exchangePrize.
			addressId = address.ID;
			CharSequence charSequence = nameEdit.getText();
			// Moves the cursor to the end of the prefilled name.
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
		} else {
			addButton.setVisibility(View.VISIBLE);
			addressInfoLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Finds the first match of marker at or after from, then steps past copies that follow it
	 * directly, so the result is the last match in that run. With marker "X", text "abXXcd" and
	 * from 0, indexOf gives 2; the text at 3 starts with "X", so the index becomes 3; the text at
	 * 4 does not, so 3 is returned. If there is no match the result is -1.
	 */
	private static int findSeparator(String text, String marker, int from) {
		int index = text.indexOf(marker, from);
		// The length check stops an empty marker from looping forever, since every string starts
		// with "".
		while (index >= 0 && marker.length() > 0
				&& text.startsWith(marker, index + marker.length())) {
			index += marker.length();
		}
		return index;
	}
	
	private void openExchangeRecord() {
		// This screen is finished before the record screen starts, so pressing back on the record
		// screen does not return here; an analytics event is logged afterwards.
		finish();
		startActivity(new Intent(getApplicationContext(), ExchangeRecordActivity.class));
		MobclickAgent.onEvent(getApplicationContext(), "ExchangeRecord");
	}
	
	private void addTextWatchers() {
		nameEdit.addTextChangedListener(new NameTextWatcher(this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		provinceEdit.addTextChangedListener(new ProvinceTextWatcher(this));
		cityEdit.addTextChangedListener(new CityTextWatcher(this));
		detailEdit.addTextChangedListener(new DetailTextWatcher(this));
	}
	
	public static void setAddressList(FirstExchangeActivity activity, List addressList) {
		activity.addressList = addressList;
	}
	
	public static void setOpenRecordOnBack(FirstExchangeActivity activity, boolean openRecordOnBack) {
		activity.openRecordOnBack = openRecordOnBack;
	}
    
	/**
	 * Paired with onPause so the analytics agent can time this screen's session.
	 */
	@Override  
    public void onResume() {  
        super.onResume();  
        MobclickAgent.onResume(this);
    }  
      
    @Override  
    public void onPause() {  
        super.onPause();  
        MobclickAgent.onPause(this);
    } 
	
}
