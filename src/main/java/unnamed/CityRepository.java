/*
 * Reads country, province and city names from city.db through CityDatabaseHelper. Each query opens
 * the database, collects rows into a new collection, then closes the cursor and the database, so
 * no handle outlives a call. getProvinceMap returns names keyed to their integer ID, and
 * getCityNames filters on a ProvinceID string.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityRepository {
    private CityDatabaseHelper helper;

    public CityRepository(Context context) {
        helper = new CityDatabaseHelper(context);
    }

    public List<String> getCountryNames() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase database = helper.getWritableDatabase();
        Cursor cursor = database.rawQuery("select Name from country", null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        database.close();
        return list;
    }

    public List<String> getCityNames(String provinceId) {
        List<String> list = new ArrayList<>();
        SQLiteDatabase database = helper.getWritableDatabase();
        // The id is bound as a parameter; a province with no matching rows yields an empty list.
        Cursor cursor = database.rawQuery("select Name from city where ProvinceID= ?", new String[]{provinceId});
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        database.close();
        return list;
    }

    public HashMap<String, Integer> getProvinceMap(String countryId) {
        HashMap<String, Integer> result = new HashMap<>();
        SQLiteDatabase database = helper.getWritableDatabase();
        Cursor cursor = database.query("province",
                new String[]{"Name", "ID"}, "CountryID=?",
                new String[]{countryId}, null, null, null);
        while (cursor.moveToNext()) {
            // Names are map keys, so two provinces with the same name keep only the last row's id;
            // an ID that is not a decimal integer throws NumberFormatException.
            result.put(cursor.getString(0), Integer.parseInt(cursor.getString(1)));
        }
        cursor.close();
        database.close();
        return result;
    }
}
