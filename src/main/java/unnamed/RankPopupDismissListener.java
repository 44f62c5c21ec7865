/*
 * Restores the sort label's main arrow icon when the ranking sort popup closes.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.RankFragment20160425;

public class RankPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {

    final RankFragment20160425 fragment;

    public RankPopupDismissListener(RankFragment20160425 fragment) {
        this.fragment = fragment;
    }

    public void onDismiss() {
        Drawable drawable = fragment.getResources().getDrawable(R.drawable.icon_ranking_list_arrow_main);
        // setCompoundDrawables needs bounds; the drawable's minimum width and height draw the icon
        // at its natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        RankFragment20160425.getSortText(fragment).setCompoundDrawables(null, null, drawable, null);
    }
}
