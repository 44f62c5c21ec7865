/*
 * Invalidates every child view currently attached to MyUnity's list view on each scroll callback,
 * so they all redraw; changes of scroll state are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.zalriro.flypowersmart.activity.MyUnity;

public class ScrollInvalidateListener implements AbsListView.OnScrollListener {
    final MyUnity unity;

    public ScrollInvalidateListener(MyUnity unity) {
        this.unity = unity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // 遍历当前可见范围内的所有子视图
        for (int i = 0; i < MyUnity.getListView(unity).getChildCount(); i++) {
            // 获取当前子视图
            View childView = MyUnity.getListView(unity).getChildAt(i);
            childView.invalidate();
        }
    }
}
