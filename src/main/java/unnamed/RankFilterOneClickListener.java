/*
 * Click handler for sort choice 1 in the ranking popup: stores 1 as tab index and sort type,
 * switches the adapter's ranking, closes the popup and relabels the sort text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.fragment.RankFragment20160425;

public class RankFilterOneClickListener implements android.view.View.OnClickListener {

    private final Drawable background;
    private final ImageView imageView;
    final RankFragment20160425 fragment;

    public RankFilterOneClickListener(RankFragment20160425 fragment, Drawable background, ImageView imageView) {
        this.fragment = fragment;
        this.background = background;
        this.imageView = imageView;
    }

    public void onClick(View v) {
        RankFragment20160425.setTabIndex(fragment, 1);
        RankFragment20160425.getRankAdapter(fragment).switchRanking(1, RankFragment20160425.getCurrentPage(fragment));
        // dismiss() runs any dismiss listener at once, so the label drawable set below replaces
        // whatever arrow that listener applies.
        RankFragment20160425.getSortPopup(fragment).dismiss();
        RankFragment20160425.getSortText(fragment).setText(fragment.getString(R.string.text_peep_world));
        // setCompoundDrawables draws nothing unless the supplied drawable already has bounds.
        RankFragment20160425.getSortText(fragment).setCompoundDrawables(null, null, background, null);
        RankFragment20160425.setSortType(fragment, 1);
        imageView.setBackground(fragment.getResources().getDrawable(R.drawable.icon_ranking_list_arrow_sel));
    }
}
