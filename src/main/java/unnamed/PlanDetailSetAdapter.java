/*
 * Lists class entries whose date is today or later. The constructor and setClasses both rebuild
 * visibleClasses from the given list through filterFutureClasses, and they only read the caller's
 * list. getView fills a reused PlanDetailHolder with the week, date, title, description and
 * amount. It hides the divider on the first row and applies the application's number font.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.ClassesListData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanDetailSetAdapter extends BaseAdapter {

    public static String TAG = "PlanDetailSetAdapter";
    /**
     * Owned by the adapter and filled only by filterFutureClasses, so changes to the caller's list
     * are not seen until setClasses runs again.
     */
    private List<ClassesListData> visibleClasses;
    private Context context;

    /**
     * Empties only the filtered copy; a later setClasses call fills it again.
     */
    public void clear() {
        visibleClasses.clear();
        notifyDataSetChanged();
    }

    public PlanDetailSetAdapter(Context context, List<ClassesListData> classes) {
        this.visibleClasses = new ArrayList<ClassesListData>();
        this.context = context;
        // 课程过滤：只显示未来的课程
        filterFutureClasses(classes);
    }


    public void setClasses(List<ClassesListData> classes) {
        // 课程过滤：只显示未来的课程
        filterFutureClasses(classes);
        notifyDataSetChanged();
    }

    /**
     * @description:过滤久远的视频
     */
    private void filterFutureClasses(List<ClassesListData> classes) {
        visibleClasses.clear();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 0; i < classes.size(); i++) {
            Date curDate = new Date();//获取当前时间
            Date classDate = null;
            try {
                classDate = sdf.parse(classes.get(i).getClassDate());
            } catch (ParseException e) {
                e.printStackTrace();
                // An entry whose date does not parse is skipped instead of failing the whole list.
                continue;
            }
            //classDate是上课时间

            // 判断classDate>=当前的curDate(当前时间没过掉classDate)
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
            // The yyyyMMdd output is all digits, so parseLong always succeeds here.
            long classDay = Long.parseLong(sdf2.format(classDate).toString());
            long today = Long.parseLong(sdf2.format(curDate).toString());

            if (classDay >= today) {
                visibleClasses.add(classes.get(i));

            }
        }

    }

    @Override
    public int getCount() {
        return visibleClasses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the class entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanDetailHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_plan_set_detail, null);
            holder = new PlanDetailHolder(PlanDetailSetAdapter.this);
            holder.weekView = (TextView) convertView.findViewById(R.id.week_view);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_view);
            holder.divider = convertView.findViewById(R.id.divider_view);
            holder.titleView = (TextView) convertView.findViewById(R.id.video_title_view);
            holder.describeView = (TextView) convertView.findViewById(R.id.video_des_view);
            holder.amountView = (TextView) convertView.findViewById(R.id.amount_view);
            convertView.setTag(holder);
        } else {
            holder = (PlanDetailHolder) convertView.getTag();
        }

        //设置数字的 font
        holder.amountView.setTypeface(MyApplication.getInstance().textFont);

        holder.weekView.setText(visibleClasses.get(position).getWeek());
        holder.dateView.setText(visibleClasses.get(position).getClassDate());
        // The first row has no divider above it.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(visibleClasses.get(position).getTitle());
        holder.describeView.setText(visibleClasses.get(position).getDescribe());
        holder.amountView.setText(visibleClasses.get(position).getAmount());
        return convertView;
    }
}
