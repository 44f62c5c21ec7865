// Stand-in for Umeng push (com.umeng.message), a service of its maker that no registry serves:
// told the device token once push is enabled.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
