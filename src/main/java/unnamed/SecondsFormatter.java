/*
 * Averages numeric strings and finds the most-played of a SportTypeAmount's six stroke counts.
 * counts and LABELS share one index order, and mostIndex picks the index that both public methods
 * use.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.SportMainBean;

import java.util.List;

/**
 * 训练和历史统计的小工具：一列数值的平均值，一天里打得最多的球路和它的次数
 */
public class SecondsFormatter {

	/** 整数字符串列表的平均值（四舍五入），空列表为 0，非数字的项不计 */
	public static int average(List<String> values) {
		int sum = 0;
		int n = 0;
		if (values != null) {
			for (String v : values) {
				try {
					sum += Integer.parseInt(v.trim());
					n++;
				} catch (RuntimeException e) {
					// 非数字的项不计
				}
			}
		}
		// Division is done in float before rounding: "3", "4", "x" gives 7 / 2 = 3.5, which rounds
		// to 4. A null entry fails in trim and is skipped like text.
		return n == 0 ? 0 : Math.round((float) sum / n);
	}

	private static final int[] LABELS = { R.string.smash, R.string.highFar, R.string.drive, R.string.parry,
			R.string.pick, R.string.cut };

	private static int[] counts(SportMainBean.SportTypeAmount amount) {
		return new int[] { NumberUtils.toInt(amount.SmashTimes), NumberUtils.toInt(amount.HighFarTimes), NumberUtils.toInt(amount.DriveTimes),
				NumberUtils.toInt(amount.ParryTimes), NumberUtils.toInt(amount.PickTimes), NumberUtils.toInt(amount.CutTimes) };
	}

	private static int mostIndex(int[] counts) {
		int best = -1;
		for (int i = 0; i < counts.length; i++) {
			// Only positive counts compete, and a tie keeps the earlier index. So {0,5,5,2,0,0}
			// gives 1 (highFar), and all zeros give -1.
			if (counts[i] > 0 && (best < 0 || counts[i] > counts[best])) {
				best = i;
			}
		}
		return best;
	}

	/** 打得最多的球路的次数 */
	public static String formatAmount(SportMainBean.SportTypeAmount amount) {
		int[] counts = counts(amount);
		int i = mostIndex(counts);
		return Integer.toString(i < 0 ? 0 : counts[i]);
	}

	/** 打得最多的球路的名称（字符串资源），没有击球时为“无数据” */
	public static int getAmountLabelRes(SportMainBean.SportTypeAmount amount) {
		int i = mostIndex(counts(amount));
		return i < 0 ? R.string.nodata : LABELS[i];
	}
}
