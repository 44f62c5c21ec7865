package com.zalriro.flypowersmart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.apache.http.impl.client.BasicCookieStore;

import appserver.AppServer;
import appserver.SmsCodes;
import de.greenrobot.event.EventBus;
import unnamed.ListItem;
import unnamed.ProtocolUtils;
import unnamed.ZalriroApi;

/** Test support shared by the tests that need a member: sign-up and login through the app's own account calls. */
public final class MemberLogin {
    private MemberLogin() { }

    /** Signs up an e-mail account with the app's calls: the mailed code, then sign-up (the server replacement must be running). */
    public static void register(String email, String pwd) {
        ZalriroApi.getMyEmailCode(email);
        await(() -> SmsCodes.code(email) != null);
        ZalriroApi.emailRegister(email, pwd, SmsCodes.code(email));
        await(() -> AppServer.db().one("members", "Email", email) != null);
    }

    /** Logs in from a fresh process (no session yet) as the login screens do; true when the app took the login. */
    public static boolean login(Context context, String account, String pwd) {
        ProtocolUtils.cookieStore = new BasicCookieStore();
        ProtocolUtils.uid = null;
        ProtocolUtils.userId = null;
        Reply reply = new Reply();
        EventBus.getDefault().register(reply);
        try {
            ZalriroApi.login(account, pwd, "1", context);
            await(() -> reply.index != null);
            return reply.index == 1;
        } finally {
            EventBus.getDefault().unregister(reply);
        }
    }

    /** Runs the main looper until done holds: replies come on worker threads and call back on it. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screens' event 28: index 1 logged in, 0 refused, -1 no answer. */
    public static final class Reply {
        volatile Integer index;

        public void onEvent(ListItem event) {
            if (event.flags == 28) {
                index = event.index;
            }
        }
    }
}
