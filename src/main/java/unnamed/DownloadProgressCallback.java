/*
 * Reports a file download's progress over EventBus as ListItems tagged 59. It posts 0 on start, -2
 * with the total and current counts on each progress tick, 1 with "success" on completion and -1
 * on failure. The request id given at construction is sent only with the progress events.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadProgressCallback
extends RequestCallBack<File> {
    private final String requestId;

    DownloadProgressCallback(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void onFailure(HttpException httpException, String message) {
        EventBus.getDefault().post(new ListItem("", -1, 59));
    }

    /**
     * requestId must be decimal integer text, because Integer.parseInt throws
     * NumberFormatException otherwise: "12" works, while "a1" would throw on every tick.
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // -2 marks a progress update
        EventBus.getDefault().post(new ListItem(Integer.parseInt(this.requestId), total, current, -2, 59));
    }

    @Override
    public void onStart() {
        EventBus.getDefault().post(new ListItem("", 0, 59));
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        EventBus.getDefault().post(new ListItem("success", 1, 59));
    }
}
