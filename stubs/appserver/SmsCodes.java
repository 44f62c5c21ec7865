// Part of the replacement of the app's own server (for tests and the start command): the verification codes
// "sent" to phones (by the SMSSDK stand-in) or e-mail addresses, which the server's phone endpoints accept.
package appserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SmsCodes {
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private SmsCodes() { }

    /** Records the code last sent to a phone number (or e-mail address). */
    public static void record(String phone, String code) {
        if (phone != null && code != null) CODES.put(phone.trim(), code.trim());
    }

    /** True when code is exactly the code last recorded for that phone. */
    public static boolean matches(String phone, String code) {
        return phone != null && code != null && !code.isEmpty() && code.trim().equals(CODES.get(phone.trim()));
    }

    /** The code last recorded for that phone, or null (for tests, which type it as a user would). */
    public static String code(String phone) { return phone == null ? null : CODES.get(phone.trim()); }
}
