/*
 * Checks, under Robolectric, how DeviceUtils reads the device's build. This covers maker and model
 * checks, texts whose spaces become underscores, model-based codes, EMUI and MIUI detection from
 * system properties and build.prop, and the platform type chosen from these. Most checks take
 * Build values set through ShadowBuild. isXiaomi and getPlatformType also read three static
 * DeviceUtils fields that buildFields overwrites. So each test sets the fields and shadowed
 * properties it reads before calling.
 */
package com.soltarix.test.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BuildInfoTest {

    /**
     * Sets the maker and model that the Build-based checks below read.
     */
    private static void model(String manufacturer, String model) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
    }

    /** DeviceUtils reads these three once, at class load: each test sets its own. */
    private static void buildFields(String manufacturer, String brand, String fingerprint) {
        DeviceUtils.manufacturer = manufacturer;
        DeviceUtils.brand = brand;
        DeviceUtils.fingerprint = fingerprint;
    }

    @Test
    public void makersAndModelsAreRecognised() {
        model("HTC", "HTC One");
        assertTrue(DeviceUtils.isHtc());
        assertFalse(DeviceUtils.isSamsung());
        model("samsung", "SM-G900F");
        assertTrue(DeviceUtils.isSamsung());
        model("Xiaomi", "2014811");
        // isXiaomiHm is expected true once Build.DEVICE is "HM2014811" beside the Xiaomi model.
        ShadowBuild.setDevice("HM2014811");
        assertTrue(DeviceUtils.isXiaomiDevice());
        assertTrue(DeviceUtils.isXiaomiHm());
        buildFields("Xiaomi", "xiaomi", "Xiaomi/cancro/cancro:6.0.1");
        assertTrue(DeviceUtils.isXiaomi());
        // ShadowBuild still says Xiaomi here, yet swapping only the static fields to samsung turns
        // isXiaomi false, so it goes by those fields.
        buildFields("samsung", "samsung", "samsung/klte/klte:6.0.1");
        assertFalse(DeviceUtils.isXiaomi());
        model("ZTE", "ZTE U930");
        assertTrue(DeviceUtils.isZte());
        model("Huawei", "Nexus 6P");
        assertTrue(DeviceUtils.isNexus6p());
        model("Coolpad", "Coolpad U9180");
        assertTrue(DeviceUtils.isU9180());
        model("BBK", "vivo X3L");
        assertTrue(DeviceUtils.isVivoX3l());
        model("Lenovo", "Lenovo S820e");
        assertTrue(DeviceUtils.isS820e());
        model("Meizu", "M040");
        assertTrue(DeviceUtils.isM040());
        model("HUAWEI", "HUAWEI P7-L10");
        assertTrue(DeviceUtils.isHuaweiP7());
        model("HUAWEI", "EVA-AL00");
        assertTrue(DeviceUtils.isEva());
        model("LGE", "LG-F160L");
        assertTrue(DeviceUtils.isLgF160());
        // isModelContains is true when any fragment occurs in the model: "F160" does in
        // "LG-F160L", "X1" alone does not.
        assertTrue(DeviceUtils.isModelContains("X1", "F160"));
        assertFalse(DeviceUtils.isModelContains("X1"));
        model("OPPO", "OPPO A59m");
        // The listed model matches without regard to case, "oppo a59m" against "OPPO A59m". An
        // OPPO model absent from the list, such as R11, makes isNotListedOppoModel true.
        assertTrue(DeviceUtils.isListedOppoModel("oppo a59m"));
        assertFalse(DeviceUtils.isNotListedOppoModel());
        model("OPPO", "OPPO R11");
        assertTrue(DeviceUtils.isNotListedOppoModel());
    }

    @Test
    public void buildTextsAreSanitized() {
        model("Foo Bar", "X 1");
        ShadowBuild.setBrand("Foo Brand");
        ShadowBuild.setDevice("dev ice");
        ShadowBuild.setHardware("qcom 8974");
        ShadowBuild.setVersionRelease("15 beta");
        assertEquals("Foo_Bar", DeviceUtils.getSanitizedManufacturer());
        assertEquals("Foo_Brand", DeviceUtils.getSanitizedBrand());
        assertEquals("dev_ice", DeviceUtils.getDevice());
        assertEquals("X_1", DeviceUtils.getModel());
        assertEquals("qcom_8974", DeviceUtils.getHardware());
        // Maker, model and SDK level are joined with underscores: "Foo Bar", "X 1" and 35 give
        // "Foo_Bar_X_1_35". 35 is the API level this run emulates.
        assertEquals("Foo_Bar_X_1_35", DeviceUtils.getDeviceInfo());
        assertEquals(35, DeviceUtils.getSdkInt());
        assertEquals("35", DeviceUtils.getSdkVersion());
        assertEquals("15_beta", DeviceUtils.getOsVersion());
        buildFields("Foo", "foo", "foo/bar");
        // With the static fields set, dumpBuildInfo is expected to equal the manufacturer field,
        // "Foo".
        assertEquals("Foo", DeviceUtils.dumpBuildInfo());
        ShadowBuild.setModel("VTR-AL00");
        // Only the model changes here: "VTR-AL00" maps to code "10" and to tier "0".
        assertEquals("10", DeviceUtils.getModelSpecificCode());
        assertEquals("0", DeviceUtils.getPerformanceTier());
    }

    @Test
    public void performanceTierMatchesModelsWithSpaces() {
        // Model names with a space inside still find their tier: both of these give "4".
        ShadowBuild.setModel("Coolpad 8720L");
        assertEquals("4", DeviceUtils.getPerformanceTier());
        ShadowBuild.setModel("HTC D826w");
        assertEquals("4", DeviceUtils.getPerformanceTier());
    }

    @Test
    public void emuiIsReadFromTheSystemProperty() {
        // No EMUI property is set yet, so the device does not count as EMUI.
        assertFalse(DeviceUtils.isEmuiDevice());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_4.0");
        assertEquals("EmotionUI_4.0", DeviceUtils.getSystemPropertyReflect("ro.build.version.emui"));
        assertTrue(DeviceUtils.isEmuiDevice());
        // The EMUI check logs the version it read under tag MM, and the expected text is the
        // second entry for that tag in this test.
        assertEquals("get EMUI version is:EmotionUI_4.0", ShadowLog.getLogsForTag("MM").get(1).msg);
    }

    @Test
    public void huaweiEmuiAboveThreeAndAHalfIsStrict() {
        ShadowBuild.setBrand("HUAWEI");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_3.5");
        // The check is strictly above 3.5 while the brand is HUAWEI: "EmotionUI_3.5" fails and
        // "EmotionUI_3.6" passes.
        assertFalse(DeviceUtils.isHuaweiEmuiAbove35());
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_3.6");
        assertTrue(DeviceUtils.isHuaweiEmuiAbove35());
        // A honor brand and fingerprint give false even with EMUI 3.6 still set.
        ShadowBuild.setBrand("honor");
        ShadowBuild.setFingerprint("honor/frd/frd:7.0");
        assertFalse(DeviceUtils.isHuaweiEmuiAbove35());
    }

    @Test
    public void platformTypePrefersXiaomiThenHuawei() {
        ShadowBuild.setBrand("HUAWEI");
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_4.0");
        buildFields("Xiaomi", "xiaomi", "Xiaomi/cancro/cancro:6.0.1");
        // Xiaomi wins over Huawei: with the static fields saying Xiaomi, the type is 1, although
        // the Build brand is HUAWEI and EMUI is present.
        assertEquals(1, DeviceUtils.getPlatformType());
        buildFields("HUAWEI", "HUAWEI", "HUAWEI/eva/eva:7.0");
        assertEquals(4, DeviceUtils.getPlatformType());
        // Only the Build brand and fingerprint change here, while the static fields still say
        // HUAWEI, and the type becomes 2.
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setFingerprint("samsung/klte/klte:6.0.1");
        assertEquals(2, DeviceUtils.getPlatformType());
    }

    @Test
    public void miuiAndShellPropertiesComeFromBuildProp() throws IOException {
        // The runs point ANDROID_ROOT, and so stubs/getprop, at target/system.
        File buildProp = new File(Environment.getRootDirectory(), "build.prop");
        // Removed first, so that no build.prop left by an earlier run can make the first check
        // true.
        buildProp.delete();
        assertFalse(DeviceUtils.isMiui());
        write(buildProp, "ro.product.model=Redmi Note\nro.miui.ui.version.name=V12\n");
        assertTrue(DeviceUtils.isMiui());
        // Shell reads return the whole value after "=", spaces included, and "" for a key the file
        // lacks.
        assertEquals("V12", DeviceUtils.getSystemPropertyShell("ro.miui.ui.version.name"));
        assertEquals("Redmi Note", DeviceUtils.getSystemPropertyShell("ro.product.model"));
        assertEquals("", DeviceUtils.getSystemPropertyShell("ro.build.version.emui"));
        write(buildProp, "ro.product.model=Redmi Note\n");
        // Dropping only the MIUI key turns the check back to false while the model key stays.
        assertFalse(DeviceUtils.isMiui());
    }

    private static void write(File file, String text) throws IOException {
        // Creates the parent directory if it is absent, which Files.write would not do.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void removeBomStripsTheMark() {
        // Only a leading U+FEFF is removed: text without it comes back unchanged, and null stays
        // null.
        assertEquals("abc", DeviceUtils.removeBom("\ufeffabc"));
        assertEquals("abc", DeviceUtils.removeBom("abc"));
        assertNull(DeviceUtils.removeBom(null));
    }
}
