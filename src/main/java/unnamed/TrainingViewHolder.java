/*
 * Holds the views of one training row: six state layouts that TrainingListAdapter toggles by state
 * code, plus the texts, progress bar and banner image it fills on each bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.views.TransProgress;

class TrainingViewHolder {
	RelativeLayout activeLayout;
	RelativeLayout doneLayout;
	RelativeLayout waitLayout;
	RelativeLayout runLayout;
	RelativeLayout lockLayout;
	RelativeLayout failLayout;
	TextView stateText;
	TextView nameView;
	TransProgress progress;
	ImageView bannerView;
	TextView extraText;
	TextView classView;
	TextView percentView;
	TextView finishedView;
	TextView joinView;
	TextView levelView;
	TextView memberView;
	
	final TrainingListAdapter owner;

	TrainingViewHolder(TrainingListAdapter adapter) {
		owner = adapter;
	}
}
