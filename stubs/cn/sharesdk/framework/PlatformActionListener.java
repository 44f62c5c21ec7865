// Stand-in for ShareSDK (cn.sharesdk), a service of its maker that no registry serves:
// told how an authorization, user query or share on a platform ended (on the main thread).
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
