/*
 * Dialog button handler that closes the update dialog; like UpdateConfirmListener it sets
 * isUploading to true, but starts no update activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;

public class UpdateDismissListener implements android.content.DialogInterface.OnClickListener {

    final SportFragmentNew fragment;

    public UpdateDismissListener(SportFragmentNew sportFragmentNew) {
        fragment = sportFragmentNew;
    }

    public void onClick(DialogInterface dialog, int which) {
        SportFragmentNew.getApp(fragment).isUploading = true;
        dialog.dismiss();
    }
}
