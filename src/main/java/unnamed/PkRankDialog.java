/*
 * Dialog for a PK smash challenge: it shows the user and the opponent from an AddSpeedBean with
 * their levels and speeds, then loads the daily task over HTTP. onCreate creates the Gson the
 * callbacks use, binds the views, starts the avatar thread and posts the task request;
 * TaskCallback then fills the level title, the remaining smash count and the score. Smash
 * dismisses the dialog and requests a PK user, whose callback opens a PkResultDialog. The
 * package-private fields are shared with TaskCallback, PkUserCallback2, IconLoader2 and
 * IconHandler.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalriro.flypowersmart.beans.AddSpeedBean;
import com.zalriro.flypowersmart.beans.KillPkEveryDayTaskBean;
import com.zalriro.flypowersmart.beans.PkUserBean;
import com.zalriro.flypowersmart.beans.UserInfo;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.google.gson.Gson;

public class PkRankDialog extends Dialog implements
		android.view.View.OnClickListener {

	Context context;
	UserInfo userInfo;

	CircleImageView myIcon;//我的头像
	CircleImageView pkUserIcon;//要挑战用户的头像
	private TextView pkUserInfoText;//要挑战用户的简单等级信息
	private TextView mySpeedText;//我的数据信息
	private TextView pkSpeedText;//pK用户的数据信息
	
	TextView titleText;
	TextView scoreText;	
	TextView smashTimesText;
	Button smashButton;
	private ImageButton closeButton;
	/**
	 * Used by both response callbacks; it is created in onCreate before either request is sent.
	 */
	Gson gson;
	PkUserBean pkUser;
	Bitmap myBitmap;
	Bitmap pkUserBitmap;//要挑战用户的头像信息
	AddSpeedBean speedBean;
	/**
	 * Stays null until TaskCallback succeeds; PkUserCallback2 passes whatever it holds when the PK
	 * user response arrives.
	 */
	KillPkEveryDayTaskBean task;
	
	/**
	 * A Handler built with no Looper uses the constructing thread's Looper, so results from
	 * iconLoader are applied on the thread that created this dialog.
	 */
	Handler iconHandler = new IconHandler(this);
	
	/**
	 * Runs on a plain Thread started in initViews. It writes myBitmap or pkUserBitmap before
	 * posting to iconHandler, so the handler reads a field that is already set.
	 */
	Runnable iconLoader = new IconLoader2(this);
	
	/**
	 * 加载任务
	 */
	private void loadTask() {

		// TaskCallback handles the response; it needs gson and the views, which onCreate sets up
		// before calling this.
		HttpHelper.postJson("http://appserv.example/SmashRankController/getTask",
				new TaskCallback(this));

	}
	
	/**
	 * Uses the stored context because the caller has already dismissed this dialog. The title
	 * feature is removed before show, since Android needs window features requested before the
	 * content is set.
	 */
	final void showAwardDialog(UserInfo info, PkUserBean pkUserInfo,
			KillPkEveryDayTaskBean task) {
		PkResultDialog dialog = new PkResultDialog(context,
				R.style.PkResultDialogStyle, info, pkUserInfo, task);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	private void initViews() {
		scoreText = (TextView) findViewById(R.id.tv_score);
		smashButton = (Button) findViewById(R.id.btn_smash);
		smashTimesText = (TextView) findViewById(R.id.tv_pk_times);
		pkSpeedText = (TextView) findViewById(R.id.pk_tv);
		mySpeedText = (TextView) findViewById(R.id.mytv);
		titleText = (TextView) findViewById(R.id.tv_my_name);
		pkUserInfoText = (TextView) findViewById(R.id.tv_riv_union2);
		closeButton = (ImageButton) findViewById(R.id.btn_close);
		pkUserIcon = (CircleImageView) findViewById(R.id.riv_user);
		myIcon = (CircleImageView) findViewById(R.id.riv_user2);
		closeButton.setOnClickListener(this);
		smashButton.setOnClickListener(this);
		
		// ImageLoader fills both avatars directly. The thread started below downloads one more
		// bitmap (the opponent's when the result is "1", otherwise the user's) and sets it again
		// through iconHandler.
		ImageLoader.getInstance().displayImage(userInfo.errDesc.Icon,myIcon);
		ImageLoader.getInstance().displayImage(speedBean.getErrDesc().getPKUser().getIcon(), pkUserIcon);

		// Level and name are joined with spaces; for example, level 5 gives "Lv 5 " followed by
		// the user name.
		pkUserInfoText.setText("Lv "
				+ speedBean.getErrDesc().getPKUser().getLevel() + " "
				+ speedBean.getErrDesc().getPKUser().getUserName());
		mySpeedText.setText(speedBean.getErrDesc().getMySpeed() + "Km/h");
		pkSpeedText.setText(speedBean.getErrDesc().getPKUser().getSpeed()
				+ "Km/h");
		
		new Thread(iconLoader).start();
		
	}

	public PkRankDialog(Context context, int themeResId, UserInfo userInfo,AddSpeedBean speedBean) {
		super(context, themeResId);
		this.context = context;
		this.userInfo = userInfo;
		this.speedBean =speedBean;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_smash:
			
			// The dialog is dismissed before the request; PkUserCallback2 still reads this
			// object's fields and context when the response comes back.
			dismiss();
			HttpHelper.postJson("http://appserv.example/SmashRankController/getPKUser",
					new PkUserCallback2(this));

			break;
		case R.id.btn_close:
			dismiss();
			
			// result is "1" only when levelUp equals "1", otherwise "0". For example, levelUp "1",
			// level "4" and levelUpNo "2" post the string "1-4-2" in a ListItem with 1 and 9.
			String result=speedBean.getErrDesc().getLevelUp().contentEquals("1")?"1":"0";
			EventBus.getDefault().post(new ListItem(result+"-"+speedBean.getErrDesc().getLevel()+"-"+speedBean.getErrDesc().getLevelUpNo(),1,9));
			break;

		
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_smash_rank);
		// gson must exist before loadTask so TaskCallback can parse the response.
		gson = new Gson();
		
		initViews();
		loadTask();
	}

	@Override
	public void show() {
		// Same window setup as the other dialogs: wrap-content size, centre gravity and
		// DialogAnim, applied before super.show().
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
