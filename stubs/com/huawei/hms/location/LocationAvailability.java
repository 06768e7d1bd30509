// Stand-in for Huawei HMS location availability notice (the platform LocationManager the client reads sends none).
package com.huawei.hms.location;

public class LocationAvailability {
}
