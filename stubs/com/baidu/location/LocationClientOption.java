// Stand-in for Baidu location (com.baidu.location), a service of its maker that no registry serves:
// the options of a location client.
package com.baidu.location;

public class LocationClientOption {
    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
