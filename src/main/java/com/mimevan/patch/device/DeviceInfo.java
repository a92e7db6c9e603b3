package com.mimevan.patch.device;

import android.os.Build;

/**
 * Captures device information using Build helper classes.
 *
 */
public class DeviceInfo {
    private String manufacturer;
    private String model;
    private int sdkVersion;
    private String androidVersion;
    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Reads manufacturer, model, SDK level and Android release from Build.
     */
    public DeviceInfo load(){
        // Until this runs the getters return null and 0; returning this allows new
        // DeviceInfo().load() in one expression.
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.sdkVersion = Build.VERSION.SDK_INT;
        this.androidVersion = Build.VERSION.RELEASE;
        return this;
    }
}
