/*
 * Confirm button of the update dialog: flags the app as uploading, closes the dialog and starts
 * the update activity with the stored path, file name and version.
 */
package unnamed;

import android.content.DialogInterface;

import com.zalriro.flypowersmart.fragment.SportFragmentNew;

public class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {

    private final String path;
    private final String fileName;
    private final String version;
    final SportFragmentNew fragment;

    public UpdateConfirmListener(SportFragmentNew sportFragmentNew, String path, String fileName, String version) {
        fragment = sportFragmentNew;
        this.path = path;
        this.fileName = fileName;
        this.version = version;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Set before startUpdateActivity runs, so that call already sees it true.
        SportFragmentNew.getApp(fragment).isUploading = true;
        dialog.dismiss();
        SportFragmentNew.startUpdateActivity(fragment, path, fileName, version);
    }
}
