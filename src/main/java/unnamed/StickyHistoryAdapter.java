/*
 * Shows training history items in a list grouped under sticky month headers, each header carrying
 * the month's total amount and total duration. The constructor computes section starts and titles
 * once, from the dates list, and these answer the SectionIndexer queries; headers and rows read
 * items. getHeaderView sets headerYear first and then calls the two month sums, which scan all
 * items and keep only that year and month. Binding the last row asks the HistoryCallback to load
 * more.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.TrainHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class StickyHistoryAdapter extends BaseAdapter implements SectionIndexer,
        StickyHeaders{
    private LayoutInflater inflater = null;
    private Context context = null;
    private List<TrainHistoryBean.ErrDesc> items;
    /**
     * One date string per list position; equal neighbouring strings form one section, and section
     * positions are indices into this list.
     */
    private List<String> dates;

    /**
     * Start position of each section, in ascending order; sectionTitles holds the dates string
     * found at each of these positions.
     */
    private int sectionStarts[];
    private String sectionTitles[];
	private HistoryCallback callback;
	/** Year part of the date of the header being bound; the month sums only count this year. */
	private String headerYear;


    public StickyHistoryAdapter(Context context,
                               List<TrainHistoryBean.ErrDesc> items, List<String> dates, HistoryCallback callback){
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.dates = dates;
        // Order matters: computeSectionTitles reads sectionStarts, so it must run after it. Both
        // arrays are built only here, from dates as it is at construction.
        sectionStarts = computeSectionStarts();
        sectionTitles = computeSectionTitles();
        this.callback = callback;
    }

	/**
     * 将每个section 的第一个位置存入
     *
     **/
	private int[] computeSectionStarts() {

        int[] positions;
        String last=null;
        String current=null;
        List<Integer> tempSectionIndices = new ArrayList<Integer>();
        // A new section starts at index 0 and wherever a string differs from the one just before
        // it, so a non-adjacent repeat opens another section: "x","x","y","x" gives starts 0, 2,
        // 3. At index 0, last is set to current, so the second check does not add 0 twice. An
        // empty dates list gives an empty array.
        for(int index=0; index<dates.size();index++){
            current = dates.get(index);
            if(index ==0){
                last = dates.get(0);
                tempSectionIndices.add(0);
            }
            if(!current.equals(last)) {
                tempSectionIndices.add(index);
            }
            last = current;
        }
        // Copies the boxed list into a plain int array in the same order.
        int tempCount=0;
        positions = new int[tempSectionIndices.size()];
        for(int value:tempSectionIndices){
            positions[tempCount]=value;
            tempCount++;
        }
        return positions;
    }

    /**
     * 按月求和
     */
    private String sumAmountForMonth(String month){
        // Adds up getAmount for every item whose month matches and whose year equals headerYear.
        // For example, two items in month 3 with amounts "5" and "7" give "12". A
        // non-integer amount throws NumberFormatException. A month other than "1" to "12" comes
        // back unchanged, not as a sum.
        int one = 0,two = 0,three = 0,fore = 0,five = 0,
                six = 0,seven = 0,eight = 0,nine = 0,ten=0,eleven = 0,tweleve = 0;
        // Each call scans the whole items list. headerYear is set by getHeaderView; while it is
        // still null no year matches and every total is 0.
        for (int i = 0; i < items.size(); i++) {
            // The year is the text before the first '-' of the item's date; items of other years
            // are skipped even when the month matches.
            if(!items.get(i).getDate().split("-")[0].equals(headerYear)){
                continue;
            }
            // The twelve checks are not chained with else, and each calls DateUtils.getMonth
            // again. The int sums wrap silently past Integer.MAX_VALUE.
            if("1".equals(DateUtils.getMonth(items.get(i).getDate()))){
                one +=Integer.parseInt(items.get(i).getAmount());
            }   if("2".equals(DateUtils.getMonth(items.get(i).getDate()))){
                two +=Integer.parseInt(items.get(i).getAmount());
            }   if("3".equals(DateUtils.getMonth(items.get(i).getDate()))){
                three +=Integer.parseInt(items.get(i).getAmount());
            }   if("4".equals(DateUtils.getMonth(items.get(i).getDate()))){
                fore +=Integer.parseInt(items.get(i).getAmount());
            }   if("5".equals(DateUtils.getMonth(items.get(i).getDate()))){
                five +=Integer.parseInt(items.get(i).getAmount());
            }   if("6".equals(DateUtils.getMonth(items.get(i).getDate()))){
                six +=Integer.parseInt(items.get(i).getAmount());
            }   if("7".equals(DateUtils.getMonth(items.get(i).getDate()))){
                seven +=Integer.parseInt(items.get(i).getAmount());
            }   if("8".equals(DateUtils.getMonth(items.get(i).getDate()))){
                eight +=Integer.parseInt(items.get(i).getAmount());
            }   if("9".equals(DateUtils.getMonth(items.get(i).getDate()))){
                nine +=Integer.parseInt(items.get(i).getAmount());
            }   if("10".equals(DateUtils.getMonth(items.get(i).getDate()))){
                ten +=Integer.parseInt(items.get(i).getAmount());
            }   if("11".equals(DateUtils.getMonth(items.get(i).getDate()))){
                eleven +=Integer.parseInt(items.get(i).getAmount());
            }   if("12".equals(DateUtils.getMonth(items.get(i).getDate()))){
                tweleve +=Integer.parseInt(items.get(i).getAmount());
            }
        }
        // All twelve totals are computed, but only the one for the requested month is returned, as
        // a decimal string.
        if("1".equals(month)){
            month = one+"";
        } else if("2".equals(month)){
            month = two+"";
        } else if("3".equals(month)){
            month = three+"";
        } else if("4".equals(month)){
            month = fore+"";
        } else if("5".equals(month)){
            month = five+"";
        } else if("6".equals(month)){
            month = six+"";
        } else if("7".equals(month)){
            month = seven+"";
        } else if("8".equals(month)){
            month = eight+"";
        } else if("9".equals(month)){
            month = nine+"";
        } else if("10".equals(month)){
            month = ten+"";
        } else if("11".equals(month)){
            month = eleven+"";
        } else if("12".equals(month)){
            month = tweleve+"";
        }

        return month;
    }

    /**
     * 按月求和
     */
    private long sumDurationForMonth(String month){
        // Works like sumAmountForMonth but on durations, adding only the part before the first '.'
        // into long totals. For example, "90.7" and "30" in the same month of headerYear give 120.
        // Each part goes through Integer.parseInt, so a part that is empty or not an integer
        // throws NumberFormatException.
        long one = 0,two = 0,three = 0,fore = 0,five = 0,
                six = 0,seven = 0,eight = 0,nine = 0,ten=0,eleven = 0,tweleve = 0;
        for (int i = 0; i < items.size(); i++) {
            if(!items.get(i).getDate().split("-")[0].equals(headerYear)){
                continue;
            }
            if("1".equals(DateUtils.getMonth(items.get(i).getDate()))){
                one +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("2".equals(DateUtils.getMonth(items.get(i).getDate()))){
                two +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("3".equals(DateUtils.getMonth(items.get(i).getDate()))){
                three +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("4".equals(DateUtils.getMonth(items.get(i).getDate()))){
                fore +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("5".equals(DateUtils.getMonth(items.get(i).getDate()))){
                five +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("6".equals(DateUtils.getMonth(items.get(i).getDate()))){
                six +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("7".equals(DateUtils.getMonth(items.get(i).getDate()))){
                seven +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("8".equals(DateUtils.getMonth(items.get(i).getDate()))){
                eight +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("9".equals(DateUtils.getMonth(items.get(i).getDate()))){
                nine +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("10".equals(DateUtils.getMonth(items.get(i).getDate()))){
                ten +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("11".equals(DateUtils.getMonth(items.get(i).getDate()))){
                eleven +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }   if("12".equals(DateUtils.getMonth(items.get(i).getDate()))){
                tweleve +=Integer.parseInt(items.get(i).getDuration().split("\\.")[0]);
            }
        }
        // one 同时作为返回值：非一月时换成对应月份的时长，未知月份为 0
        if(!"1".equals(month)){
            if("2".equals(month)){
                one = two;
            } else if("3".equals(month)){
                one = three;
            } else if("4".equals(month)){
                one = fore;
            } else if("5".equals(month)){
                one = five;
            } else if("6".equals(month)){
                one = six;
            } else if("7".equals(month)){
                one = seven;
            } else if("8".equals(month)){
                one = eight;
            } else if("9".equals(month)){
                one = nine;
            } else if("10".equals(month)){
                one = ten;
            } else if("11".equals(month)){
                one = eleven;
            } else if("12".equals(month)){
                one = tweleve;
            } else {
                one = 0;
            }
        }

        return one;
    }

    /**
     * 将每个section的title存入
     *
     **/
    private String[] computeSectionTitles() {
        String sectionTitles[];
        sectionTitles = new String[sectionStarts.length];
        // Titles line up with sectionStarts by index: starts 0, 2, 3 over dates "x","x","y","x"
        // give titles "x","y","x".
        for(int count=0; count<sectionStarts.length;count++){
            sectionTitles[count]=dates.get(sectionStarts[count]);
        }
        return sectionTitles;
    }

    /**
     * The header id is the month number alone, so rows in the same month of different years get
     * the same id; a month string that is not a number throws NumberFormatException.
     */
    @Override
    public long getHeaderId(int position) {
        return Long.parseLong(DateUtils.getMonth(items.get(position).getDate()));
    }

    /**
     * Header text comes from the item at the given position: its month plus R.string.m as the
     * label. The totals cover that month and year across all items, not just this section.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HistoryHolder holderSticky = null;
        if (convertView == null) {
            holderSticky = new HistoryHolder(this);
            convertView = inflater.inflate(R.layout.history_item_header, parent,false);
            holderSticky.dateView = (TextView) convertView.findViewById(R.id.tv_head_date);
            holderSticky.amountView = (TextView) convertView.findViewById(R.id.tv_head_count);
            holderSticky.durationView = (TextView) convertView.findViewById(R.id.tv_head_time);
            convertView.setTag(holderSticky);
        } else {
            holderSticky = (HistoryHolder) convertView.getTag();
        }
        // Must run before the sums below, which filter on headerYear; otherwise a header would use
        // the year of the header bound before it.
        headerYear = items.get(position).getDate().split("-")[0];
        holderSticky.dateView.setText(DateUtils.getMonth(items.get(position).getDate())+ResourceUtils.getString(context, R.string.m));
        // Only one of the twelve checks can match; a month outside "1" to "12" leaves the amount
        // and duration texts of a recycled header unchanged.
        if("1".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("1"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("1")));
        }
        if("2".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("2"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("2")));
        }
        if("3".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("3"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("3")));
        }
        if("4".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("4"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("4")));
        }
        if("5".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("5"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("5")));
        }
        if("6".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("6"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("6")));
        }
        if("7".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("7"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("7")));
        }
        if("8".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("8"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("8")));
        }
        if("9".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("9"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("9")));
        }
        if("10".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("10"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("10")));
        }
        if("11".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("11"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("11")));
        }
        if("12".equals(DateUtils.getMonth(items.get(position).getDate()))){
            holderSticky.amountView.setText(sumAmountForMonth("12"));
            holderSticky.durationView.setText(DateUtils.formatDuration(sumDurationForMonth("12")));
        }

        return convertView;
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

    /**
     * Clamps the section into range: with three sections, section 5 gives the start of section 2
     * and -1 gives position 0. With no sections the index becomes -1 and the array access throws.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section >= sectionStarts.length) {
            section = sectionStarts.length - 1;
        }else if(section < 0){
            section =  0;
        }
        return sectionStarts[section];
    }

    /**
     * Finds the first start greater than the position and returns the section before it. With
     * starts 0, 2, 3, position 1 gives 0, position 2 gives 1, and position 5 falls through to the
     * last section, 2. A negative position returns -1.
     */
    @Override
    public int getSectionForPosition(int position){
        for (int i = 0; i < sectionStarts.length; i++) {

            if(position < sectionStarts[i]){
                return i-1;
            }
        }
        return sectionStarts.length-1;
    }

    @Override
    public Object[] getSections() {
        // Returns the array itself, so changes made by a caller show in later calls.
        return sectionTitles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickyHolder holder = null;
        if(convertView == null){
            holder = new StickyHolder(this);
            convertView = inflater.inflate(R.layout.history_item, parent,false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_head_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_score);
            holder.speedView = (TextView) convertView.findViewById(R.id.tv_speed);
            holder.durationView = (TextView) convertView.findViewById(R.id.tv_train_time);
            convertView.setTag(holder);
        }else{
            holder = (StickyHolder) convertView.getTag();
        }
        Logger.debug("StickyListAdapter", items.get(position).getType());
        // Types "0" and "1" pick the icon; any other type keeps whatever background a recycled row
        // had.
        if("0".equals(items.get(position).getType())){
            holder.iconView.setBackgroundResource(R.drawable.free_training);
        } else if("1".equals(items.get(position).getType())){
            holder.iconView.setBackgroundResource(R.drawable.time_training);
        }
        holder.titleView.setText(items.get(position).getTitle());
        // Shows the second and third '-' parts of the date, so "YYYY-MM-DD" becomes "MM-DD"; a
        // date with fewer than three parts throws ArrayIndexOutOfBoundsException.
        holder.dateView.setText(items.get(position).getDate().split("-")[1]+"-"+ items.get(position).getDate().split("-")[2]);
        holder.speedView.setText(items.get(position).getMaxSpeed()+"km/h");
        holder.amountView.setText(items.get(position).getAmount());
        // Only the part before the '.' of the duration is parsed, as a long, then formatted by
        // DateUtils.formatDuration.
        holder.durationView.setText(DateUtils.formatDuration(Long.parseLong(items.get(position).getDuration().split("\\.")[0])));
        // Fires every time the last row is bound, including when it is bound again after
        // scrolling, so onLoadMore can be called more than once for the same list.
        if(position == items.size()-1){
        	callback.onLoadMore();
        }
        return convertView;
    }
    
    

}
