/*
 * Builds and maintains city.db at schema version 3 from a SQL script in the app assets. The
 * framework calls onCreate when the file is new and onUpgrade when its stored version is lower.
 * Both run the same country, province and city script, so on upgrade it runs against the tables
 * already present.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CityDatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    public CityDatabaseHelper(Context context) {
        super(context, "city.db", null, 3);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        runSqlScript(db, "countrycityprovince.sql");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        runSqlScript(db, "countrycityprovince.sql");
    }

    // Executes the asset script statement by statement; a statement ends on a line ending with ';'.
    private void runSqlScript(SQLiteDatabase db, String assetName) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(this.context.getAssets().open(assetName)));
            String sql = "";
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are joined with no separator, so a multi-line statement needs whitespace
                // at line ends or starts to keep words apart: "select a" plus "from t;" becomes
                // "select afrom t;".
                sql = new StringBuilder(String.valueOf(sql)).append(line).toString();
                if (line.trim().endsWith(";")) {
                    // All semicolons in the gathered text are removed before execSQL, which runs
                    // one statement per call.
                    db.execSQL(sql.replace(";", ""));
                    sql = "";
                }
            }
            // Closes the reader on the normal path; an error while closing is only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("db-error", e.toString());
                }
            }
        } catch (IOException e) {
            // A read or open failure stops the script where it is: statements already executed
            // stay applied and the rest are skipped.
            Log.e("db-error", e.toString());
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    Log.e("db-error", e2.toString());
                }
            }
        } catch (Throwable th) {
            // Any other throwable, such as a SQL error from execSQL, closes the reader and is
            // rethrown to the framework's caller.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e3) {
                    Log.e("db-error", e3.toString());
                }
            }
            throw th;
        }
    }
}
