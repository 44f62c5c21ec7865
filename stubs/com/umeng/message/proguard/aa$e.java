// Stand-in for Umeng push (com.umeng.message), a service of its maker that no registry serves:
// the (obfuscated) checked exception that PushAgent's alias calls declare; the app names it
// as com.umeng.message.proguard.aa$e.
package com.umeng.message.proguard;

public class aa$e extends Exception {

    public aa$e(String message) {
        super(message);
    }
}
