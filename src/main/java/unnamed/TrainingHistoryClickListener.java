/*
 * Ripple click listener for the training screen's history entry. It builds an explicit intent from
 * the fragment's hosting activity to TrainingHistoryActivity and starts it through the fragment.
 */
package unnamed;

import android.content.Intent;

import com.zalriro.flypowersmart.activity.newactivity.TrainingHistoryActivity;
import com.zalriro.flypowersmart.fragment.TrainingFragment20160729;
import com.zalriro.flypowersmart.views.RippleView;

//点击历史纪录
public class TrainingHistoryClickListener implements OnRippleClickListener
{
    
    final TrainingFragment20160729 fragment;
    
    public TrainingHistoryClickListener(TrainingFragment20160729 fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onRipple(RippleView v)
    {    //点击历史纪录
        Intent i = new Intent(fragment.getActivity(), TrainingHistoryActivity.class);  //点就跳到历史纪录页面
        fragment.startActivity(i);
    }
}
