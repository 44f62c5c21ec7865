/*
 * Receives the result of an avatar download started by FriendsListAdapter. It decodes the
 * downloaded file and shows the bitmap only if the row's avatar view still belongs to the friend
 * it was requested for.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class AvatarDownloadCallback extends RequestCallBack<File> {
    final FriendsListAdapter adapter;
    private final FriendViewHolder2 holder;
    private final int position;

    AvatarDownloadCallback(FriendsListAdapter adapter, FriendViewHolder2 holder, int position) {
	this.adapter = adapter;
	this.holder = holder;
	this.position = position;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<File> response) {
	Bitmap bitmap = BitmapFactory.decodeFile(response.result
		.getAbsolutePath());
	// The tag holds the same Icon string object that getView set, so this reference comparison
	// fails once a reused row has been bound to another friend.
	if (holder.avatarView.getTag() == adapter.friends
		.get(position).Icon) {
	    holder.avatarView.setImageBitmap(bitmap);
	}
    }
}
