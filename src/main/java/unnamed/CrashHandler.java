package unnamed;

import com.zalriro.flypowersmart.app.MyApplication;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    final MyApplication app;

    public CrashHandler(MyApplication app) {
        this.app = app;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        System.exit(0);
    }
}
