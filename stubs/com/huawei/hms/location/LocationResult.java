// Stand-in for Huawei HMS location result: the locations of one update.
package com.huawei.hms.location;

import android.location.Location;
import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
