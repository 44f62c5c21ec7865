/*
 * Accepts a file only when its URL-decoded name contains the trail type read from the StartEntry
 * given at construction.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.StartEntry;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FileNameContainsFilter implements FilenameFilter {
    final StartEntry entry;

    public FileNameContainsFilter(StartEntry entry) {
        this.entry = entry;
    }

    @Override
    public boolean accept(File dir, String name) {

        try {
            // The name is decoded as UTF-8 first, so an encoded name such as "a%20b" is matched as
            // "a b".
            if (URLDecoder.decode(name, "utf8").contains(StartEntry.getTrailType(entry))) {
                return true;
            } else {
                return false;
            }
        } catch (UnsupportedEncodingException e) {
            // If the charset is not available, the file is rejected.
            e.printStackTrace();
        }
        return false;
    }
}
