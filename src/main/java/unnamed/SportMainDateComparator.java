/*
 * Orders SportMainBeans by their date strings in ascending String order, comparing character by
 * character. Both arguments are cast, so any element that is not a SportMainBean throws
 * ClassCastException.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.CheckHistoryActivityNew;
import com.zalriro.flypowersmart.beans.SportMainBean;

import java.util.Comparator;

/**
 * 按日期排序的比较器
 */
public class SportMainDateComparator implements Comparator {
	final CheckHistoryActivityNew activity;

	public SportMainDateComparator(CheckHistoryActivityNew activity) {
		this.activity = activity;
	}

	public int compareDates(SportMainBean main1, SportMainBean main2) {
		return main1.date.compareTo(main2.date);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareDates((SportMainBean) lhs, (SportMainBean) rhs);
	}
}
