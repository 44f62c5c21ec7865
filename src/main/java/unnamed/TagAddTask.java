/*
 * Adds the push tag "KU" through MainActivity's push agent on a background thread. It returns the
 * tag manager's result as text, or "Fail" if any exception is thrown, and passes it to onTagAdded,
 * which does nothing with it.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalriro.flypowersmart.activity.MainActivity;

public class TagAddTask extends AsyncTask<Void, Void, String> {
    final MainActivity activity;

    public TagAddTask(MainActivity activity) {
        this.activity = activity;
    }

    protected String addTag(Void... voidArr) {
        String result;
        try {
            result = MainActivity.getPushAgent(this.activity).getTagManager().add("KU").toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "Fail";
        }
        return result;
    }

    protected void onTagAdded(String result) {
    }

    @Override
    protected String doInBackground(Void... voidArr) {
        return addTag(voidArr);
    }

    @Override
    protected void onPostExecute(String result) {
        onTagAdded(result);
    }
}
