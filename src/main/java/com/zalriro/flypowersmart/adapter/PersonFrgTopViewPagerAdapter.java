/*
 * Three-page summary pager in which each page inflates layout_info_top1 and shows one of the
 * strings given at construction, with a fixed unit and caption. Position 0 shows firstValue with
 * the sum_kal and cal strings. Position 1 shows secondValue with sum_time and a blank caption, and
 * position 2 shows thirdValue with sum_jump and jumps. This class has no setters, so the values
 * stay as built and new figures need a new adapter.
 */
package com.zalriro.flypowersmart.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

public class PersonFrgTopViewPagerAdapter extends PagerAdapter {

    Context context;
    /**
     * Text for page 0, shown as given without formatting.
     */
    private String firstValue;
    private String secondValue;
    private String thirdValue;


    public PersonFrgTopViewPagerAdapter(Context context, String firstValue, String secondValue, String thirdValue) {
        this.context = context;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return 3;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = null;
        TextView valueView;
        TextView unitView;
        TextView captionView;
        view = View.inflate(context, R.layout.layout_info_top1, null);
        valueView = (TextView) view.findViewById(R.id.tv_info_top_value);
        unitView = (TextView) view.findViewById(R.id.tv_info_top_unit);
        captionView = (TextView) view.findViewById(R.id.tv_info_top_caption);

        // The view is added to the container before the switch binds its text.
        container.addView(view);
        // Only the value text gets the application's mathFont; unit and caption keep the layout's
        // font.
        valueView.setTypeface(MyApplication.getInstance().mathFont);

        switch (position) {
            case 0:
                bindFirstPage(valueView, unitView, captionView);
                break;
            case 1:
                bindSecondPage(valueView, unitView, captionView);
                break;
            case 2:
                bindThirdPage(valueView, unitView, captionView);
                break;
            default:
                view = null;
                break;
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }


    private void bindThirdPage(TextView valueView, TextView unitView, TextView captionView) {
        valueView.setText(thirdValue);
        unitView.setText(context.getString(R.string.sum_jump));
        captionView.setText(context.getString(R.string.jumps));
    }


    private void bindSecondPage(TextView valueView, TextView unitView, TextView captionView) {
        valueView.setText(secondValue);
        unitView.setText(context.getString(R.string.sum_time));
        // This page has no caption, so it is set to empty text.
        captionView.setText("");
    }


    private void bindFirstPage(TextView valueView, TextView unitView, TextView captionView) {
        valueView.setText(firstValue);
        unitView.setText(context.getString(R.string.sum_kal));
        captionView.setText(context.getString(R.string.cal));
    }
}
