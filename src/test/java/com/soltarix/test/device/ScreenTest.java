/*
 * Checks screen size, density, bar heights, unit conversion, system bar flags and brightness
 * through Robolectric device qualifiers. Each sized test fixes width, height or density with
 * @Config, so the expected pixels follow from dp times the density factor. fitAspectRatio is
 * checked with plain numbers.
 */
package com.soltarix.test.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenSizeAndDensity() {
        // 360 by 640 dp at the xhdpi factor of 2 give 720 by 1280 pixels, the same for the plain,
        // real and rect sizes.
        assertEquals(720, DeviceUtils.getScreenWidth(app));
        assertEquals(1280, DeviceUtils.getScreenHeight(app));
        assertEquals("720_1280", DeviceUtils.getScreenResolution(app));
        assertEquals("720x1280", DeviceUtils.getScreenSizeText(app));
        assertEquals(1280, DeviceUtils.getScreenRect(app).bottom);
        assertArrayEquals(new Double[]{720.0, 1280.0}, DeviceUtils.getScreenDimensions(app));
        assertEquals(720, DeviceUtils.getScreenWidthPixels(app));
        assertEquals(1280, DeviceUtils.getScreenHeightPixels(app));
        assertEquals(720, DeviceUtils.getRealWidthPixels(app));
        assertEquals(1280, DeviceUtils.getRealHeightPixels(app));
        assertEquals(1280, DeviceUtils.getRealScreenHeight(Robolectric.buildActivity(Activity.class).setup().get()));
        // Density dpi comes back as text, "320", and the factor as 2.0.
        assertEquals("320", DeviceUtils.getDensityDpi(app));
        assertEquals(2.0f, DeviceUtils.getScreenDensity(app), 0f);
        // 16:9 scaled to the 720-pixel width gives a height of 720 × 9 / 16 = 405.
        assertArrayEquals(new int[]{720, 405}, DeviceUtils.getScaledScreenSize(16, 9, app));
        // A null context yields "0x0" rather than an exception.
        assertEquals("0x0", DeviceUtils.getScreenSizeText(null));
    }

    @Test
    public void fitAspectRatioKeepsTheSideThatBinds() {
        // The side that binds is kept. For 16:9 in 1080×1920 the width binds, and the height is
        // 1080 × 9 / 16 = 607.5, cut to 607. The swapped case mirrors this, and 16:9 in 1920×1080
        // fits exactly.
        assertArrayEquals(new int[]{1080, 607}, DeviceUtils.fitAspectRatio(16, 9, 1080, 1920));
        assertArrayEquals(new int[]{607, 1080}, DeviceUtils.fitAspectRatio(9, 16, 1920, 1080));
        assertArrayEquals(new int[]{1920, 1080}, DeviceUtils.fitAspectRatio(16, 9, 1920, 1080));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeLayoutIsATablet() {
        // A large layout counts as a tablet; the default normal layout in the next test does not.
        assertTrue(DeviceUtils.isLargeScreenLayout(app));
        assertTrue(DeviceUtils.isTablet(app));
    }

    @Test
    public void normalLayoutIsNoTablet() {
        assertFalse(DeviceUtils.isTablet(app));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void barHeights() {
        int statusBar = DeviceUtils.getStatusBarHeight(app);
        assertTrue(statusBar > 0);
        // The status bar height read through reflection must match the one read from resources.
        assertEquals(statusBar, DeviceUtils.getStatusBarHeightReflect(app));
        assertTrue(DeviceUtils.getNavigationBarHeight(app) >= 0);
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void unitConversionsRound() {
        // At 440 dpi the factor is 2.75, so 10 dp is 27.5 px. Rounded, that is 28, while the typed
        // conversion gives 27. Going back, 28 px is 10.18 dp, rounded to 10.
        assertEquals(28, DeviceUtils.dpToPx(app, 10));
        assertEquals(27, DeviceUtils.dpToPxTyped(app, 10));
        assertEquals(28, DeviceUtils.spToPx(app, 10));
        assertEquals(10, DeviceUtils.pxToDp(app, 28));
        assertEquals(10, DeviceUtils.pxToSp(app, 28));
    }

    @Test
    public void systemBarsAndBrightness() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = activity.getWindow().getDecorView();
        DeviceUtils.setSystemUiVisible(view, false);
        // Hiding sets the low-profile and hide-navigation flags; showing clears all flags to 0.
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                view.getSystemUiVisibility());
        DeviceUtils.setSystemUiVisible(view, true);
        assertEquals(0, view.getSystemUiVisibility());
        // Brightness is clamped: 1.5 becomes 1.0, 0 is raised to 0.01, and 0.5 is kept.
        DeviceUtils.setScreenBrightness(activity, 1.5f);
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        DeviceUtils.setScreenBrightness(activity, 0f);
        assertEquals(0.01f, activity.getWindow().getAttributes().screenBrightness, 0f);
        DeviceUtils.setScreenBrightness(activity, 0.5f);
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0f);
    }
}
