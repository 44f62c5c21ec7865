/*
 * Dismisses on every click and, for the five score views, sends a report through ZalriroApi with
 * the stored postId and context. ChoiceDialog opens it from its complaint option with the same
 * author and post ids.
 */
package unnamed;

import com.zalriro.flypowersmart.R;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Report options for one item. Each option sends postId with a score code from "1" to "5".
 */
public class ScoreDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private String postId;
    private String authorId;

    public ScoreDialog(Context context, String authorId, String postId) {
        super(context, R.style.CommonDialog);
        this.postId = postId;
        this.authorId = authorId;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means cancel and any unmatched id only close the dialog, and the report
        // call runs after the dialog is dismissed. Clicking tv_report_3_score, for example, calls
        // reportPost(postId, "3", context).
        this.dismiss();
        switch (v.getId()) {
            case R.id.tv_report_1_score:
                ZalriroApi.reportPost(postId, "1", context);
                break;
            case R.id.tv_report_2_score:
                ZalriroApi.reportPost(postId, "2", context);
                break;
            case R.id.tv_report_3_score:
                ZalriroApi.reportPost(postId, "3", context);
                break;
            case R.id.tv_report_4_score:
                ZalriroApi.reportPost(postId, "4", context);
                break;
            case R.id.tv_report_5_score:
                ZalriroApi.reportPost(postId, "5", context);
                break;
            case R.id.tv_report_cancel:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score);
        TextView tvScore1 = (TextView)findViewById(R.id.tv_report_1_score);
        TextView tvScore2 = (TextView)findViewById(R.id.tv_report_2_score);
        TextView tvScore3 = (TextView)findViewById(R.id.tv_report_3_score);
        TextView tvScore4 = (TextView)findViewById(R.id.tv_report_4_score);
        TextView tvScore5 = (TextView)findViewById(R.id.tv_report_5_score);
        TextView tvCancel = (TextView)findViewById(R.id.tv_report_cancel);

        // Every view handled in onClick is registered here. A new option needs both a registration
        // and a case, or its taps do nothing.
        tvScore1.setOnClickListener(this);
        tvScore2.setOnClickListener(this);
        tvScore3.setOnClickListener(this);
        tvScore4.setOnClickListener(this);
        tvScore5.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }
}
