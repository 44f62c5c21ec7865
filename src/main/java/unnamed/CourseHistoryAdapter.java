/*
 * Backs a list with one row per entry of weeks, where each entry is a "week,year" key. getView
 * inflates or reuses a row through a CourseHistoryViewHolder stored as the view tag. It then
 * gathers the history records whose YearWeek and Year form that key and hands them, with the value
 * label, round bar and range label, to CourseStatsFormatter.bindWeekRound. The percent label shows
 * the first matching record's Percent, and the week label is built from the number before the
 * comma, in Chinese or English depending on MyApplication's isChinaCountry flag.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.CourseInfoBean;
import com.zalriro.flypowersmart.views.RoundBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseHistoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private Typeface typeface;
    private List<String> weeks;
    private List<CourseInfoBean.info.History> historyList;

    public CourseHistoryAdapter(Context context, List<CourseInfoBean.info.History> list, List<String> weeks) {
        this.historyList = list;
        this.context = context;
        this.weeks = weeks;
        this.inflater = LayoutInflater.from(context);
        // The typeface is loaded from assets once per adapter and shared by every row's labels, so
        // binding a row never reloads the font file.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "AkzidenzGrotesk-MediumCond.otf");
    }

    /**
     * Treats the input as a fraction: "0.4567" becomes 45.67, which is formatted with at most one
     * fraction digit as "45.7%". The format follows the default locale, so the decimal separator
     * may be a comma. Double.parseDouble throws on null or non-numeric input.
     */
    private String formatPercent(String percent) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(1);
        double temp = Double.parseDouble(percent)*100;
        return nf.format(temp) + "%";
    }

    @Override
    public int getCount() {
        // A null weeks list gives an empty list view instead of failing here.
        return weeks == null ? 0 : weeks.size();
    }

    @Override
    public Object getItem(int position) {
        return weeks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String percent = null;

        CourseHistoryViewHolder holder;
        if (convertView == null) {
            holder = new CourseHistoryViewHolder(this);

            convertView = inflater.inflate(R.layout.course_history_list_item, null);
            holder.weekLabel = (TextView) convertView.findViewById(R.id.course_progress_circle_week);
            holder.rangeLabel = (TextView) convertView.findViewById(R.id.course_info_circle_range);
            holder.percentLabel = (TextView) convertView.findViewById(R.id.course_info_circle_percent);
            holder.valueLabel = (TextView) convertView.findViewById(R.id.course_info_circle_value);
            holder.barContainer = (LinearLayout) convertView.findViewById(R.id.course_info_circle_container);
            holder.roundBar = (RoundBar) convertView.findViewById(R.id.course_info_circle_view);

            convertView.setTag(holder);
        } else {
            holder = (CourseHistoryViewHolder) convertView.getTag();
        }

        // Typefaces are set on every bind, so new and recycled rows look the same.
        holder.percentLabel.setTypeface(this.typeface);
        holder.valueLabel.setTypeface(this.typeface);
        holder.weekLabel.setTypeface(this.typeface);
        holder.rangeLabel.setTypeface(this.typeface);

        // Collect the history entries of this row's "week,year" key
        List<CourseInfoBean.info.History> weekHistory = new ArrayList<CourseInfoBean.info.History>();
        // Scans the whole history list for each row, so a row with several matching records
        // collects all of them in list order.
        for(int i = 0; i < historyList.size(); i++){
            if(weeks.get(position).contentEquals(historyList.get(i).YearWeek+","+historyList.get(i).Year)){
                weekHistory.add(historyList.get(i));
                if(weekHistory != null){
                    // percent always comes from the first match, weekHistory.get(0), even when
                    // later matches are added.
                    percent = weekHistory.get(0).Percent;
                }
            }
        }

        if(weekHistory != null) {
            CourseStatsFormatter.bindWeekRound(weekHistory, holder.valueLabel, holder.roundBar, holder.rangeLabel);
        }

        holder.percentLabel.setText(formatPercent(percent));

        if(MyApplication.getInstance().isChinaCountry){
            // split(",")[0] keeps the part before the first comma, so a key "7,…" shows as 第7周
            // here and as "7th week" in the other branch.
            holder.weekLabel.setText("第"+weeks.get(position).split(",")[0]+"周");
        } else {
            holder.weekLabel.setText(weeks.get(position).split(",")[0] + "th week");
        }
        return convertView;

    }
}
