/*
 * Runs one speed challenge. The dialog shows both players, today's score and streak, and enables
 * the action button only for a score of 50 or more. Pressing the button sends a six-byte command
 * over the app's Bluetooth connection and sets sent. A later EventBus item with flags 15 and index
 * 1 triggers uploadSpeed once while ready and sent are both true. AddSpeedCallback handles the
 * server reply: on error it re-arms both flags, and on success it dismisses this dialog and opens
 * a rank or challenge dialog.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.beans.AddSpeedBean;
import com.zalriro.flypowersmart.beans.KillPkEveryDayTaskBean;
import com.zalriro.flypowersmart.beans.PkUserBean;
import com.zalriro.flypowersmart.beans.UserInfo;
import com.zalriro.flypowersmart.views.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

public class PkResultDialog extends Dialog implements
	View.OnClickListener
{
    private ImageButton closeButton;

    private TextView titleView;
    
    private CircleImageView rivalAvatar;
    private TextView ownName;
    private TextView scoreView;
    private TextView rivalName;
    private TextView statusView;
    private CircleImageView ownAvatar;
    private Button actionButton;

    private UserInfo userInfo;
    private PkUserBean rivalBean;
    private KillPkEveryDayTaskBean dailyTask;

    private Context context;
    private MyApplication app;
    
    /**
     * ready and sent gate the upload: both must be true, and both become false when it starts. The
     * click sets sent again, and the error path restores both.
     */
    boolean ready = true;
    boolean sent = false;
    
    public PkResultDialog(Context context, int theme, UserInfo userInfo,
	    PkUserBean rivalBean, KillPkEveryDayTaskBean dailyTask)
    {
	super(context, theme);
	this.context = context;
	this.userInfo = userInfo;
	this.rivalBean = rivalBean;
	this.dailyTask = dailyTask;
    }

    private void bindViews()
    {
	closeButton = (ImageButton) findViewById(R.id.pk_close_button);
	titleView = (TextView) findViewById(R.id.title_view);
	
	ownAvatar = (CircleImageView) findViewById(R.id.own_avatar);
	rivalAvatar = (CircleImageView) findViewById(R.id.rival_avatar);
	ownName = (TextView) findViewById(R.id.own_name);
	rivalName = (TextView) findViewById(R.id.rival_name);
	scoreView = (TextView) findViewById(R.id.score_view);
	statusView = (TextView) findViewById(R.id.status_view);
	actionButton = (Button) findViewById(R.id.action_button);

	closeButton.setOnClickListener(this);
	actionButton.setOnClickListener(this);
	
	// The score is shown as text here and parsed as an int below; a non-numeric value makes
	// parseInt throw.
	scoreView.setText(dailyTask.getErrDesc().getScore());
	// The title joins the continuous string, the day count and the suffix string.
	String title = context.getString(R.string.continuous)
		+ dailyTask.getErrDesc().getDateSmashTimes()
		+ context.getString(R.string.game_days_suffix);
	titleView.setText(title);
	ownName.setText("Lv " + this.dailyTask.getErrDesc().getLevel() + " "
			+ this.userInfo.errDesc.UserName);
	rivalName.setText("Lv " + this.rivalBean.getErrDesc().getLevel() + " "
			+ this.rivalBean.getErrDesc().getUserName());
	ImageLoader.getInstance().displayImage(this.userInfo.errDesc.Icon, ownAvatar);
	ImageLoader.getInstance().displayImage(this.rivalBean.getErrDesc().getIcon(), rivalAvatar);
	// E.g. a score of 49 disables the button and shows the daily tip, while 50 enables it.
	if (Integer.parseInt(dailyTask.getErrDesc().getScore()) < 50)
	{
	    actionButton.setEnabled(false);
	    Toast.makeText(context, ResourceUtils.getString(context, R.string.rank_tip_daily), Toast.LENGTH_LONG).show();
	}
	else
	{
	    actionButton.setEnabled(true);
	}
    }

    /**
     * Both follow-up dialogs reuse this dialog's context and user info together with the parsed
     * reply.
     */
    void showSuccessDialog(AddSpeedBean bean)
    {
	PkRankDialog dialog = new PkRankDialog(context, R.style.fullscreen, userInfo, bean);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setCanceledOnTouchOutside(false);
	dialog.show();
    }
    
    void showFailDialog(AddSpeedBean bean)
    {
	PkChallengeDialog dialog = new PkChallengeDialog(context, R.style.fullscreen_dialog, userInfo, bean);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setCanceledOnTouchOutside(false);
	dialog.show();
    }
    
    /**
     * Speed comes from bytes 4 and 5, so frame needs at least six bytes.
     */
    private void uploadSpeed(byte[] frame)
    {
	Gson gson = new Gson();
	// The value is sent as a decimal string in the speed body parameter, and AddSpeedCallback
	// handles the reply.
	int currentSpeed = ProtocolUtils.bytesToInt(frame[4], frame[5]);
	Logger.log("PK扣杀", "我的速度="+currentSpeed);
	// 上传速度
	RequestParams params = new RequestParams();
	params.addBodyParameter("speed", Integer.toString(currentSpeed));
	HttpHelper.post("http://appserv.example/SmashRankController/addSpeed", params, new AddSpeedCallback(this, gson));
    }
    
    public void sendCommand(byte[] cmd) {
	// With no connection, the command is dropped and a Bluetooth tip toast is shown.
	if (app.connection != null) {
	    app.connection.write(AppConstants.writeServiceUuid, AppConstants.writeUuid,
		    cmd);
	} else {
	    Toast.makeText(context,
		    ResourceUtils.getString(context, R.string.close_bluetooth_tip),
		    Toast.LENGTH_SHORT).show();
	}
    }
    
    @Override
    public void onClick(View v)
    {
	switch (v.getId()) {
	case R.id.action_button:
	    // The button and title are hidden and the status view is shown before the command goes
	    // out.
	    actionButton.setVisibility(View.INVISIBLE);
	    titleView.setVisibility(View.INVISIBLE);
	    statusView.setVisibility(View.VISIBLE);
	    // The same null check guards here and in sendCommand, so with no connection nothing is
	    // sent and no toast appears, yet sent still becomes true.
	    if (app.connection != null)
	    {
			byte[] pkBuffer = new byte[6];
			pkBuffer[0] = (byte)0x5f;
			pkBuffer[1] = (byte)0x60;
			pkBuffer[2] = 3;
			pkBuffer[3] = 3;
			pkBuffer[4] = 0;
			pkBuffer[5] = (byte) 0xc5;
			sendCommand(pkBuffer);
	    }
	    
	    sent = true;
	    break;

	case R.id.pk_close_button:
	    dismiss();
	    break;
	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	// Registering here lets onEventMainThread receive items; onStop unregisters.
	EventBus.getDefault().register(this);
	setContentView(R.layout.pk_entrance_dialog);
	bindViews();
	// app is set after bindViews, so click handlers and sendCommand can use it, but view binding
	// cannot.
	app = MyApplication.getInstance();
    }
    
    public void onEventMainThread(ListItem item) {
	Logger.log("PK扣杀","event.type="+item.flags);
	// Only items with flags 15 and index 1 are acted on; imageData carries the frame that
	// uploadSpeed reads.
	if (item.flags == 15) {
	    switch (item.index) {
	    case 1:
	    	if( ready && sent)
	    	{
	    		ready = false;
	    		sent = false;
	    		uploadSpeed(item.imageData);
	    	}
		break;
	    }
	}
    }

    @Override
    protected void onStop() {
	EventBus.getDefault().unregister(this);
	super.onStop();
    }
    
    @Override
    public void show()
    {
	// The window is sized to its content and centered before super.show().
	Window wind = this.getWindow();
	wind.getDecorView().setPadding(0, 0, 0, 0);
	WindowManager.LayoutParams lp = wind.getAttributes();
	lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
	lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	wind.setAttributes(lp);
	wind.setWindowAnimations(R.style.BottomDialogStyle);
	wind.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	super.show();
    }
}
