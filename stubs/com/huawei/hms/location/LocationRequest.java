// Stand-in for Huawei HMS location request: the update interval (the platform's GPS provider serves every priority).
package com.huawei.hms.location;

public class LocationRequest {
    private long interval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
