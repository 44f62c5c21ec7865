package unnamed;

import android.os.AsyncTask;

import com.zalriro.flypowersmart.activity.MainActivity;

/**
 * Adds the push tag "KU" off the main thread. The result string, or "Fail" on any exception, goes
 * to onTagAdded, which discards it.
 */
public class TagAddTask extends AsyncTask<Void, Void, String> {
    final MainActivity activity;

    public TagAddTask(MainActivity activity) {
        this.activity = activity;
    }

    protected String addTag(Void... voidArr) {
        String obj;
        try {
            obj = MainActivity.getPushAgent(this.activity).getTagManager().add("KU").toString();
        } catch (Exception e) {
            e.printStackTrace();
            obj = "Fail";
        }
        return obj;
    }

    protected void onTagAdded(String str) {
    }

    @Override
    protected String doInBackground(Void... voidArr) {
        return addTag(voidArr);
    }

    @Override
    protected void onPostExecute(String str) {
        onTagAdded(str);
    }
}
