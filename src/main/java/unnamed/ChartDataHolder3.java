/*
 * Holds three parallel chart lists for the realtime screen: string labels and two lists of chart
 * entries. All three start empty and are filled by the message handler. Static getters expose the
 * two private entry lists, while labels is package-visible and read directly.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.newactivity.Realtime_child1Activity;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class ChartDataHolder3 {
	final Realtime_child1Activity activity;
	ArrayList<String> labels;
	private ArrayList<Entry> primaryEntries;
	private ArrayList<Entry> secondaryEntries;
	
	private ChartDataHolder3(Realtime_child1Activity activity) {
		this.activity = activity;
		this.labels = new ArrayList<>();
		this.primaryEntries = new ArrayList<>();
		this.secondaryEntries = new ArrayList<>();
	}
	
	public ChartDataHolder3(Realtime_child1Activity activity, ChartDataHolder3 marker) {
		this(activity);
	}
	
	public static ArrayList<Entry> getPrimaryEntries(ChartDataHolder3 holder) {
		return holder.primaryEntries;
	}
	
	public static ArrayList<Entry> getSecondaryEntries(ChartDataHolder3 holder) {
		return holder.secondaryEntries;
	}
}
