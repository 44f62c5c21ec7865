/*
 * List adapter for six daily tasks, built from parallel arrays indexed by position: titles from
 * string resources, icons, progress strings made from a TaskBean, and fixed point labels. getView
 * inflates item_award once for each row it creates, caches that row's three text views in a
 * TaskViewHolder2 tag, and fills them from the arrays at the row's index.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.TaskBean;

/**
 * 任务奖励标题适配器
 */
public class TaskRewardAdapter extends BaseAdapter {

    private String[] titles;
    private int[] icons;
    private String[] counts;
    /**
     * Fixed reward labels, one for each task, in the same order as titles.
     */
    private String[] pointLabels = {"+5", "+1", "+8", "+8", "+2", "+15"};
    private Context context;
    /**
     * Reassigned on every getView call, so it refers only to the row currently being bound.
     */
    private TaskViewHolder2 holder;

    /**
     * taskBean and its errDesc must be non-null; each count pairs the current value with a fixed
     * target, so Share 1 gives "1/2" and BattingTimes 7 gives "7/20".
     */
    public TaskRewardAdapter(Context context, TaskBean taskBean) {
        this.context = context;

        Resources res = context.getResources();

        // 任务
        this.titles = new String[]{
                res.getString(R.string.account_task_everyday_signin),
                res.getString(R.string.account_task_hit_balling),
                res.getString(R.string.account_task_share),
                res.getString(R.string.account_task_talk),
                res.getString(R.string.account_task_visit),
                res.getString(R.string.account_task_rank)
        };

        // 图片
        this.icons = new int[]{
                R.drawable.checkin1,
                R.drawable.pitch2,
                R.drawable.share1,
                R.drawable.discuss3,
                R.drawable.visited2,
                R.drawable.rank1,
        };

        // 任务完成情况
        this.counts = new String[]{
                (taskBean.errDesc.SignIn + "/1"),
                (taskBean.errDesc.BattingTimes) + "/20",
                (taskBean.errDesc.Share + "/2"),
                (taskBean.errDesc.AddTalk + "/2"),
                (taskBean.errDesc.AddResponse + "/5"),
                (taskBean.errDesc.Rank + "/1"),
        };

    }

    // 条目数
    @Override
    public int getCount() {
        // All four arrays must stay the same length as titles, or getView fails on an index past
        // the end of the shorter array.
        return titles.length;
    }

    // 返回具体任务类型
    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    // 转换视图
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_award, null);
            this.holder = new TaskViewHolder2();
            holder.titleView = (TextView) convertView.findViewById(R.id.award_title);
            holder.countView = (TextView) convertView.findViewById(R.id.award_status);
            holder.pointsView = (TextView) convertView.findViewById(R.id.award_gil);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder as its tag, so findViewById is not
            // repeated.
            this.holder = (TaskViewHolder2) convertView.getTag();
        }

        holder.titleView.setText(titles[pos]);
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(icons[pos]), null,
                null, null);
        holder.countView.setText(counts[pos]);
        holder.pointsView.setText(pointLabels[pos]);

        return convertView;
    }
}
