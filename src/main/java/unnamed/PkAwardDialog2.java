/*
 * Dialog that shows a PK award result from a PKAwardBean. onCreate inflates dialog_pk_award, then
 * bindData looks up the views and fills them according to the result's state and current number.
 * show() sizes the window to its content, centres it and applies DialogAnim before displaying it.
 * Closing dismisses the dialog and posts a ListItem on the default EventBus.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import de.greenrobot.event.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.PKAwardBean;

public class PkAwardDialog2 extends Dialog implements
		android.view.View.OnClickListener {

	private Context context;

	private ImageButton closeButton;

	private TextView awardText;// 获取奖励评分
	private TextView tipText;
	private TextView preNumberText;

	private TextView numberText;// 现在的Pk数据
	private TextView scoreText;// 现在的评分

	private PKAwardBean award = new PKAwardBean();

	public PkAwardDialog2(Context context, int themeResId, PKAwardBean award) {
		super(context, themeResId);
		this.context = context;
		this.award = award;
	}

	
	/**
	 * initView has to run first because it fills the view fields used below; bindData is called
	 * after setContentView, since findViewById needs the layout. State and current number are
	 * parsed with Integer.parseInt, so a non-numeric value throws NumberFormatException.
	 */
	private void bindData(){
		initView();
		String state = award.getErrDesc().getState();
		int curNumber = Integer.parseInt(award.getErrDesc().getCurNumber());
		// State 0 shows the award text and the previous number while curNumber is below 20. For
		// example, state "0" with curNumber 12 shows the point label plus 12, the diff message and
		// the previous number. At 20 or more, the tip text takes the previous number and
		// numberText shows the diff message instead.
		if (Integer.parseInt(state)==0) {
			tipText.setVisibility(View.INVISIBLE);
			awardText.setVisibility(View.VISIBLE);
			preNumberText.setVisibility(View.VISIBLE);
			if (curNumber<20) {
				numberText.setText(context
						.getString(R.string.point)+curNumber);
				awardText.setText(context
						.getString(R.string.your_pk_get)
						+ award.getErrDesc().getDiff()+context.getString(R.string.activity));
				preNumberText.setText(context
						.getString(R.string.pre)+award.getErrDesc().getPreNumber());
			}else{
				tipText.setVisibility(View.VISIBLE);
				awardText.setVisibility(View.INVISIBLE);
				preNumberText.setVisibility(View.INVISIBLE);
				
				numberText.setText(context
						.getString(R.string.your_pk_get)
						+ award.getErrDesc().getDiff()+context.getString(R.string.activity));
				tipText.setText(context
						.getString(R.string.pre)+award.getErrDesc().getPreNumber());
			}

		}else {
			tipText.setVisibility(View.VISIBLE);
			awardText.setVisibility(View.INVISIBLE);
			preNumberText.setVisibility(View.INVISIBLE);
			
			if (curNumber<20) {
				numberText.setText(context
						.getString(R.string.point)+curNumber);
				
				tipText.setText(context
						.getString(R.string.pre)+award.getErrDesc().getPreNumber());
				if (award.getErrDesc().getState().contentEquals("3")) {
					tipText.setText(context
							.getString(R.string.upTOProLv));
				}
			}
			
		}
			// The score is set on every path through the branches above.
			scoreText.setText(award.getErrDesc().getScore());
			
		}
		
	private void initView() {

		closeButton = (ImageButton) findViewById(R.id.btn_close);
		tipText = (TextView) findViewById(R.id.tv_warning);
		awardText = (TextView) findViewById(R.id.tv_award_info);
		preNumberText=(TextView) findViewById(R.id.tv_pre);
		numberText = (TextView) findViewById(R.id.tv_pk_number);
		scoreText = (TextView) findViewById(R.id.pk_award_score_text);

		// Only the close button gets a listener, so it is the one id onClick acts on.
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_close:
			dismiss();
			// The post comes after dismiss, so subscribers are told once the dialog is gone. The
			// meaning of the arguments belongs to ListItem.
			EventBus.getDefault().post(new ListItem("0",1,9));
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pk_award);
		bindData();
		
	}

	/**
	 * The window attributes are set before super.show() so the first frame already has
	 * wrap-content size, centre gravity and the DialogAnim animation. Zero decor padding lets the
	 * layout reach the window edges.
	 */
	@Override
	public void show() {
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		window.setWindowAnimations(R.style.DialogAnim);
		window.setGravity(Gravity.CENTER);
		super.show();
	}
}
