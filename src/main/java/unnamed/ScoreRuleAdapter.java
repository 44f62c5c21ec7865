/*
 * Shows ten score rules, each with a title, a point value and a description. These come from three
 * parallel arrays that the constructor builds from string resources and fixed values. Row 0 is
 * always inflated fresh and shows no score from the array. The other rows show their score and
 * hide the extra text view.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ScoreRuleAdapter extends BaseAdapter {
    private String[] titles;
    private String[] scores;
    private String[] descriptions;
    private Context context;
    /**
     * A field rather than a local, so it holds whichever holder the last getView call used.
     */
    private ScoreRuleViewHolder holder;
            
    public ScoreRuleAdapter(Context context) {
        this.context = context;
        titles = new String[] {
            context.getResources().getString(R.string.id_basic_score_rule_title_0), context.getResources().getString(R.string.id_basic_score_rule_title_1),
            context.getResources().getString(R.string.id_basic_score_rule_title_2), context.getResources().getString(R.string.id_basic_score_rule_title_3),
            context.getResources().getString(R.string.id_basic_score_rule_title_4), context.getResources().getString(R.string.id_basic_score_rule_title_5),
            context.getResources().getString(R.string.id_basic_score_rule_title_6), context.getResources().getString(R.string.id_basic_score_rule_title_7),
            context.getResources().getString(R.string.id_basic_score_rule_title_8), context.getResources().getString(R.string.id_basic_score_rule_title_9)
        };
        
        // Scores line up with titles by index. Index 0 is never displayed because row 0 skips the
        // score branch.
        scores = new String[] {
            "+5", "+1", "+8", "+8", "+5", "+15", "+5", "+50", "+20", "+80"
        };
        
        descriptions = new String[] {
            context.getResources().getString(R.string.id_basic_score_rule_0), context.getResources().getString(R.string.id_basic_score_rule_1),
            context.getResources().getString(R.string.id_basic_score_rule_2), context.getResources().getString(R.string.id_basic_score_rule_3),
            context.getResources().getString(R.string.id_basic_score_rule_4), context.getResources().getString(R.string.id_basic_score_rule_5),
            context.getResources().getString(R.string.id_basic_score_rule_6), context.getResources().getString(R.string.id_basic_score_rule_7),
            context.getResources().getString(R.string.id_basic_score_rule_8), context.getResources().getString(R.string.id_basic_score_rule_9)
        };
    }
    
    @Override
    public int getCount() {
        // The count comes from titles, so scores and descriptions need at least ten entries to
        // match.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        // Position 0 never reuses convertView, so its score and extra views always start from the
        // layout's defaults. A row inflated here may later be reused for another position, which
        // then shows the score and hides the extra view.
        if(convertView == null || position == 0) {
            convertView = View.inflate(context, R.layout.item_score_rule, null);
            holder  = new ScoreRuleViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.scoreView= (TextView) convertView.findViewById(R.id.tv_score);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);
            holder.extraView = (TextView) convertView.findViewById(R.id.tv_extra_score);
            convertView.setTag(holder);
        } else {
            holder = (ScoreRuleViewHolder) convertView.getTag();
        }
        
        holder.titleView.setText(titles[position]);
        
        // Row 0 keeps the layout's own visibility for scoreView and extraView. For example,
        // position 3 shows "+8" with the extra view gone.
        if(position != 0) {
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText(scores[position]);
            holder.extraView.setVisibility(View.GONE);
        }
        
        holder.descriptionView.setText(descriptions[position]);
        return convertView;
    }

    
}
