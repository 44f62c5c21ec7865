/*
 * Hides or shows the soft keyboard for an activity, and moves an EditText's cursor to the end of
 * its text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is skipped when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN. It
        // also needs a focused view, because the window token comes from that view.
        if ((activity.getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void showKeyboard(Activity activity, EditText mEdit) {
        mEdit.requestFocus();
        // showSoftInput is called only if some view has focus after requestFocus. Flag 0 requests
        // a normal, non-forced show.
        if (activity.getCurrentFocus() != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(mEdit, 0);
    }

    public static void moveCursorToEnd(EditText et) {
        CharSequence text = et.getText();
        // Text that is not spannable is left as it is. For spannable text such as "abc", the
        // cursor moves to index 3.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
}
