/*
 * Parses a JSON reply into InfoBean and shows a short toast for its ret code, using the
 * application context so no activity is needed. Known codes map to string resources named after
 * the code. Any other code shows the server's own errDesc text.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.widget.Toast;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;

public class ErrorMessageHelper {
    /**
     * One shared Gson instance is reused for every call.
     */
    private static Gson gson = new Gson();

    public static void showResultToast(String json) {
        // A null or empty json string makes fromJson return null, and a reply without ret leaves
        // ret null. In either case the switch below throws a NullPointerException.
        InfoBean baseBean = gson.fromJson(json, InfoBean.class);

        // A String switch compares with equals, so codes must match exactly, including the leading
        // minus sign.
        switch (baseBean.ret) {
            case "0":
                // Toasts have to be shown from a thread with a Looper, normally the main thread.
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_0),
                        Toast.LENGTH_SHORT).show();
                break;
            // Codes -10001 through -10015 each map to the resource with the same digits. For
            // example, "-10003" shows err_10003.
            case "-10001":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10001),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10002":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10002),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10003":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10003),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10004":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10004),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10005":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10005),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10006":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10006),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10007":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10007),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10008":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10008),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10009":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10009),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10010":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10010),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10011":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10011),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10012":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10012),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10013":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10013),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10014":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10014),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10015":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10015),
                        Toast.LENGTH_SHORT).show();
                break;
            // This code reuses err_10011 and has no resource of its own.
            case "-11001":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_10011),
                        Toast.LENGTH_SHORT).show();
                break;
            // Codes -20000 through -20006 follow the same digit-matching pattern.
            case "-20000":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_20000),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20001":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_20001),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20002":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_20002),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20003":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_20003),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20004":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_20004),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20005":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_20005),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20006":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.err_20006),
                        Toast.LENGTH_SHORT).show();
                break;
            // Any unlisted code, for example "-30000", shows the server-provided errDesc as it is.
            default:
                Toast.makeText(MyApplication.getInstance(), baseBean.errDesc, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
