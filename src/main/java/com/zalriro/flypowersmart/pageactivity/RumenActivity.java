/*
 * Shows a step guide as swipeable pages, four or five depending on the app's brand prefix, under
 * five tab labels and two rows of five step icons. onCreate looks up the tabs, title, icons and
 * back button, then builds the pager. Tab clicks and swipes go to helper listeners that receive
 * this activity and work on its selected index and icons through the static accessors. The adapter
 * inflates each page on demand and writes that page's text and image views back into the
 * activity's fields, so those fields stay null until their page has been built.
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

import unnamed.RumenBackListener;
import unnamed.RumenTabClickListener;
import unnamed.RumenPageChangeListener;
import unnamed.StatusBarHelper;

public class RumenActivity extends Activity {
    Context context = null;
    public LazyViewPager viewPager = null;
    TabHost tabHost = null;
    /**
     * Read and written here only through setSelectedIndex and getSelectedIndex, which take the
     * activity as a parameter so outside listeners can reach this private field.
     */
    private int selectedIndex = 0;
    ImageButton backButton;
	public TextView tabOne,tabTwo,tabThree,tabFour,tabFive;
	TextView titleText;
	//向导图标
	private ImageView iconOne,iconTwo,iconThree,iconFour,iconFive,
	iconSix,iconSeven,iconEight,iconNine,iconTen;
	//向导文字
	TextView infoTitle,infoValue,infoUnit,statusText,detailText,
	dataOne,dataTwo,dataThree,dataFour,dataFive,page3Text,
	valueOne,valueTwo,valueThree,durationValue;

    //提示语
    TextView hintText,hintTextFour;
    
	/**
	 * Like the page text views above, these are filled in by the adapter when their page is built,
	 * not by initViews.
	 */
	ImageView coverImage,hintImage,avatarImage;//视图背景图
	
    public static ImageView getIconSix(RumenActivity ra) {
		return ra.iconSix;
	}
	
    public static void setSelectedIndex(RumenActivity ra,int index) {
	   ra.selectedIndex = index;

     }

	public static int getSelectedIndex(RumenActivity ra) {
		return ra.selectedIndex;
	}
	
	public static ImageView getIconSeven(RumenActivity ra) {
		return ra.iconSeven;
	}
    public static ImageView getIconEight(RumenActivity ra) {
		return ra.iconEight;
	}
    public static ImageView getIconNine(RumenActivity ra) {
		return ra.iconNine;
	}
    public static ImageView getIconTen(RumenActivity ra) {
		return ra.iconTen;
	}
    public static ImageView getIconOne(RumenActivity ra) {
		return ra.iconOne;
	}

	public static ImageView getIconTwo(RumenActivity ra) {
		return ra.iconTwo;
	}

	public static ImageView getIconThree(RumenActivity ra) {
		return ra.iconThree;
	}

	public static ImageView getIconFour(RumenActivity ra) {
		return ra.iconFour;
	}

	public static ImageView getIconFive(RumenActivity ra) {
		return ra.iconFive;
	}

	/**
	 * Created during field initialization, before onCreate, with this activity passed to the
	 * listener.
	 */
	private View.OnClickListener backListener = new RumenBackListener(RumenActivity.this);
	/**
	 * Last position the adapter instantiated, which need not be the page on screen since pages can
	 * be built ahead of being shown.
	 */
	int pageIndex;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rumen);
		StatusBarHelper.setStatusBar(true, false, this, R.color.title_bg);
		context = this;
		// Tabs and icons are looked up before the pager and its change listener are attached.
		initViews();
		initViewPager();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the menu has no items.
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
		tabOne = (TextView) findViewById(R.id.activity_rumen_title_connect);
		tabTwo = (TextView) findViewById(R.id.activity_rumen_title_bat);
		tabThree = (TextView) findViewById(R.id.activity_rumen_title_stance);
		tabFour = (TextView) findViewById(R.id.activity_rumen_title_train);
		tabFive = (TextView) findViewById(R.id.activity_rumen_title_mine);
		titleText = (TextView) findViewById(R.id.activity_rumen_title);
		//添加图标
		iconOne = (ImageView) findViewById(R.id.rumen_connect_step_one);
		iconTwo = (ImageView) findViewById(R.id.rumen_bat_step_two);
		iconThree = (ImageView) findViewById(R.id.rumen_stance_step_three);
		iconFour = (ImageView) findViewById(R.id.rumen_train_step_four);
		iconFive = (ImageView) findViewById(R.id.rumen_mine_step_five);
		
		iconSix = (ImageView) findViewById(R.id.rumen_connect_step_six);
		iconSeven = (ImageView) findViewById(R.id.rumen_bat_step_seven);
		iconEight = (ImageView) findViewById(R.id.rumen_stance_step_eight);
		iconNine = (ImageView) findViewById(R.id.rumen_train_step_nine);
		iconTen = (ImageView) findViewById(R.id.rumen_mine_step_ten);
		
	    
	    backButton = (ImageButton) findViewById(R.id.title_back_button);
		backButton.setOnClickListener(backListener);

		// Tab indices 0 to 4 follow the adapter's page positions.
		tabOne.setOnClickListener(new RumenTabClickListener(RumenActivity.this, 0));

		tabTwo.setOnClickListener(new RumenTabClickListener(RumenActivity.this, 1));

		tabThree.setOnClickListener(new RumenTabClickListener(RumenActivity.this, 2));

		tabFour.setOnClickListener(new RumenTabClickListener(RumenActivity.this, 3));

		tabFive.setOnClickListener(new RumenTabClickListener(RumenActivity.this, 4));
 
	}

	private void initViewPager() {
		viewPager = (LazyViewPager) findViewById(R.id.activity_rumen_step_viewpager);
		viewPager.setAdapter(new RumenActivity.MyPagerAdapter(this));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new RumenPageChangeListener(RumenActivity.this));
	}


/**
 * Static nested adapter holding the activity so each built page can inflate from its application
 * context and publish its views into the activity's fields.
 */
public static class MyPagerAdapter extends PagerAdapter
{
  final RumenActivity activity;

  public MyPagerAdapter(RumenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    // Checked on every call: a brandPrefix exactly equal to "M4" gives 4 pages, so position 4 is
    // never built and valueOne through avatarImage stay null; any other prefix, such as "m4" or
    // "M5", gives 5.
    if (MyApplication.getInstance().brandPrefix.contentEquals("M4"))
      return 4;
    else
        return 5;
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // Each page view is its own key, since instantiateItem returns the view itself.
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    // Removes the page's view; the activity fields that point into it are not cleared, so they
    // keep referring to the detached view.
    container.removeView((View)object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    // A position outside 0 to 4 falls through every branch and returns null.
    View pageView = null;
    if (position == 0)
    {
      activity.pageIndex = 0;
      // Inflated with no parent and added to the container by hand, as the adapter must attach
      // each page before returning it.
      pageView = View.inflate(activity.getApplicationContext(), R.layout.rumen_page_1, null);
      activity.infoTitle = ((TextView)pageView.findViewById(R.id.rumen_info_title));
      activity.infoValue = ((TextView)pageView.findViewById(R.id.rumen_info_value));
      activity.infoUnit = ((TextView)pageView.findViewById(R.id.rumen_info_unit));
      activity.coverImage = ((ImageView)pageView.findViewById(R.id.rumen_cover_image));
      container.addView(pageView);
    }
    else if (position == 1)
    {
      activity.pageIndex = 1;
      pageView = View.inflate(activity.getApplicationContext(), R.layout.rumen_page_2, null);
      activity.statusText = ((TextView)pageView.findViewById(R.id.rumen_status_text));
      activity.detailText = ((TextView)pageView.findViewById(R.id.rumen_detail_text));
      activity.hintText = ((TextView)pageView.findViewById(R.id.rumen_hint_text));
      activity.hintImage = ((ImageView)pageView.findViewById(R.id.rumen_hint_image));

      // When isChinaCountry is false the hint text is made visible and the hint image gets another
      // background; otherwise the layout's defaults stay.
      if (!MyApplication.getInstance().isChinaCountry) {
        activity.hintText.setVisibility(View.VISIBLE);
        activity.hintImage.setBackgroundResource(R.drawable.rumen_hint_image);
      }
      container.addView(pageView);
    }
    else if (position == 2)
    {
      activity.pageIndex = 2;
      pageView = View.inflate(activity.getApplicationContext(), R.layout.rumen_page_3, null);
      activity.dataOne = ((TextView)pageView.findViewById(R.id.rumen_data_one));
      activity.dataTwo = ((TextView)pageView.findViewById(R.id.rumen_data_two));
      activity.dataThree = ((TextView)pageView.findViewById(R.id.rumen_data_three));
      activity.dataFour = ((TextView)pageView.findViewById(R.id.rumen_data_four));
      activity.dataFive = ((TextView)pageView.findViewById(R.id.rumen_data_five));
      container.addView(pageView);
    }
    else if (position == 3)
    {
      activity.pageIndex = 3;
      pageView = View.inflate(activity.getApplicationContext(), R.layout.rumen_page_4, null);
      // page3Text belongs to the layout for position 3, the fourth page.
      activity.page3Text = ((TextView)pageView.findViewById(R.id.rumen_page3_text));
      container.addView(pageView);
    }
    else if (position == 4)
    {
      activity.pageIndex = 4;
      pageView = View.inflate(activity.getApplicationContext(), R.layout.rumen_page_5, null);
      activity.valueOne = ((TextView)pageView.findViewById(R.id.rumen_value_one));
      activity.valueTwo = ((TextView)pageView.findViewById(R.id.rumen_value_two));
      activity.valueThree = ((TextView)pageView.findViewById(R.id.rumen_value_three));
      activity.durationValue = ((TextView)pageView.findViewById(R.id.rumen_duration_value));
      activity.hintTextFour = ((TextView)pageView.findViewById(R.id.rumen_hint_text_four));
      activity.avatarImage = ((ImageView)pageView.findViewById(R.id.rumen_avatar_image));
      // Same country switch as page 2, here for the fourth hint text and the avatar image.
      if (!MyApplication.getInstance().isChinaCountry) {
        activity.hintTextFour.setVisibility(View.VISIBLE);
        activity.avatarImage.setBackgroundResource(R.drawable.rumen_avatar_bg);
      }
      container.addView(pageView);
    }

    return pageView;
  }
}
}
