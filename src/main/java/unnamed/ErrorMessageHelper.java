package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.InfoBean;
import com.google.gson.Gson;

/**
 * Turns a server reply's ret code into a short toast.
 */
public class ErrorMessageHelper {
    private static Gson gson = new Gson();

    public static void showResultToast(String json) {
        // json must parse to an object whose ret is non-null, because switching on a null String
        // throws.
        InfoBean baseBean = gson.fromJson(json, InfoBean.class);

        // Codes are matched as strings, so "0" and "-0" differ. A success code also shows a toast.
        switch (baseBean.ret) {
            case "0":
                // Uses the application context, so no activity is needed. It must run on a thread
                // with a Looper.
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167068),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10001":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167069),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10002":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167070),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10003":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167071),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10004":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167072),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10005":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167073),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10006":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167074),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10007":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167075),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10008":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167076),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10009":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167077),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10010":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167078),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10011":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167079),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10012":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167080),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10013":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167081),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10014":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167082),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-10015":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167083),
                        Toast.LENGTH_SHORT).show();
                break;
            // -11001 shows the same string as -10011.
            case "-11001":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167079),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20000":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167084),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20001":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167085),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20002":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167086),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20003":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167087),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20004":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167088),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20005":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167089),
                        Toast.LENGTH_SHORT).show();
                break;
            case "-20006":
                Toast.makeText(MyApplication.getInstance(), MyApplication.getInstance().getString(2131167090),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                // Unlisted codes show the server's errDesc as given.
                Toast.makeText(MyApplication.getInstance(), baseBean.errDesc, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
