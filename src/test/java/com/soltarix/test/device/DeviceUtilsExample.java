/*
 * Prints the identifier, device info, network type, screen size, SD card total, core count and
 * total memory that DeviceUtils reports on the Robolectric host, for a reader to inspect. Nothing
 * is asserted, so it does not fail on any value.
 */
package com.soltarix.test.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library as an app calls it, with Robolectric as its host. Not a test: run it alone with
 * mvn -B -q test -Dtest=DeviceUtilsExample
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsExample {

    @Test
    public void printDeviceAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        // The user has granted the phone permission that the manifest asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        // The grant above comes first because without it the unique ID falls back to a UUID.
        System.out.println("device unique id: " + DeviceUtils.getDeviceUniqueId(app));
        System.out.println("device info:      " + DeviceUtils.getDeviceInfo());
        System.out.println("network type:     " + DeviceUtils.getNetworkTypeName(app));
        System.out.println("screen size:      " + DeviceUtils.getScreenSizeText(app));
        System.out.println("SD card total:    " + DeviceUtils.getTotalSdCardSizeText(app));
        System.out.println("CPU cores:        " + DeviceUtils.getCpuCoreCount());
        System.out.println("total memory kB:  " + DeviceUtils.getTotalMemory());
    }
}
