/*
 * Provides a SQLite database built from the raw area resource. On first use, the resource bytes
 * are streamed into a temporary file beside the target path and then renamed onto it, so later
 * opens find the finished file and skip the copy. open() picks the path and keeps the handle in
 * the database field. close() releases it, so open() must run first. Failures while copying or
 * opening are printed and leave the handle null.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AreaDatabaseLoader {
    public static final String databaseDirectory;
    /**
     * Upper limit on bytes read per chunk while copying; a read may return fewer, and only the
     * count returned is written.
     */
    private final int bufferSize = 400000;
    private Context context;
    private SQLiteDatabase database;

    static {
        // Built once when the class loads, from the platform data directory.
        databaseDirectory = new StringBuilder("/data")
                .append(Environment.getDataDirectory().getAbsolutePath())
                .append("/com.mobkid.coolmove")
                .toString();
    }

    public AreaDatabaseLoader(Context context) {
        this.context = context;
    }

    private SQLiteDatabase openOrCopyDatabase(String databaseLocation) {
        SQLiteDatabase db = null;
        try {
            // An existing file at the location is opened as it is, so the resource is copied only
            // when that path is absent.
            if (!new File(databaseLocation).exists()) {
                InputStream in = this.context.getResources().openRawResource(R.raw.area);
                // Writing under a ".tmp" name and renaming afterwards keeps a partially written
                // copy away from the final path, which the exists check above would otherwise
                // accept as complete.
                FileOutputStream out = new FileOutputStream(databaseLocation + ".tmp");
                byte[] byt = new byte[bufferSize];
                while (true) {
                    int len = in.read(byt);
                    // read returns -1 at end of stream; 0 is also treated as the end.
                    if (len <= 0) {
                        break;
                    }
                    out.write(byt, 0, len);
                }
                out.close();
                in.close();
                if (!new File(databaseLocation + ".tmp").renameTo(new File(databaseLocation))) {
                    throw new IOException("rename failed: " + databaseLocation);
                }
            }
            // An IOException from the copy or the rename skips this call, so the method returns
            // null.
            db = SQLiteDatabase.openOrCreateDatabase(databaseLocation, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return db;
    }

    public void open() {
        // Opens area.db inside the app's database directory (AppConstants), where the country lookups read it.
        this.database = openOrCopyDatabase(new StringBuilder(String.valueOf(AppConstants.databaseDirectory)).append("/").append("area.db").toString());
    }

    public void close() {
        this.database.close();
    }
}
