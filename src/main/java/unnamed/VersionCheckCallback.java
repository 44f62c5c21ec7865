/*
 * Handles the version-check reply. Failure shows a server-error toast. On success, a reply
 * containing "ret":"0" is parsed into UpdatedeviceBean, and the fragment's confirm dialog may open
 * with the download path, its file name and the server version.
 */
package unnamed;

import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.beans.UpdatedeviceBean;
import com.zalriro.flypowersmart.fragment.SportFragmentNew;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class VersionCheckCallback extends RequestCallBack<String> {

    private final String localVersion;
    final SportFragmentNew fragment;

    public VersionCheckCallback(SportFragmentNew sportFragmentNew, String localVersion) {
        fragment = sportFragmentNew;
        this.localVersion = localVersion;
    }

    public void onFailure(HttpException error, String msg) {
        Toast.makeText(SportFragmentNew.getAppContext(fragment).getApplicationContext(), ResourceUtils.getString(SportFragmentNew.getAppContext(fragment).getApplicationContext(), R.string.server_error), Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        LogUtils.w((new StringBuilder("=================")).append(result).toString());
        Logger.debug("version", (new StringBuilder("\u63d0\u91921")).append(result).toString());
        // The fragment's Gson is created lazily and stored back, so later calls reuse it.
        if (SportFragmentNew.getGson(fragment) == null)
            SportFragmentNew.setGson(fragment, new Gson());
        // A plain text match decides; a reply with ret as a number, or with spaces around the
        // colon, is not parsed.
        if (result.contains("\"ret\":\"0\"")) {
            UpdatedeviceBean bean = SportFragmentNew.getGson(fragment).fromJson(result, com.zalriro.flypowersmart.beans.UpdatedeviceBean.class);
            if (bean.errDesc != null) {
                String forceupdate = bean.errDesc.ForceUpdate;
                String version = bean.errDesc.Version;
                LogUtils.i(bean.errDesc.Path);
                String path = bean.errDesc.Path;
                String pathParts[] = path.split("/");
                // The last path segment is the file name, e.g. "a/b/c.bin" gives "c.bin"; split
                // drops trailing empty parts, so "a/b/" gives "b".
                String filename = pathParts[pathParts.length - 1];
                Logger.debug("version", (new StringBuilder("\u63d0\u9192")).append(NumberUtils.isNewerVersion(localVersion, version)).append(forceupdate).toString());
                // The dialog needs a newer server version, ForceUpdate equal to "1" in any case,
                // and a batteryLevel of at least 20.
                if (!NumberUtils.isNewerVersion(localVersion, version) || !forceupdate.equalsIgnoreCase("1") || SportFragmentNew.getApp(fragment).batteryLevel < 20)
                    return;
                // A dialog already showing is left alone, so repeated checks do not stack dialogs.
                if (SportFragmentNew.getConfirmDialog(fragment) != null && SportFragmentNew.getConfirmDialog(fragment).isShowing())
                    return;
                // The dialog receives the server's version; localVersion is used only in the
                // comparison.
                SportFragmentNew.showConfirmDialog(fragment, path, filename, version);
                return;
            }
        }
    }
}
