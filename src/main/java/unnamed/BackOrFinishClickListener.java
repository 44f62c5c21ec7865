/*
 * Handles a back or finish click on the training detail screen. While a download is running it
 * shows a short toast and keeps the screen open; otherwise it finishes the activity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.newactivity.TraningDetailActivity;

public class BackOrFinishClickListener implements View.OnClickListener {

    final TraningDetailActivity activity;

    public BackOrFinishClickListener(TraningDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.isDownloading()){
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.download), Toast.LENGTH_SHORT).show();
        }else{
            activity.finish();
        }
    }
}
