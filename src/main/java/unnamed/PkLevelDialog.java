/*
 * Announces a PK level for a user: a coloured HTML title naming the user and the level, plus a
 * level name and icon chosen from nine string and drawable resources. The level arrives as a
 * string and is parsed to choose those resources. Views are bound in onCreate after the layout is
 * set, and show() centres a window sized to its content. The close button only dismisses.
 */
package unnamed;

import com.zalriro.flypowersmart.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class PkLevelDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String level;
    private String userName;
    private ImageButton closeButton;
    private ImageView levelIconView;
    private TextView levelNameView;
    private TextView titleView;

    public PkLevelDialog(Context context, int theme, String level, String userName) {
        super(context, theme);
        this.context = context;
        this.level = level;
        this.userName = userName;
    }

    /**
     * NewApi is suppressed because lint flags View.setBackground, which was added in API level 16
     * and is used in the switch below.
     */
    @SuppressLint("NewApi")
    private void bindViews() {
        closeButton = (ImageButton) findViewById(R.id.btn_close);
        titleView = (TextView) findViewById(R.id.tv_pk_level_title);
        levelNameView = (TextView) findViewById(R.id.tv_pk_level_user_level);
        levelIconView = (ImageView) findViewById(R.id.iv_pk_level_user_level);

        closeButton.setOnClickListener(this);

        // The prefix, middle text, level and suffix share the first font colour, and the user name
        // gets the second. Html.fromHtml turns the font tags into colour spans, so the view shows
        // the words without the tags.
        String title = "<font color='#003b3f'>" + context.getString(R.string.pk_level_title_prefix) +
                "</font>" +
                "<font color='#ecb962'>" + userName + "</font>" +
                "<font color='#003b3f'>" + context.getString(R.string.pk_level_title_middle) +
                level + context.getString(R.string.pk_level_title_suffix) + "</font>";
        titleView.setText(Html.fromHtml(title));

        // Level "3" selects pk_level_name_3 and pk_level_3. A number outside 1 to 9 matches no
        // case and leaves the name and icon as the layout defines them, while a non-numeric or
        // null level makes parseInt throw.
        switch (Integer.parseInt(level)) {
            case 1:
                levelNameView.setText(context.getString(R.string.pk_level_name_1));
                levelIconView.setBackground(context.getResources().getDrawable(R.drawable.pk_level_1));
                break;
            case 2:
                levelNameView.setText(context.getString(R.string.pk_level_name_2));
                levelIconView.setBackground(context.getResources().getDrawable(R.drawable.pk_level_2));
                break;
            case 3:
                levelNameView.setText(context.getString(R.string.pk_level_name_3));
                levelIconView.setBackground(context.getResources().getDrawable(R.drawable.pk_level_3));
                break;
            case 4:
                levelNameView.setText(context.getString(R.string.pk_level_name_4));
                levelIconView.setBackground(context.getResources().getDrawable(R.drawable.pk_level_4));
                break;
            case 5:
                levelNameView.setText(context.getString(R.string.pk_level_name_5));
                levelIconView.setBackground(context.getResources().getDrawable(R.drawable.pk_level_5));
                break;
            case 6:
                levelNameView.setText(context.getString(R.string.pk_level_name_6));
                levelIconView.setBackground(context.getResources().getDrawable(R.drawable.pk_level_6));
                break;
            case 7:
                levelNameView.setText(context.getString(R.string.pk_level_name_7));
                levelIconView.setBackground(context.getResources().getDrawable(R.drawable.pk_level_7));
                break;
            case 8:
                levelNameView.setText(context.getString(R.string.pk_level_name_8));
                levelIconView.setBackground(context.getResources().getDrawable(R.drawable.pk_level_8));
                break;
            case 9:
                levelNameView.setText(context.getString(R.string.pk_level_name_9));
                levelIconView.setBackground(context.getResources().getDrawable(R.drawable.pk_level_9));
                break;
        }
    }

    /**
     * Only the close button is registered, so any other id falls through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pk_level);
        bindViews();
    }

    /**
     * The attributes are applied before super.show() so the dialog first appears centred, with its
     * width and height wrapping its content, using the dialog animation style.
     */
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
