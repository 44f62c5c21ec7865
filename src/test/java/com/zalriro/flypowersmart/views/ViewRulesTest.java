package com.zalriro.flypowersmart.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.RefreshListener2;
import unnamed.RulerWheelChangeListener;
import unnamed.WheelTextAdapter;

/** The rules of the shared views that screens rest on, driven by touches and taps as a user gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewRulesTest {
	private Activity activity;
	private long downTime;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Puts the views on the screen, stacked, each w x h[i] pixels, and lays them out. */
	private void show(View[] views, int w, int... h) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < views.length; i++) {
			root.addView(views[i], new LinearLayout.LayoutParams(w, h[i]));
		}
		activity.setContentView(root);
		idle(20);
	}

	/** Runs ms of frames, drawing the screen each 16 ms as the display would (scrollers advance in draw). */
	private void frames(long ms) {
		Canvas screen = new Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
		for (long t = 0; t < ms; t += 16) {
			idle(16);
			activity.getWindow().getDecorView().draw(screen);
		}
	}

	private void show(View view, int w, int h) {
		show(new View[] { view }, w, h);
	}

	private void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A slow drag: the finger moves in steps of 16 ms, rests, then lifts (so no fling). */
	private void drag(View view, float x0, float y0, float x1, float y1) {
		touch(view, MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 8; i++) {
			idle(16);
			touch(view, MotionEvent.ACTION_MOVE, Math.round(x0 + (x1 - x0) * i / 8), Math.round(y0 + (y1 - y0) * i / 8));
		}
		idle(300);
		touch(view, MotionEvent.ACTION_MOVE, x1, y1); // the finger rests
		idle(16);
		touch(view, MotionEvent.ACTION_UP, x1, y1);
	}

	/** Runs the main looper, giving timer threads real time too, until done holds a value. */
	private void waitFor(Object[] done) {
		for (int i = 0; i < 100 && done[0] == null; i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle(10);
		}
	}

	private static List<String> values(String prefix, int from, int to) {
		List<String> list = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			list.add(prefix + i);
		}
		return list;
	}

	/** Picker: the entry a drag leaves in the middle is reported once it settles; the list goes round. */
	@Test
	public void pickerReportsTheEntryLeftInTheMiddle() {
		PickerView picker = new PickerView(activity);
		show(picker, 300, 500); // five rows of 100 px
		picker.setData(values("v", 0, 9));
		picker.setSelected(3);
		final String[] picked = { null };
		picker.setOnSelectListener(text -> picked[0] = text);

		drag(picker, 150, 300, 150, 95); // two rows up
		waitFor(picked);
		assertEquals("v5", picked[0]);

		picked[0] = null;
		picker.setSelected(0);
		drag(picker, 150, 200, 150, 310); // one row down from the first entry: the last one
		waitFor(picked);
		assertEquals("v9", picked[0]);
	}

	/** Wheel: the row a drag leaves in the middle becomes the adapter's selection; the wheel stops at its ends. */
	@Test
	public void wheelSelectsTheMiddleRowAndStopsAtItsEnds() {
		WheelView wheel = new WheelView(activity);
		show(wheel, 300, 500); // five rows of 100 px
		final int[] selected = { -1 };
		wheel.setViewAdapter(new WheelTextAdapter(activity, R.layout.item_wheel_view, R.id.wheel_item_text) {
			@Override
			public int getCount() {
				return 10;
			}

			@Override
			public CharSequence getItemText(int index) {
				return "item" + index;
			}

			@Override
			public void setSelectedIndex(int index) {
				selected[0] = index;
				super.setSelectedIndex(index);
			}
		});
		wheel.setCurrentItem(0);

		drag(wheel, 150, 400, 150, 190); // a little over two rows up
		assertEquals(2, selected[0]);
		drag(wheel, 150, 0, 150, 2000); // far down: the first row
		assertEquals(0, selected[0]);
		drag(wheel, 150, 2000, 150, 0); // far up: the last row
		assertEquals(9, selected[0]);
	}

	/** Ruler: each mark that passes the middle is reported, it snaps to a mark, and stops at its first value. */
	@Test
	public void rulerReportsValuesSnapsAndStopsAtItsEnds() {
		RulerWheel ruler = new RulerWheel(activity);
		show(ruler, 1000, 200);
		ruler.setData(values("", 30, 150));
		ruler.setSelectedValue("60");
		final List<String> reported = new ArrayList<String>();
		final int[] finished = { 0 };
		ruler.setScrollingListener(new RulerWheelChangeListener<String>() {
			@Override
			public void onValueChanged(RulerWheel wheel, String oldValue, String newValue) {
				reported.add(newValue);
			}

			@Override
			public void onScrollStarted(RulerWheel wheel) {
			}

			@Override
			public void onScrollFinished(RulerWheel wheel) {
				finished[0]++;
			}
		});
		int interval = (int) (10 * activity.getResources().getDisplayMetrics().density);

		drag(ruler, 500, 100, 500 - 5 * interval - interval / 5, 100); // 5.2 marks to the left
		idle(1000);
		assertEquals("65", reported.get(reported.size() - 1));
		assertEquals(1, finished[0]);

		reported.clear();
		drag(ruler, 100, 100, 100 + 6 * interval + interval * 7 / 10, 100); // 6.7 marks right: snaps on to 58
		idle(1000);
		assertEquals("58", reported.get(reported.size() - 1));

		drag(ruler, 0, 100, 999, 100); // far past the first value
		idle(1000);
		assertEquals("30", reported.get(reported.size() - 1));
		assertEquals(3, finished[0]);
	}

	/** Pull to refresh and load more: a short pull does nothing, a full one refreshes once, the end loads more once. */
	@Test
	public void refreshListRefreshesOnAFullPullAndLoadsMoreAtItsEnd() {
		RefreshListView list = new RefreshListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, values("row", 0, 39)));
		show(list, 1080, 800);
		final int[] refreshes = { 0 };
		final int[] loads = { 0 };
		list.setonRefreshListener(new RefreshListener2() {
			@Override
			public void onRefresh() {
				refreshes[0]++;
			}

			@Override
			public void onLoadMore() {
				loads[0]++;
			}
		});
		float header = 50 * activity.getResources().getDisplayMetrics().density;

		drag(list, 500, 100, 500, 100 + header); // pulls half the header: let go, nothing
		assertEquals(0, refreshes[0]);
		drag(list, 500, 100, 500, 100 + 3 * header);
		assertEquals(1, refreshes[0]);
		drag(list, 500, 100, 500, 100 + 3 * header); // a refresh already runs
		assertEquals(1, refreshes[0]);
		list.onRefreshComplete();
		idle(600);

		for (int i = 0; i < 6 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			drag(list, 500, 700, 500, 100);
			idle(100);
		}
		assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
		assertEquals(1, loads[0]);
		drag(list, 500, 700, 500, 100); // still loading
		assertEquals(1, loads[0]);
		list.onRefreshComplete();
		idle(600);
		drag(list, 500, 700, 500, 100);
		assertEquals(2, loads[0]);
		assertEquals(1, refreshes[0]);
	}

	/** Pull-to-refresh frame: a full pull over its scrolling child refreshes and moves the child down until finished. */
	@Test
	public void refreshableViewRefreshesOnAFullPull() {
		RefreshableView frame = new RefreshableView(activity);
		ScrollView content = new ScrollView(activity);
		TextView text = new TextView(activity);
		text.setText("content");
		content.addView(text);
		frame.addView(content);
		show(frame, 500, 800);
		final int[] refreshes = { 0 };
		frame.setRefreshListener(view -> refreshes[0]++);
		float header = 60 * activity.getResources().getDisplayMetrics().density;

		drag(frame, 100, 100, 100, 100 + header); // half the header
		assertEquals(0, refreshes[0]);
		assertEquals(0f, content.getTranslationY(), 0.1f);

		drag(frame, 100, 100, 100, 100 + 3 * header);
		assertEquals(1, refreshes[0]);
		assertTrue(content.getTranslationY() > 0);
		frame.finishRefresh();
		assertEquals(0f, content.getTranslationY(), 0.1f);
	}

	/** Loading, failed with retry, content: only the failed state answers a tap, with one retry. */
	@Test
	public void loadingStateSwitchesAndRetriesOnlyWhenFailed() {
		LoadingStateView state = new LoadingStateView(activity);
		show(state, 500, 500);
		final int[] retries = { 0 };
		state.setOnRetryClickListener(() -> retries[0]++);

		assertEquals(View.VISIBLE, state.getVisibility());
		state.performClick(); // still loading
		assertEquals(0, retries[0]);

		state.loadFailed();
		assertEquals(View.VISIBLE, state.getVisibility());
		assertEquals(View.VISIBLE, state.getChildAt(1).getVisibility()); // the failed picture
		state.performClick();
		assertEquals(1, retries[0]);

		state.showLoading(); // the retry reloads
		assertEquals(View.GONE, state.getChildAt(1).getVisibility());
		state.performClick();
		assertEquals(1, retries[0]);

		state.showContent();
		assertEquals(View.GONE, state.getVisibility());
	}

	/** Ripple: a tap runs the ripple and only then calls the listener, once even if tapped again meanwhile. */
	@Test
	public void rippleCallsItsListenerOnceAfterTheRipple() {
		RippleView ripple = new RippleView(activity);
		TextView face = new TextView(activity);
		face.setText("OK");
		ripple.addView(face);
		show(ripple, 300, 100);
		final int[] ripples = { 0 };
		ripple.setOnRippleCompleteListener(sender -> ripples[0]++);

		touch(ripple, MotionEvent.ACTION_DOWN, 20, 20);
		touch(ripple, MotionEvent.ACTION_UP, 20, 20);
		idle(100);
		assertEquals(0, ripples[0]);
		touch(ripple, MotionEvent.ACTION_DOWN, 200, 50);
		touch(ripple, MotionEvent.ACTION_UP, 200, 50);
		idle(600);
		assertEquals(1, ripples[0]);
	}

	/** Tab strip: one tab per page title, a tab tap shows its page, a swipe selects the next tab, the row follows. */
	@Test
	public void tabStripFollowsItsPager() {
		ViewPager pager = new ViewPager(activity);
		pager.setId(View.generateViewId());
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 20;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(container.getContext());
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return "Long page title number " + position;
			}
		});
		PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
		final int[] selected = { -1 };
		strip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selected[0] = position;
			}
		});
		strip.setViewPager(pager);
		strip.setTextColor(0xFF666666);
		strip.setSelectedTextColor(0xFFFF0000);
		show(new View[] { strip, pager }, 1080, 100, 800);
		ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
		assertEquals(20, tabs.getChildCount());
		assertEquals("Long page title number 2", ((TextView) tabs.getChildAt(2)).getText().toString());

		tabs.getChildAt(2).performClick();
		frames(500);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, selected[0]);
		assertEquals(0xFFFF0000, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
		assertEquals(0xFF666666, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());

		// A quick swipe to the left shows the next page.
		touch(pager, MotionEvent.ACTION_DOWN, 900, 400);
		for (int x = 800; x >= 200; x -= 200) {
			idle(10);
			touch(pager, MotionEvent.ACTION_MOVE, x, 400);
		}
		touch(pager, MotionEvent.ACTION_UP, 200, 400);
		frames(1000);
		assertEquals(3, pager.getCurrentItem());
		assertEquals(3, selected[0]);
		assertEquals(0xFFFF0000, ((TextView) tabs.getChildAt(3)).getCurrentTextColor());
		assertEquals(0xFF666666, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());

		pager.setCurrentItem(19, false); // the row is wider than the screen
		idle(100);
		View last = tabs.getChildAt(19);
		assertTrue(tabs.getWidth() > strip.getWidth());
		assertTrue(strip.getScrollX() > 0);
		assertTrue(last.getRight() - strip.getScrollX() <= strip.getWidth());
	}

	/** Switch: a tap turns it on (orange, knob slides right) and reports it; a second tap turns it off. */
	@Test
	public void slideSwitchTogglesSlidesAndReports() {
		SlideSwitch sw = new SlideSwitch(activity);
		show(sw, 150, 80);
		final List<Boolean> reported = new ArrayList<Boolean>();
		sw.setOnCheckedChangeListener((button, checked) -> reported.add(checked));
		final float[] knobX = { 0 };
		final int[] track = { 0 };
		Canvas canvas = new Canvas() {
			@Override
			public void drawCircle(float cx, float cy, float radius, Paint paint) {
				knobX[0] = cx;
			}

			@Override
			public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
				track[0] = paint.getColor();
			}
		};

		sw.performClick();
		idle(400);
		sw.draw(canvas);
		assertTrue(sw.isChecked());
		assertEquals(110f, knobX[0], 1f); // right end: width - height / 2
		assertEquals(0xFFFF6900, track[0]);

		sw.performClick();
		idle(400);
		sw.draw(canvas);
		assertFalse(sw.isChecked());
		assertEquals(40f, knobX[0], 1f); // left end: height / 2
		assertEquals(0xFFCCCCCC, track[0]);
		assertEquals(2, reported.size());
		assertTrue(reported.get(0));
		assertFalse(reported.get(1));
	}
}
