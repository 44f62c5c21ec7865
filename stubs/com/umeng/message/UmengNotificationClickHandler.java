// Stand-in for Umeng push (com.umeng.message), a service of its maker that no registry serves:
// handles a tap on a pushed notification whose action the app defines.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
