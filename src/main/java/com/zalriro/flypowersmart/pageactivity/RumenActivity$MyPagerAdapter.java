package com.zalriro.flypowersmart.pageactivity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.app.MyApplication;

public class RumenActivity$MyPagerAdapter extends PagerAdapter
{
  final RumenActivity activity;

  public RumenActivity$MyPagerAdapter(RumenActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    // Four pages when brandPrefix is exactly "M4", otherwise five. With four pages, position 4 is
    // never built and its fields stay null. brandPrefix must not be null here, or contentEquals
    // throws.
    if (MyApplication.getInstance().brandPrefix.contentEquals("M4"))
      return 4;
    else
        return 5;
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
    View pageView = null;
    if (position == 0)
    {
      // Records the position being built, which may be a neighbour of the visible page rather than
      // the page itself.
      activity.pageIndex = 0;
      // Layout and view ids are written as raw resource numbers and must equal the generated R
      // values for this build.
      pageView = View.inflate(activity.getApplicationContext(), 2130903362, null);
      activity.infoTitle = ((TextView)pageView.findViewById(2131429076));
      activity.infoValue = ((TextView)pageView.findViewById(2131429077));
      activity.infoUnit = ((TextView)pageView.findViewById(2131429078));
      activity.coverImage = ((ImageView)pageView.findViewById(2131429079));
      container.addView(pageView);
    }
    else if (position == 1)
    {
      activity.pageIndex = 1;
      pageView = View.inflate(activity.getApplicationContext(), 2130903396, null);
      activity.statusText = ((TextView)pageView.findViewById(2131429185));
      activity.detailText = ((TextView)pageView.findViewById(2131429186));
      activity.hintText = ((TextView)pageView.findViewById(2131429188));
      activity.hintImage = ((ImageView)pageView.findViewById(2131429189));

      // Outside China the hint text is shown and the hint image replaced. Otherwise the layout's
      // defaults stay.
      if (!MyApplication.getInstance().isChinaCountry) {
        activity.hintText.setVisibility(View.VISIBLE);
        activity.hintImage.setBackgroundResource(2130838149);
      }
      container.addView(pageView);
    }
    else if (position == 2)
    {
      activity.pageIndex = 2;
      pageView = View.inflate(activity.getApplicationContext(), 2130903537, null);
      activity.dataOne = ((TextView)pageView.findViewById(2131429563));
      activity.dataTwo = ((TextView)pageView.findViewById(2131429564));
      activity.dataThree = ((TextView)pageView.findViewById(2131429565));
      activity.dataFour = ((TextView)pageView.findViewById(2131429566));
      activity.dataFive = ((TextView)pageView.findViewById(2131429567));
      container.addView(pageView);
    }
    else if (position == 3)
    {
      activity.pageIndex = 3;
      pageView = View.inflate(activity.getApplicationContext(), 2130903513, null);
      activity.page3Text = ((TextView)pageView.findViewById(2131429485));
      container.addView(pageView);
    }
    else if (position == 4)
    {
      activity.pageIndex = 4;
      pageView = View.inflate(activity.getApplicationContext(), 2130903313, null);
      activity.valueOne = ((TextView)pageView.findViewById(2131428955));
      activity.valueTwo = ((TextView)pageView.findViewById(2131428956));
      activity.valueThree = ((TextView)pageView.findViewById(2131428957));
      activity.durationValue = ((TextView)pageView.findViewById(2131428958));
      activity.hintTextFour = ((TextView)pageView.findViewById(2131427716));
      activity.avatarImage = ((ImageView)pageView.findViewById(2131428959));
      if (!MyApplication.getInstance().isChinaCountry) {
        activity.hintTextFour.setVisibility(View.VISIBLE);
        activity.avatarImage.setBackgroundResource(2130837932);
      }
      container.addView(pageView);
    }

    // Any position outside 0 to 4 returns null without adding a view.
    return pageView;
  }
}
