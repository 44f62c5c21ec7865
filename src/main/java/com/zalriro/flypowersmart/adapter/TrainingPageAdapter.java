/*
 * Runs a two-page pager for recorded swing trails: page 0 lists the trail files in the trail
 * directory in reversed listing order, and page 1 sends a fixed six-byte command to the device
 * through MainActivity. Tapping a trail opens CurveActivity with the file's content, and a long
 * press opens a delete confirmation popup whose confirm button comes back to onClick. The type
 * radio group sets selectedType, which also keys typeNames for the type extra, and every change
 * reloads the list. MainActivity's paused flag and handler are shared with page setup: page 1 sets
 * paused and schedules hideRunnable, page 0 cancels it.
 */
package com.zalriro.flypowersmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.CurveActivity;
import com.zalriro.flypowersmart.activity.MainActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import unnamed.FileListAdapter;
import unnamed.NameContainsFilter;
import unnamed.PassThroughTouchListener;
import unnamed.PopupDismissListener;
import unnamed.ViewClickListener;
import unnamed.DismissAnimationListener;
import unnamed.AppConstants;
import unnamed.ProtocolUtils;

public class TrainingPageAdapter extends PagerAdapter implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, RadioGroup.OnCheckedChangeListener {

	Context context;
	private MainActivity mainActivity;
	private RadioGroup typeRadioGroup;
	private File trailDir;
	private File[] trailFiles;
	private File[] sortedTrailFiles;
	private ListView trailListView;
	private TextView emptyTextView;
	private FileListAdapter trailAdapter;
	private Button curveButton;
	CheckBox selectedCheckBox;
	private int pageIndex;
	public Map<Integer, String> typeNames;
	private LinearLayout typeLayout;
	public int selectedType;

	private View pageView;

	/**
	 * Set when the confirmation popup opens; while true, item taps only move the check mark and do
	 * not open CurveActivity. It is reset only through setDialogShowing.
	 */
	private boolean dialogShowing;
	public PopupWindow popupWindow;
	/**
	 * List position from the last long press; the confirm button deletes the file at this
	 * position.
	 */
	int selectedTrail;
	Runnable hideRunnable;

	public static void setDialogShowing(TrainingPageAdapter adapter,
			boolean dialogShowing) {
		adapter.dialogShowing = dialogShowing;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// When a player exists, returning to the list page cancels the pending hideRunnable, stops
		// the player and clears paused.
		if (position == 0) {
			if (mainActivity.player != null) {
				removeHideCallback();
				mainActivity.player.stop();
				mainActivity.paused = false;
			}
			// pageView always holds the page built last, and showConfirmDialog anchors its popup
			// to it.
			pageView = View.inflate(context, R.layout.layout_trail, null);
			container.addView(pageView);
			bindTrailPage(pageView);
			return pageView;
		} else if (position == 1) {
			pageView = View.inflate(context, R.layout.layout_curve, null);
			container.addView(pageView);
			startDeviceCommand(pageView);
			return pageView;
		}
		return null;
	}

	private void startDeviceCommand(View view) {
		// Marks MainActivity as paused before the command is sent.
		mainActivity.paused = true;
		byte[] command = { (byte) 0x5f, (byte) 0x60, (byte) 3, (byte) 3, (byte) 0,
				(byte) 0xc5 };
		mainActivity.sendRaw(command);
		// Uses pageIndex as the delay in milliseconds; removeHideCallback cancels this post.
		mainActivity.handler.postDelayed(hideRunnable, this.pageIndex);
	}

	private void bindTrailPage(View view) {
		bindViews(view);
		// On a rebuilt page the existing adapter is attached to the new ListView before the files
		// are reloaded.
		if (trailAdapter != null) {
			trailListView.setAdapter(trailAdapter);
		}
		trailDir = new File(AppConstants.trailListPath);
		loadTrailFiles();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// Only one row's checkbox stays checked: the previous one is cleared before the tapped
		// row's is set.
		if (this.selectedCheckBox != null) {
			this.selectedCheckBox.setChecked(false);
		}
		this.selectedCheckBox = (CheckBox) view
				.findViewById(R.id.trail_checkbox);
		this.selectedCheckBox.setChecked(true);
		trailAdapter.setSelected(position);
		if (!dialogShowing) {
			File file = (File) trailListView.getItemAtPosition(position);
			String trail2show = ProtocolUtils.readFileContent(file.getAbsolutePath());
			Intent intent = new Intent(context, CurveActivity.class);

			try {
				// The name is URL-decoded and split on underscores, and the second piece becomes
				// the extra, e.g. "3_myswing_x" gives "myswing".
				String trailName[] = URLDecoder.decode(file.getName(), "utf8")
						.split("_");
				intent.putExtra("filename", trailName[1]);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The type extra is the name that typeNames maps to the checked radio button's id.
			intent.putExtra("type", typeNames.get(selectedType));
			intent.putExtra("trail2show", trail2show);
			context.startActivity(intent);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		showConfirmDialog("提示", "您是否要删除该挥速轨迹？", false);
		this.selectedTrail = position;
		// The press is left unconsumed, so an item click may still follow; showConfirmDialog has
		// already set dialogShowing, so that click does not launch CurveActivity.
		return false;
	}

	private void showConfirmDialog(String title, String detail, boolean hasEditBox) {
		int angleStyle;
		dialogShowing = true;
		View dialogView = View.inflate(context, R.layout.layout_trail_hint,
				null);
		angleStyle = R.anim.dialog_enter;
		dialogView.startAnimation(AnimationUtils.loadAnimation(context,
				angleStyle));
		dialogView.findViewById(R.id.player_gv);
		EditText editbox = (EditText) dialogView.findViewById(R.id.filename);
		TextView titleTextView = (TextView) dialogView
				.findViewById(R.id.dialog_title);
		TextView detailTextView = (TextView) dialogView.findViewById(R.id.detail_tv);
		if (hasEditBox) {
			titleTextView.setText(title);
			editbox.setHint("我的挥拍");
			detailTextView.setVisibility(View.GONE);
		} else {
			editbox.setVisibility(View.GONE);
			// An empty title keeps the layout's own title text.
			if (!title.isEmpty()) {
				titleTextView.setText(title);
			}
			detailTextView.setText(detail);
		}

		Button confirmButton = (Button) dialogView.findViewById(R.id.confirm_btn);
		Button cancelButton = (Button) dialogView.findViewById(R.id.cancel_btn);
		// Full-screen and focusable, so the popup covers the page and takes input.
		popupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new PassThroughTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(pageView, Gravity.START, 0, 0);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		// Confirm goes to the confirm_btn case of onClick; cancel is handled by ViewClickListener
		// with the dialog view.
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(new ViewClickListener(this, dialogView));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:
			// Deletes the file at the position saved by the last long press, then reloads the list
			// before dismissing.
			File file = (File) trailListView.getItemAtPosition(selectedTrail);
			file.delete();
			loadTrailFiles();
			popupWindow.dismiss();
			break;
		case R.id.curve_btn:
			// Opens CurveActivity with only the type extra and no trail content.
			Intent intent = new Intent(context, CurveActivity.class);
			intent.putExtra("type", typeNames.get(selectedType));
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void bindViews(View view) {
		typeRadioGroup = (RadioGroup) view.findViewById(R.id.type_radiogroup);
		// Checked before the listener is attached below, so this initial check triggers neither
		// onCheckedChanged nor a reload.
		typeRadioGroup.check(selectedType);
		trailListView = (ListView) view.findViewById(R.id.trail_lv);
		trailListView.setOnItemClickListener(this);
		trailListView.setOnItemLongClickListener(this);
		typeLayout = (LinearLayout) view.findViewById(R.id.type_layout);
		curveButton = (Button) view.findViewById(R.id.curve_btn);
		emptyTextView = (TextView) view.findViewById(R.id.trail_empty);
		curveButton.setOnClickListener(this);
		typeRadioGroup.setOnCheckedChangeListener(this);
	}

	public void removeHideCallback() {
		mainActivity.handler.removeCallbacks(hideRunnable);
	}

	public void animateOutView(View view) {
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.dialog_exit);
		anim.setAnimationListener(new DismissAnimationListener(this));
		view.startAnimation(anim);
	}

	private void loadTrailFiles() {
		// If the directory is missing nothing changes, so the list and empty text keep their
		// earlier visibility.
		if (trailDir.exists()) {
			NameContainsFilter ncf = new NameContainsFilter(this);
			trailFiles = trailDir.listFiles(ncf);
			if (trailFiles.length > 0) {
				emptyTextView.setVisibility(View.GONE);
				trailListView.setVisibility(View.VISIBLE);
				sortedTrailFiles = new File[trailFiles.length];
				// 倒序排列
				for (int i = 0; i < sortedTrailFiles.length; i++) {
					// Reverses the order listFiles returned, e.g. [a, b, c] becomes [c, b, a].
					sortedTrailFiles[i] = trailFiles[sortedTrailFiles.length
							- i - 1];
				}
				// The adapter is created once and afterwards only given the new array.
				if (trailAdapter == null) {
					trailAdapter = new FileListAdapter(context,
							sortedTrailFiles);
					trailListView.setAdapter(trailAdapter);
				} else {
					trailAdapter.setFiles(sortedTrailFiles);
				}
			} else {
				// With no matches the adapter keeps its old files, but the list is hidden behind
				// the empty text.
				trailListView.setVisibility(View.GONE);
				emptyTextView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int checkedID) {
		switch (checkedID) {
		case R.id.top_radio:
			typeLayout.setBackgroundResource(R.drawable.shape_top);
			selectedType = R.id.top_radio;
			break;
		case R.id.middle_radio:
			typeLayout.setBackgroundResource(R.drawable.shape_middle);
			selectedType = R.id.middle_radio;
			break;
		case R.id.back_radio:
			typeLayout.setBackgroundResource(R.drawable.shape_back);
			selectedType = R.id.back_radio;
			break;
		case R.id.side_radio:
			typeLayout.setBackgroundResource(R.drawable.shape_side);
			selectedType = R.id.side_radio;
			break;
		case R.id.forehand_radio:
			typeLayout.setBackgroundResource(R.drawable.shape_forehand);
			selectedType = R.id.forehand_radio;
			break;
		case R.id.backhand_radio:
			// Backhand updates selectedType but keeps the previous background shape.
			selectedType = R.id.backhand_radio;
			break;
		default:
			break;
		}
		// Runs for every checked change, including ids not listed above.
		loadTrailFiles();
	}

}
