/*
 * Shows a three-step guide as swipeable pages under three tab labels, with two sets of step icons.
 * onCreate looks up the tabs, icons and back button, then builds the pager. Tab clicks and swipes
 * go to helper listeners that receive this activity and work on its index and icons through the
 * static accessors. The adapter inflates each page on demand and hands the last page's guide image
 * back to the activity.
 */
package com.zalriro.flypowersmart.pageactivity;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;
import com.zalriro.flypowersmart.app.MyApplication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.views.LazyViewPager;

import unnamed.AnzhuangBackListener;
import unnamed.AnzhuangTabClickListener;
import unnamed.AnzhuangPageChangeListener;
import unnamed.StatusBarHelper;

public class AnzhuangActivity extends Activity {

	Context context = null;
	public   LazyViewPager viewPager = null;
	TabHost tabHost = null;
	public TextView tabOne,tabTwo,tabThree;
    ImageButton backButton;
    private int pendingIndex = 0;
    
    /**
     * Read and written here only through setCurrentIndex and getCurrentIndex, which take the
     * activity as a parameter so outside listeners can reach this private field.
     */
    private int currentIndex = 0;
    
    /**
     * Stays null until the adapter builds page 2, and is replaced each time that page is rebuilt.
     */
    ImageView guideImage;//向导图片
    //step图标
    private ImageView stepIconOne,stepIconTwo,stepIconThree,
    stepIconFour,stepIconFive,stepIconSix;
    /**
     * Built during field initialization, before onCreate, so the listener gets the activity
     * reference before any views exist.
     */
    private View.OnClickListener backListener = new AnzhuangBackListener(AnzhuangActivity.this);
    
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anzhuang);
		StatusBarHelper.setStatusBar(true, false, this, R.color.title_bg);
		context = this;
		// Tabs and step icons are looked up before the pager and its page-change listener are
		// attached.
		initViews();
		initViewPager();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so the options menu is empty; returning true still lets it be
		// shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initViews() {
		tabOne = (TextView) findViewById(R.id.activity_anzhuang_title_tonext);
		tabTwo = (TextView) findViewById(R.id.activity_anzhuang_title_check);
		tabThree = (TextView) findViewById(R.id.activity_anzhuang_title_success);
	    stepIconOne = (ImageView) findViewById(R.id.aztonext_step_one);
	    stepIconTwo = (ImageView) findViewById(R.id.azcheck_step_two);
	    stepIconThree = (ImageView) findViewById(R.id.azsuccess_step_three);
	    
	    stepIconFour = (ImageView) findViewById(R.id.aztonext_step_four);
	    stepIconFive = (ImageView) findViewById(R.id.azcheck_step_five);
	    stepIconSix = (ImageView) findViewById(R.id.azsuccess_step_six);
	    
	    backButton = (ImageButton) findViewById(R.id.title_back_button);
	    backButton.setOnClickListener(backListener);
	 
		// Tab indices 0, 1 and 2 match the adapter's page positions.
		tabOne.setOnClickListener(new AnzhuangTabClickListener(AnzhuangActivity.this, 0));

		tabTwo.setOnClickListener(new AnzhuangTabClickListener(AnzhuangActivity.this, 1));

		tabThree.setOnClickListener(new AnzhuangTabClickListener(AnzhuangActivity.this, 2));
  
	}

	private void initViewPager() {
		viewPager = (LazyViewPager) findViewById(R.id.activity_anzhuang_step_viewpager);
		viewPager.setAdapter(new AnzhuangActivity.MyPagerAdapter(this));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new AnzhuangPageChangeListener(AnzhuangActivity.this));
	}

	public static void setCurrentIndex(AnzhuangActivity act, int vpIndex) {
		act.currentIndex = vpIndex;
	}

	public static int getCurrentIndex(AnzhuangActivity aa) {
		return aa.currentIndex;
	}

	public static  ImageView getStepIconOne(AnzhuangActivity aa) {
		return aa.stepIconOne;
	}

	public static  ImageView getStepIconTwo(AnzhuangActivity aa) {
		return aa.stepIconTwo;
	}

	public static  ImageView getStepIconThree(AnzhuangActivity aa) {
		return aa.stepIconThree;
	}

	public static  ImageView getStepIconFour(AnzhuangActivity aa) {
		return aa.stepIconFour;
	}

	public static  ImageView getStepIconFive(AnzhuangActivity aa) {
		return aa.stepIconFive;
	}

	public static  ImageView getStepIconSix(AnzhuangActivity aa) {
		return aa.stepIconSix;
	}


/**
 * Static nested adapter that keeps the activity so pages can be inflated from its application
 * context and page 2 can hand its guide image back.
 */
public static class MyPagerAdapter extends PagerAdapter
{
  final AnzhuangActivity activity;

  public MyPagerAdapter(AnzhuangActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    // Fixed at three pages, matching the three tabs and instantiateItem's positions 0 to 2; any
    // other position would return null.
    return 3;
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
	View v = null;
	if (position == 0) {
		// Inflated with no parent and added to the container by hand, since the adapter must
		// attach the view itself before returning it.
		v = View.inflate(activity.getApplicationContext(),
				R.layout.activity_anzhuang_step_tonext, null);
		container.addView(v);
	} else if (position == 1) {
		v = View.inflate(activity.getApplicationContext(),
				R.layout.activity_anzhuang_step_check, null);
		container.addView(v);
	} else if (position == 2) {
		v = View.inflate(activity.getApplicationContext(),
				R.layout.activity_anzhuang_step_success, null);
		activity.guideImage = (ImageView) v.findViewById(R.id.guide_azsuccess_legend);
		// When isChinaCountry is false the legend keeps the layout's view but gets a different
		// background drawable.
		if(!MyApplication.getInstance().isChinaCountry){
			activity.guideImage.setBackgroundResource(R.drawable.guide_guide7_pic);
		}
		container.addView(v);
	}
    return v;
  }
}
}
