/*
 * Shows a crash tip from a separate thread before passing the crash on to the handler given as
 * next.
 */
package unnamed;

import android.content.Context;

/**
 * 未捕获异常时提示用户：在自己的线程里（ToastThread，带 Looper）显示提示，
 * 稍等让提示可见，然后交给下一个处理器（应用的 CrashHandler）。
 */
public class ToastOwner implements Thread.UncaughtExceptionHandler {

	final Context context;
	private final Thread.UncaughtExceptionHandler next;

	public ToastOwner(Context context, Thread.UncaughtExceptionHandler next) {
		this.context = context;
		this.next = next;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		new ToastThread(this).start();
		try {
			// The crashing thread waits 2000 ms here so the tip can appear before next runs; an
			// interrupt only ends the wait early.
			Thread.sleep(2000);
		} catch (InterruptedException ignored) {
		}
		// With next null, handling ends after the pause.
		if (next != null) {
			next.uncaughtException(thread, ex);
		}
	}
}
