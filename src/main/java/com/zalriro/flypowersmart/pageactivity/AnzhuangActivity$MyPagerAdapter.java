package com.zalriro.flypowersmart.pageactivity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

public class AnzhuangActivity$MyPagerAdapter extends PagerAdapter
{
  final AnzhuangActivity activity;

  public AnzhuangActivity$MyPagerAdapter(AnzhuangActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    // Fixed at three pages. instantiateItem handles positions 0 to 2 only and returns null for any
    // other position.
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
		// Inflated with no parent and then added to the container by hand. destroyItem removes the
		// same view again.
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
		// Reassigned every time page 2 is rebuilt, so the activity always holds the latest
		// instance.
		activity.guideImage = (ImageView) v.findViewById(R.id.guide_azsuccess_legend);
		// Outside China the legend background is replaced. Otherwise the layout's own image stays.
		if(!MyApplication.getInstance().isChinaCountry){
			activity.guideImage.setBackgroundResource(R.drawable.guide_guide7_pic);
		}
		container.addView(v);
	}
    return v;
  }
}
