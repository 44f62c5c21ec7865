/*
 * Shows a PK matchup between the user and an opponent taken from an AddSpeedBean, and lets the
 * user start a challenge. onCreate creates the Gson, binds the views, starts IconLoader on a new
 * thread and requests the daily task; DailyTaskCallback writes that reply into this dialog's
 * package-private fields and views. The start button dismisses the dialog and requests an
 * opponent, and PkUserCallback then opens PkResultDialog with userInfo, pkUser and dailyTask.
 * Closing posts a level event on the EventBus.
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

public class PkChallengeDialog extends Dialog implements View.OnClickListener {
    Context context;
    private ImageButton closeButton;
    private TextView opponentLevelView;
    private TextView mySpeedView;
    private TextView opponentSpeedView;
    TextView scoreView;
    AddSpeedBean addSpeedBean;
    CircleImageView myAvatarView;
    CircleImageView opponentAvatarView;
    TextView userLevelView;
    Button challengeButton;
    TextView remainingTimesView;

    UserInfo userInfo;
    PkUserBean pkUser;
    KillPkEveryDayTaskBean dailyTask;

    /**
     * Written by the IconLoader thread and read by ImageHandler after the message arrives.
     */
    Bitmap opponentBitmap;
    Bitmap myBitmap;

    /**
     * Built during field initialisation, so it delivers IconLoader's messages to the thread that
     * constructed the dialog.
     */
    Handler handler = new ImageHandler(this);
    Runnable iconLoader = new IconLoader(this);

    /**
     * Created in onCreate before any request is sent; both response callbacks parse with it.
     */
    Gson gson;

    public PkChallengeDialog(Context context, int theme, UserInfo userInfo, AddSpeedBean
            addSpeedBean) {
        super(context, theme);
        this.context = context;
        this.userInfo = userInfo;
        this.addSpeedBean = addSpeedBean;
    }

    private void bindViews() {
        opponentSpeedView = (TextView) findViewById(R.id.tv_pk_challenge_opponent_speed);
        challengeButton = (Button) findViewById(R.id.btn_pk_challenge_start);
        remainingTimesView = (TextView) findViewById(R.id.tv_pk_challenge_remaining_times);
        opponentAvatarView = (CircleImageView) findViewById(R.id.civ_pk_level_user_avatar);
        myAvatarView = (CircleImageView) findViewById(R.id.civ_pk_challenge_avatar);
        mySpeedView = (TextView) findViewById(R.id.tv_pk_challenge_speed);
        userLevelView = (TextView) findViewById(R.id.tv_pk_challenge_user_level);
        opponentLevelView = (TextView) findViewById(R.id.tv_pk_level_user_level_ball_speed);
        scoreView = (TextView) findViewById(R.id.tv_pk_challenge_score);
        closeButton = (ImageButton) findViewById(R.id.btn_close);

        closeButton.setOnClickListener(this);
        challengeButton.setOnClickListener(this);

        // Both avatars are first loaded by ImageLoader. The IconLoader thread started below then
        // sets one of them again, chosen by the PK result.
        ImageLoader.getInstance().displayImage(userInfo.errDesc.Icon, myAvatarView);
        ImageLoader.getInstance().displayImage(addSpeedBean.getErrDesc().getPKUser().getIcon(), opponentAvatarView);
        opponentLevelView.setText("Lv " + addSpeedBean.getErrDesc().getPKUser().getLevel() + " " + addSpeedBean
                .getErrDesc().getPKUser().getUserName());
        mySpeedView.setText(addSpeedBean.getErrDesc().getMySpeed() + "Km/h");
        opponentSpeedView.setText(addSpeedBean.getErrDesc().getPKUser().getSpeed() + "Km/h");

        new Thread(iconLoader).start();
    }

    /**
     * The window feature and the outside-touch rule are set before show(), because a window
     * feature has to be requested before the dialog's content is added.
     */
    final void showResultDialog(UserInfo userInfo, PkUserBean pkUser, KillPkEveryDayTaskBean dailyTask) {
        PkResultDialog dialog = new PkResultDialog(context, R.style.PkResultDialogStyle, userInfo, pkUser, dailyTask);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void loadTask() {
        HttpHelper.postJson("http://appserv.rank.example/SmashRankController/getTask", new DailyTaskCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                this.dismiss();
                // Event text is "<levelUp flag>-<level>-<levelUpNo>"
                String result = addSpeedBean.getErrDesc().getLevelUp().contentEquals("1") ? "1" :
                        "0";
                EventBus.getDefault().post(new ListItem(result + "-" + addSpeedBean.getErrDesc().getLevel() +
                        "-" + addSpeedBean.getErrDesc().getLevelUpNo(), 1, 9));
                break;
            case R.id.btn_pk_challenge_start:
                // The dialog is dismissed before the opponent request, and the result dialog is
                // opened later from PkUserCallback with the stored context. If the daily-task
                // reply has not arrived by then, dailyTask is still null when it is passed on.
                this.dismiss();
                HttpHelper.postJson("http://appserv.rank.example/SmashRankController/getPKUser",
                        new PkUserCallback(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pk_challenge);
        // Order matters here. Gson must exist before the reply to loadTask is parsed, and
        // bindViews must follow setContentView so its lookups find the views.
        gson = new Gson();
        bindViews();
        loadTask();
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogWindowAnim);
        window.setGravity(Gravity.CENTER);
        super.show();
    }
}
