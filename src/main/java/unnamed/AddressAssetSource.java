package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Address picker data read straight from the asset countrycityprovince.sql (its INSERT rows),
 * without a database: countries, their provinces (name to id) and the provinces' cities. Used
 * outside China; CityRepository reads the same data through SQLite, where the script's UPDATE
 * rows give the Chinese names that the dialog looks up in China.
 */
public class AddressAssetSource {

	private static final Pattern ROW = Pattern.compile("INSERT INTO (\\w+) \\([^)]*\\) VALUES \\((.*)\\);");
	private static final Pattern VALUE = Pattern.compile("'((?:[^']|'')*)'");

	/** table -> rows of values in column order (ID, Name[, parent ID]) */
	private final HashMap<String, List<String[]>> tables = new HashMap<String, List<String[]>>();

	public AddressAssetSource(Context context) {
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(context.getAssets().open("countrycityprovince.sql"), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				Matcher m = ROW.matcher(line.trim());
				if (!m.matches()) {
					continue;
				}
				List<String> values = new ArrayList<String>();
				Matcher v = VALUE.matcher(m.group(2));
				while (v.find()) {
					values.add(v.group(1).replace("''", "'"));
				}
				if (!tables.containsKey(m.group(1))) {
					tables.put(m.group(1), new ArrayList<String[]>());
				}
				tables.get(m.group(1)).add(values.toArray(new String[0]));
			}
		} catch (IOException e) {
			Log.e("AddressAssetSource", e.toString());
		}
	}

	private List<String[]> rows(String table) {
		List<String[]> rows = tables.get(table);
		return rows == null ? new ArrayList<String[]>() : rows;
	}

	public List<String> getCountryNames() {
		List<String> names = new ArrayList<String>();
		for (String[] row : rows("country")) {
			names.add(row[1]);
		}
		return names;
	}

	/** The provinces of a country: name -> id. */
	public HashMap<String, Integer> getProvinceMap(String countryId) {
		HashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
		for (String[] row : rows("province")) {
			if (row[2].equals(countryId)) {
				map.put(row[1], Integer.parseInt(row[0]));
			}
		}
		return map;
	}

	/** The same as getProvinceMap: the second level under a first-level id. */
	public HashMap<String, Integer> getCityMap(String countryId) {
		return getProvinceMap(countryId);
	}

	/** The cities of a province. */
	public List<String> getCityNames(String provinceId) {
		List<String> names = new ArrayList<String>();
		for (String[] row : rows("city")) {
			if (row[2].equals(provinceId)) {
				names.add(row[1]);
			}
		}
		return names;
	}

	/** The same as getCityNames: the third level under a second-level id. */
	public List<String> getDistrictNames(String provinceId) {
		return getCityNames(provinceId);
	}
}
