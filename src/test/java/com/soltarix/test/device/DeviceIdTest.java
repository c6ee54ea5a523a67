/*
 * Checks the order in which getDeviceUniqueId picks an identifier. A valid IMEI comes first, bare.
 * Then the Wi-Fi MAC with "MAC:", then the SIM serial with "SIMSN:", and last a random UUID with
 * "UUID:". Each test starts from valid values fed into shadow telephony and Wi-Fi managers, then
 * spoils the ones it wants skipped. IMEI and UUID answers are kept, so later calls return them
 * unchanged. Validators, the Android ID fallback and the Ethernet MAC are checked too.
 */
package com.soltarix.test.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.NetworkInterface;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {
    /**
     * A valid 15-digit IMEI, a MAC and a 20-digit SIM serial that setUp feeds by default.
     */
    private static final String IMEI = "356938035643809";
    private static final String MAC = "a4:5e:60:c2:11:9f";
    private static final String SIM_SERIAL = "89860012345678901234";

    private Application app;
    private ShadowTelephonyManager telephony;
    private WifiInfo wifiInfo;

    @Before
    public void setUp() {
        // The managers are static and would otherwise be those of an earlier test's application.
        DeviceUtils.wifiManager = null;
        DeviceUtils.telephonyManager = null;
        app = RuntimeEnvironment.getApplication();
        // Granted, so reading the phone state succeeds unless a test revokes it through the
        // shadow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        wifiInfo = ShadowWifiInfo.newInstance();
        // The WifiInfo handed to the shadow is kept in a field, so feed can change its MAC later.
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
        feed(IMEI, MAC, SIM_SERIAL);
    }

    private void feed(String imei, String mac, String simSerial) {
        telephony.setDeviceId(imei);
        shadowOf(wifiInfo).setMacAddress(mac);
        telephony.setSimSerialNumber(simSerial);
    }

    @Test
    public void imeiComesFirstBareAndIsKept() {
        assertEquals(IMEI, DeviceUtils.getDeviceUniqueId(app));
        telephony.setDeviceId("490154203237518");
        // A changed IMEI is ignored once one is stored: the first answer comes back, and it sits
        // under "imei" in PREFS_NAME.
        assertEquals(IMEI, DeviceUtils.getDeviceUniqueId(app));
        assertEquals(IMEI, app.getSharedPreferences(DeviceUtils.PREFS_NAME, Context.MODE_PRIVATE).getString("imei", null));
    }

    @Test
    public void macComesNextWhenTheImeiIsTooShort() {
        // Fourteen digits is one short of a valid IMEI, so the MAC is used with its prefix.
        feed("35693803564380", MAC, SIM_SERIAL);
        assertEquals("MAC:" + MAC, DeviceUtils.getDeviceUniqueId(app));
    }

    @Test
    public void simSerialComesNextWhenImeiAndMacRepeatTooFewCharacters() {
        // An all-zero IMEI and MAC each repeat a single character, so both are rejected and the
        // SIM serial is used.
        feed("000000000000000", "00:00:00:00:00:00", SIM_SERIAL);
        assertEquals("SIMSN:" + SIM_SERIAL, DeviceUtils.getDeviceUniqueId(app));
    }

    @Test
    public void uuidComesLastAndIsKept() {
        // There is no IMEI or MAC, and "012345678901234" is refused as a SIM serial. So a UUID of
        // 36 lowercase hex and dash characters is made, and it is kept.
        feed(null, null, "012345678901234");
        String id = DeviceUtils.getDeviceUniqueId(app);
        assertTrue(id, id.matches("UUID:[0-9a-f-]{36}"));
        assertEquals(id, DeviceUtils.getDeviceUniqueId(app));
    }

    @Test
    public void uuidStandsInWhenThePhoneStateCannotBeRead() {
        // Without the phone-state permission neither IMEI nor SIM serial is read, and with no MAC
        // the UUID is used.
        telephony.setReadPhoneStatePermission(false);
        feed(IMEI, null, SIM_SERIAL);
        String id = DeviceUtils.getDeviceUniqueId(app);
        assertTrue(id, id.matches("UUID:[0-9a-f-]{36}"));
    }

    @Test
    public void wifiPlaceholderMacIsNoId() {
        // 02:00:00:00:00:00 is the address Android reports when the real MAC is withheld; it is
        // rejected, so the SIM serial follows.
        feed(null, "02:00:00:00:00:00", SIM_SERIAL);
        assertEquals("SIMSN:" + SIM_SERIAL, DeviceUtils.getDeviceUniqueId(app));
    }

    @Test
    public void validatorsRejectShortRepetitiveAndFixedValues() {
        // Expected rejections: "1234 ", a 14-digit or all-zero IMEI, an all-zero MAC, a sequential
        // 15-digit SIM serial and a 19-character one of a single digit.
        assertTrue(DeviceUtils.isInvalid("1234 "));
        assertFalse(DeviceUtils.isValidImei("35693803564380"));
        assertFalse(DeviceUtils.isValidImei("000000000000000"));
        assertFalse(DeviceUtils.isValidMac("00:00:00:00:00:00"));
        assertFalse(DeviceUtils.isValidSimSerial("012345678901234"));
        assertFalse(DeviceUtils.isValidSimSerial("1111111111111111111"));
    }

    @Test
    public void deviceIdFallsBackToAndroidId() {
        // With no device ID, the Android ID from Settings.Secure is returned; once an IMEI exists,
        // it takes precedence.
        telephony.setDeviceId(null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", DeviceUtils.getDeviceIdOrAndroidId(app));
        telephony.setDeviceId(IMEI);
        assertEquals(IMEI, DeviceUtils.getDeviceIdOrAndroidId(app));
    }

    @Test
    public void ethernetMacIsTheInterfaceAddressElseTheWifiMac() throws Exception {
        String mac = DeviceUtils.getEthernetMac(app);
        // The result depends on the host. With neither eth1 nor wlan0, the Wi-Fi MAC comes back
        // exactly as fed. Otherwise it is the interface address in uppercase colon form, or null.
        if (NetworkInterface.getByName("eth1") == null && NetworkInterface.getByName("wlan0") == null) {
            assertEquals(MAC, mac);
        } else {
            assertTrue(mac, mac == null || mac.matches("[0-9A-F]{2}(:[0-9A-F]{2})*"));
        }
    }
}
