/*
 * Shows one prize from the static MySweatActivity.prizesBean, chosen by the intent's "position"
 * extra, with its name, price, stock, remark and an image carousel. onCreate must look up the
 * views before loadArguments, because bindPrizeData writes into them straight away. bindPrizeData
 * leaves exactly one of the exchange and sold-out buttons visible. The exchange button passes the
 * overall score and the prize's icon, name, price and ID to FirstExchangeActivity.
 */
package com.zalriro.flypowersmart.activity.newactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.FirstExchangeActivity;

import java.util.ArrayList;

import org.taptwo.android.widget.CircleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

import unnamed.ImageFlowAdapter;
import unnamed.StatusBarHelper;

public class AwardActivity extends Activity implements View.OnClickListener {

	private ImageView backIcon;
	private CircleFlowIndicator flowIndicator;
	private ViewFlow viewFlow;
	private ImageButton shareButton;
	private LinearLayout indicatorContainer;
	private int prizeIndex;
	private Button exchangeButton,soldOutButton;
	private TextView titleText, nameText, amountText, remarkText,priceText;

	private void loadArguments() {
		Bundle extras = this.getIntent().getExtras();
		// Defaults to index 0 when the extra is missing; the index must lie inside the Prizes
		// list.
		prizeIndex = this.getIntent().getIntExtra("position", 0);
		bindPrizeData();
	}

	private void setupEmpty() {
	}

	private void bindListeners() {
		backIcon.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
	}
	
	private void bindPrizeData() {
		// Price and Score are parsed as integers, so non-numeric text throws. A price equal to or
		// above the score shows the sold-out button: price 500 with score 500 cannot be exchanged,
		// while price 499 can.
		if (Integer.parseInt(MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Price) >= Integer.parseInt(MySweatActivity.prizesBean.errDesc.Score)) {
			showSoldOutButton();
		} else {
			showExchangeButton();
		}
		
		if (MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Remark != null){
			remarkText.setText(MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Remark);
		}
		nameText.setText(MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Name);
		priceText.setText(MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Price);
		// An Amount of exactly "0" overrides the score check above: the stock text and the
		// sold-out button both read soldOut, and the exchange button is hidden. For any other
		// amount the sold-out button keeps its layout text.
		if(MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Amount.contentEquals("0"))
		{
			amountText.setText(getString(R.string.soldOut));
			soldOutButton.setText(getString(R.string.soldOut));
			showSoldOutButton();
		}else 
		{
			amountText.setText(getString(R.string.remaining)+MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Amount+getString(R.string.pieces));	
		}
		
		// Detail pictures are used when the list is present and non-empty; otherwise the carousel
		// shows only the icon URL. The cast requires DetailPicUrl to be an ArrayList at runtime.
		if(MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).DetailPicUrl!=null&&MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).DetailPicUrl.size()!=0){
			setupImageFlow((ArrayList<String>) MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).DetailPicUrl);
		} else {
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Icon);
			setupImageFlow(urls);
		}
	}
	
	private void showExchangeButton() {
		exchangeButton.setVisibility(View.VISIBLE);
		soldOutButton.setVisibility(View.GONE);
	}
	
	private void showSoldOutButton() {
		exchangeButton.setVisibility(View.GONE);
		soldOutButton.setVisibility(View.VISIBLE);
	}

	private void findViews() {
		backIcon = (ImageView) findViewById(R.id.prizeDetailBack);
		titleText = (TextView) findViewById(R.id.currentActivity);
		shareButton = (ImageButton) findViewById(R.id.icon_key);
		nameText = (TextView) findViewById(R.id.prizeName);
		amountText = (TextView) findViewById(R.id.prizeAmount);
		remarkText = (TextView) findViewById(R.id.prizeRemark);
		priceText = (TextView) findViewById(R.id.prizePrice);
		exchangeButton = (Button) findViewById(R.id.exchangeBtn);
		soldOutButton = (Button) findViewById(R.id.soldOutBtn);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		flowIndicator = (CircleFlowIndicator) findViewById(R.id.circle_indicator);
		indicatorContainer = (LinearLayout) findViewById(R.id.indicator_holder);
		shareButton.setVisibility(View.GONE);
		titleText.setText(this.getString(R.string.prizeDetails));
	}

	protected void setupImageFlow(ArrayList<String> urls) {
		ImageFlowAdapter adapter = new ImageFlowAdapter(this, urls);
		viewFlow.setAdapter(adapter);
		// The side buffer equals the number of URLs and the flow starts at the first image. With
		// fewer than two images the indicator row is hidden.
		viewFlow.setmSideBuffer(urls.size());
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setTimeSpan(4500);
		viewFlow.setSelection(0);
		viewFlow.a();
		if(urls.size() < 2){
			indicatorContainer.setVisibility(View.GONE);
		} else {
			indicatorContainer.setVisibility(View.VISIBLE);			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.prizeDetailBack:
			finish();
			break;
		case R.id.exchangeBtn:
			FirstExchangeActivity.start(this,MySweatActivity.prizesBean.errDesc.Score,MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Icon,MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Name,MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).Price,MySweatActivity.prizesBean.errDesc.Prizes.get(prizeIndex).ID);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_prize_detail);
		StatusBarHelper.setStatusBar(true, false, AwardActivity.this,
				R.color.cyan);
		findViews();
		loadArguments();
		bindListeners();
		setupEmpty();
	}
}
