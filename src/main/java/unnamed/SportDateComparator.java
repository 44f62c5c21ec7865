/*
 * Orders SportMainBean items newest first for the sport screen.
 */
package unnamed;

import com.zalriro.flypowersmart.beans.SportMainBean;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;

import java.util.Comparator;

//比较日期  倒序排列
public class SportDateComparator implements Comparator
{
    
    final SportFragmentNew fragment;
    
    public SportDateComparator(SportFragmentNew fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public int compare(Object lhs, Object rhs)
    {
        return this.compareDates((SportMainBean) lhs, (SportMainBean) rhs);
    }

    public int compareDates(SportMainBean lhs, SportMainBean rhs)
    {

        // Swapping the operands reverses the date field's natural order: if lhs's date orders
        // before rhs's, the result is positive and lhs sorts after rhs.
        return rhs.date.compareTo(lhs.date);
    }

}
