/*
 * Checks how DeviceUtils names the network and the SIM operator from shadowed ConnectivityManager
 * and TelephonyManager state. With no active network, the result is an error code and the name
 * "unknown". Wi-Fi is reported as Wi-Fi. On mobile, the telephony network type is mapped to a
 * generation. The SIM operator code picks one of three names or a fallback.
 */
package com.soltarix.test.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private Application app;
    private ShadowConnectivityManager connectivity;
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before each test, as a user would, for the telephony reads.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        telephony = shadowOf(app.getSystemService(TelephonyManager.class));
    }

    /**
     * Installs a connected, available active network of the given type, with subtype 0.
     */
    private void connect(int type) {
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void noNetworkIsAnError() {
        connectivity.setActiveNetworkInfo(null);
        // A null active network is an error, named "unknown" just like an unknown generation.
        assertEquals(DeviceUtils.NETWORK_ERROR, DeviceUtils.getNetworkType2(app));
        assertEquals("unknown", DeviceUtils.getNetworkTypeName(app));
    }

    @Test
    public void wifiIsWifi() {
        connect(ConnectivityManager.TYPE_WIFI);
        assertEquals(DeviceUtils.NETWORK_WIFI, DeviceUtils.getNetworkType2(app));
        assertEquals("WiFi", DeviceUtils.getNetworkTypeName(app));
    }

    @Test
    public void mobileTypeMapsToItsGeneration() {
        connect(ConnectivityManager.TYPE_MOBILE);
        // The generation comes from the telephony type: LTE is 4G, HSPAP 3G, EDGE 2G, and UNKNOWN
        // has no generation.
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(DeviceUtils.GENERATION_4G, DeviceUtils.getNetworkType2(app));
        assertEquals("4G", DeviceUtils.getNetworkTypeName(app));
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_HSPAP);
        assertEquals("3G", DeviceUtils.getNetworkTypeName(app));
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("2G", DeviceUtils.getNetworkTypeName(app));
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_UNKNOWN);
        assertEquals(DeviceUtils.GENERATION_UNKNOWN, DeviceUtils.getNetworkType2(app));
        assertEquals("unknown", DeviceUtils.getNetworkTypeName(app));
    }

    @Test
    public void simOperatorNameFollowsMccMnc() {
        // Codes 46000, 46001 and 46003 each give their own name; any other code, such as 310260,
        // gives the fallback name.
        telephony.setSimOperator("46000");
        assertEquals("移动", DeviceUtils.getSimOperatorName(app));
        telephony.setSimOperator("46001");
        assertEquals("联通", DeviceUtils.getSimOperatorName(app));
        telephony.setSimOperator("46003");
        assertEquals("电信", DeviceUtils.getSimOperatorName(app));
        telephony.setSimOperator("310260");
        assertEquals("未知", DeviceUtils.getSimOperatorName(app));
    }
}
