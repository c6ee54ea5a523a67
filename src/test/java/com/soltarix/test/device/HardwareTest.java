/*
 * Checks storage sizes computed from StatFs block counts, and the failure value when StatFs cannot
 * open a path. It also covers external SD card discovery from a mount table, CPU and memory
 * readings from the host, and camera features from the package manager. StatFs figures are
 * registered per directory before the size calls. The mount table is written to the file named by
 * MOUNT_TABLE before the path lookup runs.
 */
package com.soltarix.test.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HardwareTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Created per test, since JUnit builds a new instance for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storageSizesComeFromStatFs() {
        // Blocks are 4096 bytes: 250000 blocks are 1.02 GB, 100000 are 410 MB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 250000, 100000, 100000);
        // The external card has 150000 free but 100000 available blocks. Used space is total minus
        // available, 1024000000 - 409600000 bytes, shown as "614 MB"; the free count would have
        // given 410 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 250000, 150000, 100000);
        assertEquals("1.02 GB", DeviceUtils.getTotalRomSizeText(app));
        assertEquals("410 MB", DeviceUtils.getAvailableRomSizeText(app));
        // The raw total is 250000 × 4096 bytes, and the texts use units of 1000: 1.024 GB shows as
        // "1.02 GB" and 409.6 MB as "410 MB".
        assertEquals(1024000000L, DeviceUtils.getTotalSdCardSize());
        assertEquals("1.02 GB", DeviceUtils.getTotalSdCardSizeText(app));
        assertEquals("410 MB", DeviceUtils.getAvailableSdCardSizeText(app));
        assertEquals("614 MB", DeviceUtils.getUsedSdCardSizeText(app));
    }

    /** StatFs as it is on a device whose path cannot be read. */
    @Implements(StatFs.class)
    public static class ShadowUnreadableStatFs {
        @Implementation
        protected void __constructor__(String path) {
            // Replaces StatFs's constructor in the test that names this shadow, so every new
            // StatFs throws.
            throw new IllegalArgumentException("Invalid path: " + path);
        }
    }

    @Test
    @Config(shadows = ShadowUnreadableStatFs.class)
    public void sdCardSizeIsInvalidWhenStatFsFails() {
        // The failure is caught and reported as INVALID_STORAGE_SIZE rather than thrown.
        assertEquals(DeviceUtils.INVALID_STORAGE_SIZE, DeviceUtils.getTotalSdCardSize());
    }

    @Test
    public void externalSdCardsAreWritableFatMountsBesideThePrimary() throws IOException {
        String card = folder.newFolder("sdcard1").getPath();
        String asec = folder.newFolder("asec").getPath();
        String ext4 = folder.newFolder("data").getPath();
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The runs point MOUNT_TABLE, and so stubs/mount, at target/mounts.
        Files.write(new File(System.getenv("MOUNT_TABLE")).toPath(), Arrays.asList(
                "/dev/block/vold/179:1 " + primary + " vfat rw 0 0",
                "/dev/block/vold/179:65 " + card + " vfat rw,dirsync 0 0",
                "/dev/block/dm-1 " + asec + " vfat ro 0 0",
                "/dev/block/mmcblk0p9 " + ext4 + " ext4 rw 0 0",
                "/dev/block/vold/179:66 " + folder.getRoot() + "/gone vfat rw 0 0"));
        // Only the rw vfat mount that is not the primary and whose folder exists is kept. The
        // primary, the read-only asec mount, the ext4 data mount and the never-created gone folder
        // are all dropped.
        assertEquals(Collections.singletonList(card), DeviceUtils.getExternalSdCardPaths());
    }

    @Test
    public void cpuAndMemory() {
        String freq = DeviceUtils.getCpuMaxFreq();
        // It runs /system/bin/cat, which a machine that is no device lacks.
        assertTrue(freq, new File("/system/bin/cat").exists() ? freq.matches("\\d+") : freq.equals("N/A"));
        // The core count must be at least what the JVM reports.
        assertTrue(DeviceUtils.getCpuCoreCount() >= Runtime.getRuntime().availableProcessors());
        // Linux's /proc/cpuinfo begins "processor : 0" on x86 and on Arm.
        assertEquals("0", DeviceUtils.getCpuModel());
        assertTrue(DeviceUtils.getTotalMemory() > 0);
    }

    @Test
    public void cameraAndFlashAreSystemFeatures() {
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        assertFalse(DeviceUtils.hasCamera(app));
        // With the camera feature off and no flash among the available features, both checks are
        // false.
        assertFalse(DeviceUtils.hasCameraFlash(pm));
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        FeatureInfo flash = new FeatureInfo();
        flash.name = PackageManager.FEATURE_CAMERA_FLASH;
        // The flash is supplied as an available FeatureInfo, not as a feature flag, and then both
        // checks turn true.
        shadowOf(pm).addSystemAvailableFeature(flash);
        assertTrue(DeviceUtils.hasCamera(app));
        assertTrue(DeviceUtils.hasCameraFlash(pm));
    }
}
