/*
 * Centered dialog that shows one prize from a PrizesBean list, chosen by position, and lets the
 * user exchange points for it. onCreate inflates the layout and fills the views, splitting the
 * stock amount into hundreds, tens and ones digits. A stock of zero or less marks the exchange
 * button selected. A click on an unselected button compares the user's score with the prize price,
 * then either shows a not-enough-points message or closes and opens the exchange screen.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.activity.FirstExchangeActivity;
import com.zalriro.flypowersmart.beans.PrizesBean;

public class PrizeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Holds the server response; every lookup reads prize.errDesc.Prizes at position, so position
     * must be a valid index into that list.
     */
    private PrizesBean prize;
    private int position;
    private ImageView iconView;//图片
    private Button exchangeButton;//兑换按钮
    private TextView hundredsText;//百位
    private TextView tensText;//十位
    private TextView onesText;//个位
    private TextView guidePriceText;//价值,数字
    private TextView nameText;//商品名字
    private TextView tag1Text;//标签1
    private TextView tag2Text;//标签2
    private TextView remarkText;//备注
    private TextView priceText;//需要的钻石数量,数字

    public PrizeDialog(Context context, int themeResId, PrizesBean prize, int position) {
        super(context, themeResId);
        this.context = context;
        this.prize = prize;
        this.position = position;
    }

    /*初始化View*/
    private void initViews() {
        /*初始化*/
        iconView = (ImageView) findViewById(R.id.icon_view);
        priceText = (TextView) findViewById(R.id.price_text);
        exchangeButton = (Button) findViewById(R.id.exchange_button);
        guidePriceText = (TextView) findViewById(R.id.guide_price_text);
        nameText = (TextView) findViewById(R.id.name_text);
        tag1Text = (TextView) findViewById(R.id.tag_1_text);
        tag2Text = (TextView) findViewById(R.id.tag_2_text);
        remarkText = (TextView) findViewById(R.id.remark_text);
        hundredsText = (TextView) findViewById(R.id.tv_hundreds);
        tensText = (TextView) findViewById(R.id.tv_tens);
        onesText = (TextView) findViewById(R.id.tv_ones);
        /*赋值*/
        if (null != prize) {
            ImageLoader.getInstance().displayImage(prize.errDesc.Prizes.get(position).Icon,iconView);
            priceText.setText(prize.errDesc.Prizes.get(position).Price);
            // Amount is the stock count as a string, and its characters fill the three digit views
            // right-aligned, so "45" shows 0, 4, 5 and "7" shows 0, 0, 7.
            String numString = prize.errDesc.Prizes.get(position).Amount;
            char[] number = numString.toCharArray();// 将数字字符串转化为char数组
            // Strings longer than three characters match no case and leave the digit views
            // unchanged.
            switch (number.length) {// 根据位数显示个十百位
                case 0:
                    hundredsText.setText("0");
                    tensText.setText("0");
                    onesText.setText("0");
                    break;
                case 1:
                    hundredsText.setText("0");
                    tensText.setText("0");
                    onesText.setText(String.valueOf(number[0]));
                    break;
                case 2:
                    hundredsText.setText("0");
                    tensText.setText(String.valueOf(number[0]));
                    onesText.setText(String.valueOf(number[1]));
                    break;
                case 3:
                    hundredsText.setText(String.valueOf(number[0]));
                    tensText.setText(String.valueOf(number[1]));
                    onesText.setText(String.valueOf(number[2]));
                    break;
            }
            // The selected state both goes with the out-of-stock text and makes onClick ignore
            // later clicks on the button.
            if (Integer.parseInt(numString) <= 0) {
                exchangeButton.setSelected(true);
                exchangeButton.setText("缺货");
            }
        }
        guidePriceText.setText(prize.errDesc.Prizes.get(position).GuidePrice);
        nameText.setText(prize.errDesc.Prizes.get(position).Name);
        // The first tag is shown only when present and non-empty; the second is shown whenever the
        // array has two or more entries, even if that entry is empty.
        if(prize.errDesc.Prizes.get(position).Tags.length>=1 && !prize.errDesc.Prizes.get(position).Tags[0].isEmpty() ){
            tag1Text.setVisibility(View.VISIBLE);
            tag1Text.setText(prize.errDesc.Prizes.get(position).Tags[0]);
        }
        if(prize.errDesc.Prizes.get(position).Tags.length>=2){
            tag2Text.setVisibility(View.VISIBLE);
            tag2Text.setText(prize.errDesc.Prizes.get(position).Tags[1]);
        }
        remarkText.setText(prize.errDesc.Prizes.get(position).Remark);
        /*注册事件*/
        exchangeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchange_button:{
                if(null != prize && !exchangeButton.isSelected()){
                    // Score and Price are numeric strings. For example, a score of 80 against a
                    // price of 100 gives remain -20, and the message reports 20 missing points
                    // through Math.abs.
                    int remain = Integer.parseInt(prize.errDesc.Score) - Integer.parseInt(prize.errDesc.Prizes.get(position).Price);
                    if(remain < 0){
                        String title = context.getResources().getString(R.string.not_enough_points);
                        String message = context.getResources().getString(R.string.points_missing_prefix) + String.valueOf(Math.abs(remain)) + context.getResources().getString(R.string.sweat_points_suffix);
                        // PrizeDialogCallback does nothing on confirm, so this message only
                        // informs and the prize dialog stays open.
                        MessageDialog dialog = new MessageDialog(context, title, message, new PrizeDialogCallback(this));
                        dialog.show();
                    }else{
                        // The dialog closes before the exchange screen starts, and that screen
                        // receives the score and the prize's icon, name, price and ID.
                        dismiss();
                        FirstExchangeActivity.start(context, prize.errDesc.Score, prize.errDesc.Prizes.get(position).Icon,prize.errDesc.Prizes.get(position).Name, prize.errDesc.Prizes.get(position).Price, prize.errDesc.Prizes.get(position).ID);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, since every findViewById there searches this
        // layout.
        setContentView(R.layout.dialog_prize);
        initViews();
    }

    @Override
    public void show() {
        // get the Referenct of the window
        Window window = this.getWindow();
        // set the padding of the window
        window.getDecorView().setPadding(0, 0, 0, 0);
        // get the attributes of the bottomDialog
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The attributes are changed before super.show so the dialog first appears at its content
        // size, centered, with no decor padding and with the custom animation.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.DialogWindowAnim);// 设置窗口弹出动画
        window.setGravity(Gravity.CENTER);
        super.show();
    }
}
