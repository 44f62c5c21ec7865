// Stand-in for Baidu location (com.baidu.location), a service of its maker that no registry serves:
// a location fix; the stand-in fix has no address (city null), as when Baidu cannot resolve one.
package com.baidu.location;

public class BDLocation {
    private final String city;

    public BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
