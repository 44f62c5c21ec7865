/*
 * Binds training courses to list rows. The course's state code decides which state layouts are
 * visible, the level picks a label from a string array, and counts and the percent fill the texts
 * and a progress bar. Rows are recycled through a TrainingViewHolder kept as the view tag, so
 * every bind resets each visibility it relies on. State and level arrive as strings and are
 * matched with string switches.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.TraningMainBeans.TraningData;
import com.zalriro.flypowersmart.views.TransProgress;

import java.util.List;

public class TrainingListAdapter extends BaseAdapter {

	private Context context;
	private List<TraningData> items;

	public TrainingListAdapter(Context context, List<TraningData> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrainingViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_training, null);
			holder = new TrainingViewHolder(this);

			holder.progress = (TransProgress) convertView
					.findViewById(R.id.transprogress);
			holder.activeLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_state_active);
			holder.doneLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_state_done);
			holder.waitLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_state_wait);
			holder.runLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_right_progress);
			holder.failLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_state_failed);
			holder.lockLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_lock);
			holder.stateText = (TextView) convertView
					.findViewById(R.id.tv_state_text);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.bannerView = (ImageView) convertView
					.findViewById(R.id.tv_state_cover);
			holder.extraText = (TextView) convertView
					.findViewById(R.id.tv_state_text_alter);
			holder.classView = (TextView) convertView
					.findViewById(R.id.tv_state_class);
			holder.percentView = (TextView) convertView
					.findViewById(R.id.tv_state_percent);
			holder.finishedView = (TextView) convertView
					.findViewById(R.id.tv_state_finished_count);
			holder.joinView = (TextView) convertView
					.findViewById(R.id.tv_state_join_count);
			holder.levelView = (TextView) convertView
					.findViewById(R.id.tv_state_level);
			holder.memberView = (TextView) convertView
					.findViewById(R.id.tv_state_member_count);
			convertView.setTag(holder);
		} else {
			holder = (TrainingViewHolder) convertView.getTag();
		}
		// Each listed state sets all seven visibilities and the name colour, so a recycled row
		// keeps nothing from its previous bind. An unlisted state such as "5" leaves the row as it
		// was. A null state throws NullPointerException from the string switch.
		switch (items.get(position).getState()) {
		// "0": gray name, with the wait and lock layouts shown and the status text hidden.
		case "0":
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.list_text_gray));
			holder.stateText.setVisibility(View.GONE);
			holder.activeLayout.setVisibility(View.GONE);
			holder.doneLayout.setVisibility(View.GONE);
			holder.waitLayout.setVisibility(View.VISIBLE);
			holder.runLayout.setVisibility(View.GONE);
			holder.lockLayout.setVisibility(View.VISIBLE);
			holder.failLayout.setVisibility(View.GONE);
			break;
		// "1": orange name, with the status text, active layout and progress layout shown.
		case "1":
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.accent_orange));
			holder.stateText.setVisibility(View.VISIBLE);
			holder.activeLayout.setVisibility(View.VISIBLE);
			holder.doneLayout.setVisibility(View.GONE);
			holder.waitLayout.setVisibility(View.GONE);
			holder.runLayout.setVisibility(View.VISIBLE);
			holder.lockLayout.setVisibility(View.GONE);
			holder.failLayout.setVisibility(View.GONE);
			break;
		// "2": gray name, with the done and wait layouts shown together.
		case "2":
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.list_text_gray));
			holder.stateText.setVisibility(View.GONE);
			holder.activeLayout.setVisibility(View.GONE);
			holder.doneLayout.setVisibility(View.VISIBLE);
			holder.waitLayout.setVisibility(View.VISIBLE);
			holder.runLayout.setVisibility(View.GONE);
			holder.lockLayout.setVisibility(View.GONE);
			holder.failLayout.setVisibility(View.GONE);

			break;
		// "-1": gray name, with the wait and failed layouts shown.
		case "-1":
			holder.nameView.setTextColor(context.getResources().getColor(
					R.color.list_text_gray));
			holder.stateText.setVisibility(View.GONE);
			holder.activeLayout.setVisibility(View.GONE);
			holder.doneLayout.setVisibility(View.GONE);
			holder.waitLayout.setVisibility(View.VISIBLE);
			holder.runLayout.setVisibility(View.GONE);
			holder.lockLayout.setVisibility(View.GONE);
			holder.failLayout.setVisibility(View.VISIBLE);
			break;
		}

		// Levels "1" to "3" map to indexes 0 to 2 of the level array, so "2" shows the second
		// entry. Any other value keeps the label from the row's previous bind.
		switch (items.get(position).getLevel()) {
		case "1":
			holder.levelView.setText(context.getResources().getStringArray(
					R.array.training_detail_level)[0]);
			break;
		case "2":
			holder.levelView.setText(context.getResources().getStringArray(
					R.array.training_detail_level)[1]);
			break;
		case "3":
			holder.levelView.setText(context.getResources().getStringArray(
					R.array.training_detail_level)[2]);
			break;
		default:
			break;
		}

		// memberView and joinView both show the join count followed by the members suffix.
		holder.memberView.setText(items.get(position).getJoinMember()
				+ context.getString(R.string.training_members_suffix));
		holder.joinView.setText(items.get(position).getJoinMember()
				+ context.getString(R.string.training_members_suffix));
		// Built as prefix, then the finished times, then the suffix. For example, a count of 3
		// appears between the two strings.
		holder.finishedView.setText(context
				.getString(R.string.training_finished_prefix)
				+ items.get(position).getFinishedTimes()
				+ context.getString(R.string.training_finished_suffix));

		holder.nameView.setText(items.get(position).getName());
		// Built as prefix + current + "/" + total + suffix. For example, current 2 and total 5
		// give the prefix, then 2/5, then the suffix.
		holder.classView.setText(context.getString(R.string.class_index_prefix)
				+ items.get(position).getCurClass() + "/"
				+ items.get(position).getTotalClass()
				+ context.getString(R.string.class_index_suffix));
		// The raw percent string is shown with a "%" appended. For example, "40" is shown as the
		// prefix followed by 40%.
		holder.percentView.setText(context
				.getString(R.string.training_percent_prefix)
				+ items.get(position).getPercent() + "%");
		// A maximum of 100 lets the parsed percent serve directly as the progress, so "40" fills
		// 40 of 100.
		holder.progress.setMaxCount(100.0F);
		holder.progress.setCurrentCount(NumberUtils.parseFloat(items.get(
				position).getPercent()));
		ImageLoader.getInstance().displayImage(items.get(position).getBanner(),
				holder.bannerView);
		return convertView;
	}

}
