/* Stand-in for Baidu's location SDK (a device that can't be had): fixes come from the setting rental.location. */
package com.baidu.location;

/**
 * Location settings; only the scan span matters here, the rest changes nothing for a fix read from the setting.
 */
public class LocationClientOption {
    int scanSpan;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; below 1000 only one fix is given. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
