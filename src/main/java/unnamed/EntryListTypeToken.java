/*
 * Subclasses Gson's TypeToken so that the generic type ArrayList<ArrayList<Entry>> survives
 * erasure and can be handed to Gson for nested chart entry lists.
 */
package unnamed;

import com.zalriro.flypowersmart.activity.CurveActivity;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class EntryListTypeToken extends TypeToken<ArrayList<ArrayList<Entry>>>
{

    public EntryListTypeToken(CurveActivity activity)
    {
        this.activity = activity;
    }

    final CurveActivity activity;
}
