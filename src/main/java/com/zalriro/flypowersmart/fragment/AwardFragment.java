/*
 * onCreateView builds the views and wires the listeners. onActivityCreated then posts two
 * requests, each handing this fragment to its callback. updateTask draws from taskBean, and
 * updateView draws from prizesBean, prizes, banners and imageUrls, so those public fields must be
 * set before the matching method runs. The banner gallery starts near the middle of the int range
 * at a multiple of the banner count, and its selection listener maps any position back onto the
 * page dots.
 */
package com.zalriro.flypowersmart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.PrizesBean;
import com.zalriro.flypowersmart.beans.TaskBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AwardItemClickListener;
import unnamed.AwardPrizesCallback;
import unnamed.AwardTaskCallback;
import unnamed.BannerAdapter;
import unnamed.HttpHelper;
import unnamed.PrizeAdapter;
import unnamed.TaskRewardAdapter;

/**
 * 奖励页 (old): the day's tasks with their progress (tapping one opens the screen that does it),
 * the prize banners and the prizes for points. checkButton shows whether today's sign-in is done;
 * it is static so that the award broadcast can tick it.
 */
public class AwardFragment extends BaseFragment {

	/**
	 * Each onCreateView replaces this with the check box of the newest view.
	 */
	public static CheckBox checkButton;

	public Context context;
	public Gson gson = new Gson();
	public TaskBean taskBean;
	public PrizesBean prizesBean;
	/**
	 * Sets both the number of dots and whether the gallery shows at all; it is passed to
	 * BannerAdapter together with imageUrls.
	 */
	public List<PrizesBean.errDesc.Banner> banners;
	public List<PrizesBean.errDesc.Banner> imageUrls;
	public List<PrizesBean.errDesc.Prizes> prizes;
	/** The banner's page dots. */
	public List<ImageView> icons = new ArrayList<ImageView>();

	private ListView taskList;
	private ListView prizeList;
	private Gallery banner;
	private LinearLayout dotLayout;
	private TextView scoreText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_award, container, false);
		checkButton = (CheckBox) rootView.findViewById(R.id.check);
		scoreText = (TextView) rootView.findViewById(R.id.glod_score_text);
		taskList = (ListView) rootView.findViewById(R.id.glod_task_list);
		taskList.setOnItemClickListener(new AwardItemClickListener(this));
		prizeList = (ListView) rootView.findViewById(R.id.glod_prize_list);
		banner = (Gallery) rootView.findViewById(R.id.banner);
		dotLayout = (LinearLayout) rootView.findViewById(R.id.ll_dots);
		banner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// position % size maps the gallery's large position onto a dot. For example, with
				// 3 dots, position 7 lights dot 1 and dims the others to 0.4. With no dots the
				// loop never runs, so the modulo is never reached.
				for (int i = 0; i < icons.size(); i++) {
					icons.get(i).setAlpha(i == position % icons.size() ? 1f : 0.4f);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The two requests go out together and either reply may arrive first, so each update
		// method touches only its own parts besides the shared score text.
		HttpHelper.postJson("http://appserv.example/ScoreController/getMemberTaskFinished", new AwardTaskCallback(this));
		HttpHelper.postJson("http://appserv.example/PrizeController/getPrizes", new AwardPrizesCallback(this));
	}

	/** Shows the tasks of taskBean. */
	public void updateTask() {
		taskList.setAdapter(new TaskRewardAdapter(context, taskBean));
		// Any SignIn value other than "0", including null, ticks the box, because "0".equals(null)
		// is false.
		checkButton.setChecked(!"0".equals(taskBean.errDesc.SignIn));
		scoreText.setText(taskBean.errDesc.Score);
	}

	/** Shows the banners and prizes of prizesBean. */
	public void updateView() {
		// Both replies write the score text, so whichever arrives last decides what it shows.
		scoreText.setText(prizesBean.errDesc.Score);
		prizeList.setAdapter(new PrizeAdapter(context, prizes, prizesBean.errDesc.Score));
		dotLayout.removeAllViews();
		// With no banners the gallery is hidden, and the method returns before any dots or adapter
		// are made.
		if (banners == null || banners.isEmpty()) {
			banner.setVisibility(View.GONE);
			return;
		}
		for (int i = 0; i < banners.size(); i++) {
			ImageView dot = new ImageView(context);
			dot.setImageResource(R.drawable.circle_indicator_pushed);
			dotLayout.addView(dot);
			icons.add(dot);
		}
		banner.setVisibility(View.VISIBLE);
		banner.setAdapter(new BannerAdapter(context, banners, imageUrls));
		// This starts at a multiple of the count near the middle so the gallery can scroll both
		// ways. For example, with 4 banners, 1073741823 % 4 = 3, so the selection is 1073741820,
		// which is banner 0.
		banner.setSelection(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % banners.size());
	}
}
