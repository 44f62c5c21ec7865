/*
 * Dialog whose only addition is taking a theme resource id when it is built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {
    public ThemedDialog(Context context, int resId) {
        super(context, resId);
    }
}
