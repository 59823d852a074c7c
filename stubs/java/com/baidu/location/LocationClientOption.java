/*
 * Stand-in for Baidu location's LocationClientOption (a location device): how LocationClient locates.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean isNeedAddress;

    public LocationClientOption() {
    }

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /** The coordinate system of the fixes ("gcj02", "bd09ll", ...). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Whether fixes carry the address (address, city, district). */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
