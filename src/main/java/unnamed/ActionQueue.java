/*
 * Holds one shared MediaPlayer under three static names and one shared list of clip indices under
 * four names. The init methods fill the voices table with raw resource ids and create a new
 * player. The queue methods turn a speed string into indices into voices, and playQueue plays a
 * single index by resetting, loading, preparing and starting the player. Nothing here moves
 * through the queue; callers take its entries and call playQueue for each.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.zalriro.flypowersmart.R;
import com.zalriro.flypowersmart.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时页面报速度的语音（所有实时页面共用一个播放器）。
 * <ul>
 * <li>中文：录音 0-9 是数字，10 “十”，11 “百”，12 单位，13 开头提示音；一个速度拆成一串录音，
 * 例如 235 → 2,11,3,10,5。</li>
 * <li>外文：录音 0 是开头提示音，i（1-330）是整个数字 i 的读音，一个速度只有一条录音。</li>
 * </ul>
 * 页面先放开头提示音（playQueue(mediaPlayer, 13) 或 0），每放完一条，页面的 handler 再从
 * soundQueue 取下一条。几个页面对同一成员叫法不同：player/target 与 mediaPlayer 是同一个播放器，
 * queue/commands/actions 与 soundQueue 是同一个队列，其余方法名也各自对应同一个实现。
 */
public class ActionQueue {

	/**
	 * The three fields point to the same player only as set by newPlayer; assigning one of them
	 * alone does not change the others.
	 */
	public static MediaPlayer mediaPlayer;
	public static MediaPlayer player;
	public static MediaPlayer target;

	/** 待读出的录音序号 */
	public static final List<Integer> soundQueue = new ArrayList<Integer>();
	/**
	 * The aliases reference the same list object, so a clear made through any name empties all of
	 * them.
	 */
	public static final List<Integer> queue = soundQueue;
	public static final List<Integer> commands = soundQueue;
	public static final List<Integer> actions = soundQueue;

	private static final int[] CHINESE = { R.raw.cn_count_0, R.raw.cn_count_1, R.raw.cn_count_2,
			R.raw.cn_count_3, R.raw.cn_count_4, R.raw.cn_count_5, R.raw.cn_count_6, R.raw.cn_count_7,
			R.raw.cn_count_8, R.raw.cn_count_9, R.raw.cn_count_10, R.raw.cn_count_11, R.raw.cn_count_12,
			R.raw.cn_count_13 };

	/**
	 * Maps clip index to raw resource id; the init method called last decides its contents.
	 */
	private static final List<Integer> voices = new ArrayList<Integer>();

	/** 中文语音，并新建播放器 */
	public static void initChineseVoice() {
		voices.clear();
		for (int id : CHINESE) {
			voices.add(id);
		}
		newPlayer();
	}

	/** 外文语音（count_start 与 s_1…s_330），并新建播放器 */
	public static void initDefaultVoice() {
		Context context = MyApplication.getInstance();
		voices.clear();
		voices.add(R.raw.count_start);
		for (int i = 1; i < 331; i++) {
			// getIdentifier returns 0 when no resource has that name, and playQueue skips such
			// entries.
			voices.add(context.getResources().getIdentifier("s_" + i, "raw", context.getPackageName()));
		}
		newPlayer();
	}

	public static void initPlayerCn() {
		initChineseVoice();
	}

	public static void initPlayerDefault() {
		initDefaultVoice();
	}

	private static void newPlayer() {
		mediaPlayer = new MediaPlayer();
		player = mediaPlayer;
		target = mediaPlayer;
	}

	/** 中文读法：百位、“百”、十位、“十”、个位，零头按中文习惯省略，例如 205 → 2,11,0,5；40 → 4,10 */
	public static void queueChineseNumber(String text) {
		soundQueue.clear();
		// parseInt throws on text that is not a plain integer. For example, "235" passes the first
		// branch and queues 2, 11, 3, 10, 5.
		int n = Integer.parseInt(text);
		if (n > 100 && n % 100 != 0) {
			soundQueue.add(Integer.parseInt(text.substring(0, 1)));
			soundQueue.add(11);
			int tens = Integer.parseInt(text.substring(1, 2));
			soundQueue.add(tens);
			if (tens != 0) {
				soundQueue.add(10);
			}
			// A zero units digit is left out, so 230 queues 2, 11, 3, 10.
			if (Integer.parseInt(text.substring(2)) != 0) {
				soundQueue.add(Integer.parseInt(text.substring(2)));
			}
		} else if (n % 100 == 0 && n > 99) {
			// For example, 300 queues 3, 11.
			soundQueue.add(Integer.parseInt(text.substring(0, 1)));
			soundQueue.add(11);
		} else if (n < 100 && n > 10 && n % 10 != 0) {
			// For example, 47 queues 4, 10, 7.
			soundQueue.add(Integer.parseInt(text.substring(0, 1)));
			soundQueue.add(10);
			soundQueue.add(Integer.parseInt(text.substring(1)));
		} else if (n % 10 == 0 && n < 100 && n > 9) {
			// For example, 40 queues 4, 10, and 10 queues 1, 10.
			soundQueue.add(Integer.parseInt(text.substring(0, 1)));
			soundQueue.add(10);
		} else {
			// Reached by 0 to 9, which map one-to-one to the digit clips.
			soundQueue.add(n);
		}
	}

	/** 外文读法：整个数字一条录音 */
	public static void queueDefaultNumber(String text) {
		soundQueue.clear();
		// For example, "120" queues 120, which after initDefaultVoice is the clip named s_120.
		soundQueue.add(Integer.parseInt(text));
	}

	public static void addSpeed(String text) {
		queueChineseNumber(text);
	}

	public static void sendSpeed(String text) {
		queueDefaultNumber(text);
	}

	/**
	 * 放第 index 条录音（reset → setDataSource → prepare → start）。没有这条录音（序号越界、
	 * 读音不存在）时什么也不放。
	 */
	public static void playQueue(MediaPlayer mp, int index) {
		// Negative or out-of-range indices and unresolved ids (0) return without touching the
		// player.
		if (mp == null || index < 0 || index >= voices.size() || voices.get(index) == 0) {
			return;
		}
		try {
			mp.reset();
			AssetFileDescriptor afd = MyApplication.getInstance().getResources().openRawResourceFd(voices.get(index));
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			// prepare runs synchronously and blocks the calling thread until the clip is loaded.
			mp.prepare();
			mp.start();
		} catch (Exception e) {
			// Any failure is only printed, and the clip is not played.
			e.printStackTrace();
		}
	}

	public static void playEffect(MediaPlayer mp, int index) {
		playQueue(mp, index);
	}

	public static void send(MediaPlayer mp, int index) {
		playQueue(mp, index);
	}

	public static void execute(MediaPlayer mp, int index) {
		playQueue(mp, index);
	}
}
