/*
 * Formats a number with at most one decimal place and drops a trailing zero, so 3.0 gives "3" and
 * 3.14 gives "3.1", using the default locale's separator.
 */
package unnamed;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    public static String formatDecimal(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.#");
        return decimalFormat.format(number);
    }

}
