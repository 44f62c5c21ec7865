/*
 * Shows live swing data from a Bluetooth LE sensor and can optionally read each swing's speed
 * aloud. onResume registers the activity as the connection's broadcast listener and sends a
 * six-byte command. Data broadcasts of more than three bytes are posted to a RealTimeDataHandler
 * built in onCreate. handleData updates per-type counters, six bar charts, three gauges and two
 * hit/miss rings from fixed byte offsets. When an announcement starts, it fills countText and
 * digitList and plays a first clip. Each finished clip posts message 8 back to the handler while
 * idle is false, and the public fields and static accessors let outside code drive the next clips.
 */
package com.zalriro.flypowersmart.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;
import com.zalriro.flypowersmart.views.CircleProgress;
import com.zalriro.flypowersmart.views.CircleProgressPercent;
import com.zalriro.flypowersmart.views.RealChartView;
import com.zalriro.flypowersmart.views.TextViewAnim;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BleBroadcastListener;
import unnamed.ResourceUtils;
import unnamed.AppConstants;
import unnamed.StatusBarHelper;
import unnamed.ProtocolUtils;
import unnamed.RealTimeDataHandler;
import unnamed.ImageSwitchAnimationListener;

/**
 * Also acts as the MediaPlayer completion callback, the click handler for its four buttons, and
 * the connection's BleBroadcastListener.
 */
public class RealTimeActivity_20160425 extends Activity implements MediaPlayer.OnCompletionListener,
        View.OnClickListener, BleBroadcastListener {
    /**
     * Per-type swing counters for packet types 4 to 9, each feeding one of the six bar charts in
     * handleData.
     */
    private int count6 = 0;
    private int count4 = 0;
    private int count5 = 0;
    private int count7 = 0;
    private int count8 = 0;
    private int count9 = 0;
    /**
     * Counts every packet, including unknown types, so it is the denominator of every chart share.
     */
    private int totalCount = 0;
    /**
     * Ring counters for the secondary ring: hits are packets whose byte 15 is zero, and the total
     * grows on every packet.
     */
    private int secondaryHitCount = 0;
    private int secondaryTotal = 0;
    /**
     * The same pair for the primary ring, driven by byte 16.
     */
    private int primaryHitCount = 0;
    private int primaryTotal = 0;

    /**
     * Set back to 0 before each announcement; it is public so code outside this class can step
     * through digitList.
     */
    public int currentIndex = 0;
    /**
     * The sequence for the current announcement, rebuilt by buildDigitList or buildSingleDigit
     * from countText.
     */
    public List<Integer> digitList = new ArrayList<Integer>();
    /**
     * While false, each finished clip posts message 8 to the handler; handleData clears it and the
     * static setIdle lets other code set it again.
     */
    private boolean idle = true;
    private String countText = "";
    /**
     * Starts true and is toggled by the play button; handleData begins an announcement only while
     * it is true.
     */
    private boolean stopped = true;

    /**
     * Plays one clip from whichever id list matches the country flag, looked up by position, so
     * index must be inside that list (0 to 13 for the China list, 0 to 330 otherwise).
     */
    private void playSound(MediaPlayer mediaPlayer, int index) {
        try {
            // If the player cannot be reset, for example after release, nothing is played.
            mediaPlayer.reset();
        } catch (Exception e) {
            return;
        }

        AssetFileDescriptor afd = null;
        // The same flag chose which list onCreate built, so the list read here is the one that
        // exists; the other stays null.
        if (MyApplication.getInstance().isChinaCountry)
            afd = getResources().openRawResourceFd(chinaSoundIds.get(index));
        else
            afd = getResources().openRawResourceFd(defaultSoundIds.get(index));
        if (afd == null)
            return;

        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            // setDataSource has already taken the descriptor's data, so it is closed in finally
            // whether or not the player could use it.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static bridges that let other classes reach this activity's private members; the first
     * simply forwards to playSound.
     */
    public static void playSoundFor(RealTimeActivity_20160425 activity, MediaPlayer mediaPlayer, int index) {
        activity.playSound(mediaPlayer, index);
    }

    /**
     * Writing false here re-enables the completion chain in onCompletion; writing true stops it
     * after the current clip.
     */
    public static void setIdle(RealTimeActivity_20160425 activity, boolean idle) {
        activity.idle = idle;
    }

    /**
     * True from a tap on either scene button until the next onResume.
     */
    public static boolean isLaunchingUnity(RealTimeActivity_20160425 activity) {
        return activity.launchingUnity;
    }

    private void initHandler() {
        // Created before the views and sounds exist, so messages must not reach it before onCreate
        // has finished.
        handler = new RealTimeDataHandler(this);
    }

    /**
     * Binds every widget once; handleData and onClick rely on these fields being non-null.
     */
    private void initViews() {
        statusText = (TextView) findViewById(R.id.status_text);
        primaryHitText = (TextView) findViewById(R.id.primary_diff_text);
        realtimeButton = (Button) findViewById(R.id.real_time_button);
        practiceButton = (Button) findViewById(R.id.vr_love_button);
        summaryText = (TextView) findViewById(R.id.real_time_text);
        chartB = (RealChartView) findViewById(R.id.real_time_b);
        chartC = (RealChartView) findViewById(R.id.real_time_c);
        chartD = (RealChartView) findViewById(R.id.real_time_d);
        chartE = (RealChartView) findViewById(R.id.real_time_e);
        chartF = (RealChartView) findViewById(R.id.real_time_f);
        chartG = (RealChartView) findViewById(R.id.real_time_g);
        primaryMissText = (TextView) findViewById(R.id.primary_miss_text);
        secondaryHitText = (TextView) findViewById(R.id.second_diff_text);
        secondaryMissText = (TextView) findViewById(R.id.second_miss_text);
        primaryProgress = (CircleProgressPercent) findViewById(R.id.primary_circle);
        secondaryProgress = (CircleProgressPercent) findViewById(R.id.secondary_circle);
        leftProgress = (CircleProgress) findViewById(R.id.left_circle);
        centerProgress = (CircleProgress) findViewById(R.id.center_circle);
        rightProgress = (CircleProgress) findViewById(R.id.right_circle);
        statusImage = (ImageView) findViewById(R.id.status_image);
        backButton = (ImageButton) findViewById(R.id.go_back_button);
        playButton = (ImageButton) findViewById(R.id.play_button);
        leftValueView = (TextViewAnim) findViewById(R.id.left_value);
        centerValueView = (TextViewAnim) findViewById(R.id.center_value);
        rightValueView = (TextViewAnim) findViewById(R.id.right_value);

        // The three gauge numbers share the font held by the application object.
        leftValueView.setTypeface(MyApplication.getInstance().textFont);
        centerValueView.setTypeface(MyApplication.getInstance().textFont);
        rightValueView.setTypeface(MyApplication.getInstance().textFont);

        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        practiceButton.setOnClickListener(this);
        realtimeButton.setOnClickListener(this);

        // Starts both rings at 50 of 100 until the first packet replaces them with real counts.
        primaryProgress.setCurCount(50, 100);
        secondaryProgress.setCurCount(50, 100);
    }

    /**
     * Fourteen clip ids, so position n holds cn_count_n; buildDigitList emits digits 0 to 9 plus
     * the values 10 and 11, and handleData starts with position 13.
     */
    private void initChinaSounds() {
        chinaSoundIds = new ArrayList<Integer>();
        chinaSoundIds.add(R.raw.cn_count_0);
        chinaSoundIds.add(R.raw.cn_count_1);
        chinaSoundIds.add(R.raw.cn_count_2);
        chinaSoundIds.add(R.raw.cn_count_3);
        chinaSoundIds.add(R.raw.cn_count_4);
        chinaSoundIds.add(R.raw.cn_count_5);
        chinaSoundIds.add(R.raw.cn_count_6);
        chinaSoundIds.add(R.raw.cn_count_7);
        chinaSoundIds.add(R.raw.cn_count_8);
        chinaSoundIds.add(R.raw.cn_count_9);
        chinaSoundIds.add(R.raw.cn_count_10);
        chinaSoundIds.add(R.raw.cn_count_11);
        chinaSoundIds.add(R.raw.cn_count_12);
        chinaSoundIds.add(R.raw.cn_count_13);
        // Each init path creates its own player and registers this activity for completion, so
        // onCreate must call exactly one of them.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * Position 0 holds count_start and positions 1 to 330 hold s_1 to s_330, so position n matches
     * the clip named with n.
     */
    private void initDefaultSounds() {
        defaultSoundIds = new ArrayList<Integer>();
        String pkName = this.getPackageName();
        int resId = R.raw.count_start;
        int sId;
        defaultSoundIds.add(resId);
        // getIdentifier returns 0 when a name is missing, and that 0 is still stored, which keeps
        // the position-to-name match intact.
        for (int i = 1; i < 331; i++) {
            String path = "s_" + i;
            sId = getResources().getIdentifier(path, "raw", pkName);
            defaultSoundIds.add(sId);
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
    }

    /**
     * The whole value becomes one entry, for example "187" gives [187].
     */
    private void buildSingleDigit() {
        digitList.clear();
        digitList.add(Integer.parseInt(countText));
    }

    /**
     * Splits countText into digits and the markers 10 and 11. Examples: "235" gives [2,11,3,10,5],
     * "305" gives [3,11,0,5], "300" gives [3,11], "45" gives [4,10,5], "40" gives [4,10], "10"
     * gives [1,10], "7" gives [7]. countText must hold a plain non-negative integer or parseInt
     * throws.
     */
    public void buildDigitList() {
        digitList.clear();
        // Covers three-digit values that are not whole hundreds; the hundreds digit is followed by
        // 11.
        if (Integer.parseInt(countText) > 100
                && Integer.parseInt(countText) % 100 != 0) {
            digitList.add(Integer.parseInt(countText.substring(0, 1)));
            digitList.add(11);
            // A zero tens digit is added without the 10 marker, as in "305".
            if (Integer.parseInt(countText.substring(1, 2)) != 0) {
                digitList.add(Integer.parseInt(countText.substring(1, 2)));
                digitList.add(10);
            } else {
                digitList.add(Integer.parseInt(countText.substring(1, 2)));
            }
            // The trailing part is added only when it is non-zero, so "230" ends after
            // [2,11,3,10].
            if (Integer.parseInt(countText.substring(2)) != 0)
                digitList.add(Integer.parseInt(countText.substring(2)));
        } else if (Integer.parseInt(countText) % 100 == 0
                && Integer.parseInt(countText) > 99) {
            digitList.add(Integer.parseInt(countText.substring(0, 1)));
            digitList.add(11);
        } else if (Integer.parseInt(countText) < 100
                && Integer.parseInt(countText) > 10
                && Integer.parseInt(countText) % 10 != 0) {
            digitList.add(Integer.parseInt(countText.substring(0, 1)));
            digitList.add(10);
            digitList.add(Integer.parseInt(countText.substring(1)));
        } else if (Integer.parseInt(countText) % 10 == 0 && Integer.parseInt(countText) < 100 && Integer.parseInt(countText) > 9) {
            digitList.add(Integer.parseInt(countText.substring(0, 1)));
            digitList.add(10);
        } else {
            // Reached for 0 to 9 and also for exactly 100, where 100 % 100 == 0 already matched
            // the branch above.
            digitList.add(Integer.parseInt(countText.substring(0)));
        }
    }

    /**
     * Runs for every broadcast from the connection and reacts to three actions by their string
     * value.
     */
    @Override
    public void onBroadcastHandled(Context context, Intent intent, String address, String characteristic) {
        String intentAction = intent.getAction();
        if ("com.rfstar.kevin.service.ACTION_DATA_AVAILABLE".equals(intentAction)) {
            String uuid = intent
                    .getStringExtra("com.rfstar.kevin.service.characteristic");
            // Only payloads from the configured data characteristic are forwarded; other
            // characteristics on the same action are ignored.
            if (uuid.contains(AppConstants.dataCharacteristic)) {
                byte[] data = intent.getByteArrayExtra("com.rfstar.kevin.service.EXTRA_DATA");
                // The byte array goes to the handler as msg.obj with what left at 0.
                if (data.length > 3) {
                    Message msg = Message.obtain();
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            }
        } else if ("com.rfstar.kevin.service.ACTION_GATT_DISCONNECTED".equals(intentAction)) {
            // A disconnect only shows a toast; counters and views keep their last values.
            Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.device_link_lost), Toast.LENGTH_SHORT).show();

        } else if ("com.rfstar.kevin.service.ACTION_GATT_SERVICES_DISCOVERED".equals(intentAction)) {
            Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.device_services_found), Toast.LENGTH_SHORT).show();
            // Enables notifications before the command is sent, and only if a connection object
            // exists.
            if (MyApplication.getInstance().connection != null)
                MyApplication.getInstance().connection
                        .setNotification(AppConstants.serviceUuid,
                                AppConstants.notifyUuid, true);
            // Same six-byte command as onResume, with byte 4 left at zero.
            byte[] data = new byte[6];
            data[0] = 0x5F;
            data[1] = 0x60;
            data[2] = 0x03;
            data[3] = 0x03;
            data[5] = (byte) 0xC5;
            sendCommand(data);
        }
    }

    /**
     * Plays a 300 ms fade_out on the image and hands the view and target drawable id to
     * ImageSwitchAnimationListener.
     */
    public void animateImage(ImageView iv, int id) {
        Animation inAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        inAnim.setDuration(300);
        inAnim.setAnimationListener(new ImageSwitchAnimationListener(RealTimeActivity_20160425.this, iv, id));
        iv.startAnimation(inAnim);
    }

    /**
     * Called for each forwarded packet; it reads bytes 3 through 16, so each packet must be at
     * least 17 bytes long, although the broadcast check only requires more than 3.
     */
    public void handleData(byte[] data) {
        app.isBound = true;
        int acclerator;
        totalCount++;
        // Formatting as two hex digits and parsing back gives the unsigned byte value, so 0xF4
        // becomes 244 rather than -12.
        int type = Integer.parseInt(String.format("%02X", data[3]), 16);
        switch (type) {
            case 4:
                count4++;
                animateImage(statusImage, R.drawable.status_drive);
                statusText.setText(ResourceUtils.getString(getApplicationContext(), R.string.stroke_smash));
                break;
            case 5:
                count5++;
                animateImage(statusImage, R.drawable.status_cut);
                statusText.setText(ResourceUtils.getString(getApplicationContext(), R.string.stroke_parry));
                break;
            case 6:
                count6++;
                animateImage(statusImage, R.drawable.status_smash);
                statusText.setText(ResourceUtils.getString(getApplicationContext(), R.string.stroke_pick));
                break;
            case 7:
                count7++;
                animateImage(statusImage, R.drawable.status_high_far);
                statusText.setText(ResourceUtils.getString(getApplicationContext(), R.string.stroke_high_far));
                break;
            case 8:
                count8++;
                animateImage(statusImage, R.drawable.status_pick);
                statusText.setText(ResourceUtils.getString(getApplicationContext(), R.string.stroke_drive));
                break;
            case 9:
                count9++;
                animateImage(statusImage, R.drawable.status_parry);
                statusText.setText(ResourceUtils.getString(getApplicationContext(), R.string.stroke_cut));
                break;
            // Unknown types update only the image and text, so they add to totalCount without
            // adding to any chart count.
            default:
                animateImage(statusImage, R.drawable.status_unknown);
                statusText.setText(ResourceUtils.getString(getApplicationContext(), R.string.stroke_unknown));
                break;
        }

        // Each chart gets its own count against the shared total, for example 3 type-4 swings out
        // of 12 packets gives chartD 3 of 12.
        chartD.setTimesNum(count4, totalCount);
        chartC.setTimesNum(count5, totalCount);
        chartB.setTimesNum(count6, totalCount);
        chartE.setTimesNum(count7, totalCount);
        chartF.setTimesNum(count8, totalCount);
        chartG.setTimesNum(count9, totalCount);

        // Bytes 4-5, 6-7 and 8-9 hold three 16-bit readings that feed the centre, left and right
        // gauges.
        acclerator = ProtocolUtils.bytesToInt(data[4], data[5]);
        int spinSpeed = ProtocolUtils.bytesToInt(data[6], data[7]);
        int flyStrength = ProtocolUtils.bytesToInt(data[8], data[9]);
        // Gauge maximums are 300, 30 and 360; the left reading is divided by ten first, so a raw
        // 250 shows as 25 of 30.
        centerProgress.setCurrentCount(acclerator, 300);
        leftProgress.setCurrentCount(spinSpeed / 10, 30);
        rightProgress.setCurrentCount(flyStrength, 360);

        leftValueView.animateTo(spinSpeed / 10);
        centerValueView.animateTo(acclerator);
        rightValueView.animateTo(flyStrength);

        if (stopped) {
            idle = false;
            // The scale and its inverse cancel, and the cast truncates the float result, so 150
            // gives 150.0 and then "150".
            int roundedSpeed = (int) (acclerator * 270.0F / 300.0F * 300.0F / 270.0F);
            countText = Integer.toString(roundedSpeed);
            // Announcements restart from the first entry, and the chosen first clip is position 13
            // of the China list or count_start.
            currentIndex = 0;
            if (MyApplication.getInstance().isChinaCountry) {
                buildDigitList();
                playSound(mediaPlayer, 13);
            } else {
                buildSingleDigit();
                playSound(mediaPlayer, 0);
            }
        }

        // Byte 16 equal to zero counts as a primary hit.
        if (data[16] == 0)
            primaryHitCount++;
        primaryTotal++;
        primaryProgress.setCurCount(primaryHitCount, primaryTotal);
        // Both percentages are truncated separately, so 2 hits of 3 show 66% and 33%; the total
        // was incremented first, so the division never sees zero.
        String hitValue = getString(R.string.hit_label) + "（" + (int) (1.0f * primaryHitCount / primaryTotal * 100) + "%）";
        primaryHitText.setText(hitValue);
        String missValue = getString(R.string.miss_label) + "（" + (int) ((1 - 1.0f * primaryHitCount / primaryTotal) * 100) + "%）";
        primaryMissText.setText(missValue);

        // Byte 15 equal to zero counts as a secondary hit, with the same percentage arithmetic as
        // the primary ring.
        if (data[15] == 0)
            secondaryHitCount++;

        secondaryTotal++;
        secondaryProgress.setCurCount(secondaryHitCount, secondaryTotal);
        String hitValueS = getString(R.string.hit_label_second) + "（" + (int) (1.0f * secondaryHitCount / secondaryTotal * 100) + "%）";
        secondaryHitText.setText(hitValueS);
        String missValueS = getString(R.string.miss_label_second) + "（" + (int) ((1 - 1.0f * secondaryHitCount / secondaryTotal) * 100) + "%）";
        secondaryMissText.setText(missValueS);

        // Summary line of the total packet count between two localized strings.
        String valueS = getString(R.string.summary_total_prefix) + " " + totalCount + " " + getString(R.string.summary_swings_suffix);
        summaryText.setText(valueS);
    }

    /**
     * Writes to the shared connection held by the application object when it exists; otherwise it
     * only shows a toast.
     */
    public void sendCommand(byte[] data) {
        if (app.connection != null)
            app.connection.write(AppConstants.writeServiceUuid, AppConstants.writeUuid, data);
        else
            Toast.makeText(this, ResourceUtils.getString(getApplicationContext(), R.string.device_not_connected_tip), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id among the four buttons bound in initViews.
        switch (v.getId()) {
            case R.id.go_back_button:
                finish();
                break;

            case R.id.play_button:
                // Moves the player back to its idle state, then clears stopped and selects the
                // button, so new packets no longer start announcements.
                if (stopped) {
                    mediaPlayer.stop();
                    try {
                        mediaPlayer.prepare();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.seekTo(0);
                    mediaPlayer.reset();
                    // After reset the player has no source until the next playSound sets one.
                    stopped = false;
                    playButton.setSelected(true);
                } else {
                    // Sets stopped and deselects the button; from the next packet on, handleData
                    // announces each swing.
                    stopped = true;
                    playButton.setSelected(false);
                }
                break;

            case R.id.vr_love_button: {
                // Both scene buttons open MyUnity and differ only in the isRealtime extra, false
                // here and true below; SINGLE_TOP reuses an instance already at the top.
                Intent intent = new Intent(getApplicationContext(), MyUnity.class);
                intent.putExtra("isRealtime", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Cleared again in onResume when this activity returns.
                launchingUnity = true;
            }
            break;

            case R.id.real_time_button: {
                Intent i = new Intent(getApplicationContext(), MyUnity.class);
                i.putExtra("isRealtime", true);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                launchingUnity = true;
            }
            break;

            default:
                break;
        }
    }

    /**
     * Only the list matching the country flag at onCreate is built; the other stays null.
     */
    private ArrayList<Integer> chinaSoundIds;
    private ArrayList<Integer> defaultSoundIds;
    /**
     * Shared by both sound paths and released in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    private CircleProgress leftProgress;
    private CircleProgress centerProgress;
    private CircleProgress rightProgress;

    private CircleProgressPercent primaryProgress;
    private CircleProgressPercent secondaryProgress;

    private TextView primaryHitText;
    private TextView primaryMissText;
    private TextView secondaryHitText;
    private TextView secondaryMissText;

    /**
     * Receives data packets as msg.obj and the completion message 8.
     */
    private Handler handler;
    private TextView statusText;
    private TextView summaryText;
    private Button realtimeButton;
    private Button practiceButton;
    private ImageButton backButton;
    private ImageButton playButton;

    private RealChartView chartB;
    private RealChartView chartC;
    private RealChartView chartD;
    private RealChartView chartE;
    private RealChartView chartF;
    private RealChartView chartG;

    private TextViewAnim leftValueView;
    private TextViewAnim centerValueView;
    private TextViewAnim rightValueView;

    public ImageView statusImage;

    /**
     * Set in onCreate after initHandler, so it is available before any broadcast or click.
     */
    private MyApplication app;

    /**
     * Read through isLaunchingUnity.
     */
    private boolean launchingUnity = false;

    @Override
    public void onCompletion(MediaPlayer player) {
        // Message 8 signals that a clip finished while an announcement is running.
        if (!idle)
            handler.sendEmptyMessage(8);
    }

    /**
     * Order matters: the handler and app reference exist before views, and views before the sound
     * lists and player.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time_0425);
        StatusBarHelper.initStatusBar(true, false, RealTimeActivity_20160425.this, R.color.realtime_status_bar);
        initHandler();
        app = MyApplication.getInstance();
        initViews();

        // The country flag is read once here; playSound reads it again on each call, so both must
        // agree for the chosen list to exist.
        if (MyApplication.getInstance().isChinaCountry)
            initChinaSounds();
        else
            initDefaultSounds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Releasing the player makes later reset calls in playSound fail and return early.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null)
            mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * Reports the resume to MobclickAgent, re-registers this activity as the broadcast listener
     * and resends the same command as the services-discovered path.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // A return from MyUnity lands here, so the flag clears.
        launchingUnity = false;
        // Without a connection no command is sent here, so sendCommand's toast does not appear on
        // resume.
        if (app.connection != null) {
            app.connection.setBroadcastListener(this);
            byte[] data = new byte[6];
            data[0] = 0x5F;
            data[1] = 0x60;
            data[2] = 0x03;
            data[3] = 0x03;
            data[5] = (byte) 0xC5;
            sendCommand(data);
        }
    }
}
