/*
 * Runs TrainingFragment20160729.savePlanFor for the fragment on a background thread. Any exception
 * it throws is caught and turned into a false result, and a normal return gives true.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalriro.flypowersmart.fragment.TrainingFragment20160729;

/**
 * 后台保存训练计划
 *
 */
public class TrainingLoadTask extends AsyncTask<Void, Integer, Boolean>
{
    
    final TrainingFragment20160729 fragment;
    
    public TrainingLoadTask(TrainingFragment20160729 fragment)
    {
        this.fragment = fragment;
    }

    protected Boolean savePlan(Void... params)
    {
        try
        {
            TrainingFragment20160729.savePlanFor(fragment);
        } catch (Exception e)
        {
            return false;
        }
        return true;
    }

    // 异步执行的任务
    @Override
    protected Boolean doInBackground(Void... params)
    {
        return savePlan(params);
    }
}
