/*
 * Confirmation dialog for exchanging an item. It shows the remaining amount inside a fixed
 * sentence, with that amount coloured, loads the item icon from iconUrl with Universal Image
 * Loader, and sets the title and detail text. The constructor only stores these values, and
 * onCreate builds the views. The exchange button calls the ActionCallback once and dismisses,
 * while cancel only dismisses.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ExchangeDialog extends AlertDialog implements View.OnClickListener {
    private TextView tvRemainingAmount;
    private ImageView ivGoodsIcon;
    private TextView tvGoodsTitle;
    private TextView tvGoodsDetail;
    private Button cancelButton;
    private Button exchangeButton;
    private Context context;
    /**
     * Set to null after its first call, so repeated taps on the exchange button run the action
     * only once.
     */
    private ActionCallback listener;
    private String remainingAmount;
    private String iconUrl;
    private String title;
    private String detail;

    public ExchangeDialog(Context context, String remainingAmount, String iconUrl, String title,
                          String detail, ActionCallback listener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.remainingAmount = remainingAmount;
        this.iconUrl = iconUrl;
        this.title = title;
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exchange_cancel:
                this.dismiss();
                break;
            case R.id.tv_exchange_ok:
                if (listener != null) {
                    listener.onAction();
                    listener = null;
                }
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange);

        tvRemainingAmount = (TextView) findViewById(R.id.tv_remaining_amount);
        ivGoodsIcon = (ImageView) findViewById(R.id.iv_goods_icon);
        tvGoodsTitle = (TextView) findViewById(R.id.tv_goods_title);
        tvGoodsDetail = (TextView) findViewById(R.id.tv_goods_detail);
        cancelButton = (Button) findViewById(R.id.tv_exchange_cancel);
        exchangeButton = (Button) findViewById(R.id.tv_exchange_ok);

        // The span is found by searching the built text for the amount itself. With amount "120",
        // the two-character prefix puts it at start 2 and end 5, and the span colours exactly
        // those characters. A null amount makes indexOf or length() throw.
        String text = "还剩" + this.remainingAmount + "汗滴  确定兑换";
        int start = text.indexOf(this.remainingAmount);
        int end = start + this.remainingAmount.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources()
                .getColor(R.color.exchange_highlight));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either edge
        // of the amount.
        ssb.setSpan(fcs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvRemainingAmount.setText(ssb);
        ImageLoader.getInstance().displayImage(this.iconUrl, ivGoodsIcon);
        tvGoodsTitle.setText(this.title);
        tvGoodsDetail.setText(this.detail);

        cancelButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
    }
}
