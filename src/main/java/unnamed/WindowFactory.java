/*
 * Creates an android.view.Window by reflection on internal platform classes. Above Lollipop MR1 it
 * constructs PhoneWindow; otherwise it calls PolicyManager.makeNewWindow. Each path wraps any
 * reflection failure in a RuntimeException that keeps the cause, so callers face no checked
 * exceptions.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Window;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Factory methods for windows.
 */
public class WindowFactory {

  public static Window createWindow(Context context) {
    Logger.log("devtag0901", "Build.SDK_INT = " + Build.VERSION.SDK_INT);
    // LOLLIPOP_MR1 is API 22, so API 23 and later take the PhoneWindow path, and API 22 and
    // earlier use PolicyManager.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      return createPhoneWindow(context);
    } else {
      return createPolicyManagerWindow(context);
    }
  }

  private static Window createPhoneWindow(final Context context) {
    try {
      Class<?> phoneWindowClass = Class.forName("com.android.internal.policy.PhoneWindow");
      // Looks up the public constructor that takes a single Context.
      Constructor<?> phoneWindowCons = phoneWindowClass.getConstructor(Context.class);
      return (Window) phoneWindowCons.newInstance(context);
    } catch (ClassNotFoundException e) {
      throw new RuntimeException("com.android.internal.policy.PhoneWindow " +
          "could not be loaded", e);
    } catch (Exception e) {
      // Any other reflective failure ends up here, such as a missing constructor, an access
      // failure or a constructor that throws.
      throw new RuntimeException("com.android.internal.policy.PhoneWindow " +
          "class could not be instantiated", e);
    }
  }

  private static Window createPolicyManagerWindow(final Context context) {
    try {
      Class<?> policyManagerClass = Class.forName("com.android.internal.policy.PolicyManager");
      Method makeNewWindowMethod = policyManagerClass.getMethod("makeNewWindow", Context.class);
      // The null receiver means makeNewWindow is invoked as a static method.
      return (Window) makeNewWindowMethod.invoke(null, context);
    } catch (ClassNotFoundException e) {
      throw new RuntimeException("com.android.internal.policy.PolicyManager " +
          "could not be loaded", e);
    } catch (Exception e) {
      throw new RuntimeException("com.android.internal.policy.PolicyManager.makeNewWindow " +
          "could not be invoked", e);
    }
  }
}
