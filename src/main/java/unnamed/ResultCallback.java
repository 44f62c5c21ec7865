package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * One-method callback that receives a single RecyclerView.ViewHolder.
 */
public interface ResultCallback {
    void onResult(RecyclerView.ViewHolder result);
}
