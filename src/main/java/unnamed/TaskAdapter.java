/*
 * Fixed list of eight tasks built from parallel arrays of titles, icons, progress descriptions and
 * reward texts, all indexed by row position. The row count comes from the titles array. The
 * descriptions are built once from the task bean in the constructor, so later changes to that bean
 * show only in a new adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.TaskBean;

public class TaskAdapter extends BaseAdapter {

	private Context context;
	//菜单标题
	private String[] titles;
	//图标
	private int[] icons;
	//描述
	private String[] descriptions;
	//奖励分数
	private String[] rewardTexts = new String[] { "+5", "+1", "+8", "+8", "+2", "+15", "+5", "+50" };

	public TaskAdapter(Context context,TaskBean task) {
		this.context = context;
		// 初始化资源
		titles = new String[] { 
			context.getResources().getString(R.string.task_sign_in),
			context.getResources().getString(R.string.task_batting), 
			context.getResources().getString(R.string.task_share),
			context.getResources().getString(R.string.task_add_talk),
			context.getResources().getString(R.string.task_add_response),
			context.getResources().getString(R.string.task_rank),
			context.getResources().getString(R.string.task_invite),
			context.getResources().getString(R.string.task_first_login) };
		icons = new int[] { R.drawable.task_icon_sign_in, R.drawable.task_icon_batting, R.drawable.task_icon_share,
				R.drawable.task_icon_add_talk, R.drawable.task_icon_response, R.drawable.task_icon_rank, R.drawable.task_icon_invite, R.drawable.task_icon_first_login };
		// Each description joins the bean's progress value with a fixed target, so a SignIn of 0
		// reads "0/1" and a BattingTimes of 7 reads "7/20".
		descriptions = new String[] { 
				task.errDesc.SignIn + "/1",
				task.errDesc.BattingTimes + "/20", 
				task.errDesc.Share + "/2",
				task.errDesc.AddTalk + "/2", 
				task.errDesc.AddResponse + "/5",
				task.errDesc.Rank + "/1",
				task.errDesc.Invite + "/X",
				task.errDesc.FirstLogin + "/1" };
	}

	@Override
	public int getCount() {
		// getView indexes every array with the same position, so all four arrays must keep eight
		// entries in the same order. A shorter array throws ArrayIndexOutOfBoundsException.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private TaskViewHolder holder ;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_task, null);
			holder = new TaskViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.task_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.task_detail);
			holder.reward = (TextView) convertView.findViewById(R.id.task_reward);
			convertView.setTag(holder);
		}else{
			holder = (TaskViewHolder) convertView.getTag();
		}
		
		holder.title.setText(titles[position]);
    	// The icon is drawn at the title's left edge at its own size, and the other three sides
    	// are cleared.
    	holder.title.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(icons[position]), null, null, null);
    	
    	holder.subtitle.setText(descriptions[position]); 
    	holder.reward.setText(rewardTexts[position]); 
		
		return convertView;
	}
}
