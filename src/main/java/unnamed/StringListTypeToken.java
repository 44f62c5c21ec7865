/*
 * Gives Gson the full ArrayList<String> type. Subclassing TypeToken keeps the type argument
 * readable at runtime through getType().
 */
package unnamed;

import com.zalriro.flypowersmart.activity.StartEntry;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StringListTypeToken extends TypeToken<ArrayList<String>> {
    final StartEntry entry;

    public StringListTypeToken(StartEntry entry) {
        this.entry = entry;
    }
}
