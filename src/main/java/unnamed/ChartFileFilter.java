/*
 * Keeps only the files whose names, once URL-decoded as UTF-8, contain the keyword that
 * CurveActivity.getFileKeyword returns for the held activity.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.CurveActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ChartFileFilter
    implements FilenameFilter
{

    public ChartFileFilter(CurveActivity activity)
    {
        this.activity = activity;
    }

    public boolean accept(File dir, String name)
    {
        boolean flag = false;
        try
        {
            // The name is decoded before matching, so a file named my%20run matches the keyword my
            // run; if an encoding exception is caught, flag stays false and the file is left out.
            if (URLDecoder.decode(name, "utf8").contains(CurveActivity.getFileKeyword(activity)))
            {
                flag = true;
            }
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
        }
        return flag;
    }

    final CurveActivity activity;
}
