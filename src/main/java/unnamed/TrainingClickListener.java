/*
 * Click listener for the training screen's two entries, dispatching on the clicked view's id. The
 * video-instruction entry only records an analytics event. The action-training entry opens
 * ActionTrainingActivity and records an event, but only when the application's isFirstLaunch flag
 * is false. Clicks on any other id do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.ActionTrainingActivity;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.fragment.TrainingFragmentNew;
import com.umeng.analytics.MobclickAgent;

public class  TrainingClickListener implements View.OnClickListener
{
    final TrainingFragmentNew fragment;

    public TrainingClickListener(TrainingFragmentNew fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.LlVideoinstruction: // 视频教学
                MobclickAgent.onEvent(fragment.getContext(), "TrainingVideo");
                break;
            case R.id.LlAction: // 动作训练
                if (!MyApplication.getInstance().isFirstLaunch)
                {
                    Intent intent = new Intent(fragment.getActivity(), ActionTrainingActivity.class);
                    fragment.startActivity(intent);
                    MobclickAgent.onEvent(fragment.getContext(), "MovementTraining");
                }
                break;
        }
    }
}
