// Stand-in for Baidu location (com.baidu.location), a service of its maker that no registry serves:
// told each location fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
