/*
 * Checks the soft keyboard helpers against Robolectric's input method shadow, the all-or-nothing
 * permission check, and launching another app by package name. Each test gets its own started
 * activity, which hosts the edit field and records the intents it starts.
 */
package com.soltarix.test.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class InputAndAppsTest {
    /**
     * A new activity per test instance, brought through create, start and resume by setup().
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void softKeyboardIsShownToggledAndHidden() {
        EditText edit = new EditText(activity);
        // The field is attached to the activity's window before the keyboard is shown for it.
        activity.setContentView(edit);
        ShadowInputMethodManager imm = shadowOf(activity.getSystemService(InputMethodManager.class));
        DeviceUtils.showSoftInput2(activity, edit);
        assertTrue(imm.isSoftInputVisible());
        // Toggling flips the state: from shown it hides. The second toggle shows it again before
        // hideSoftInput hides it.
        DeviceUtils.toggleSoftInput(activity);
        assertFalse(imm.isSoftInputVisible());
        DeviceUtils.toggleSoftInput(activity);
        DeviceUtils.hideSoftInput(activity);
        assertFalse(imm.isSoftInputVisible());
        DeviceUtils.showSoftInput2(activity, edit);
        // Hiding through the view also works after a fresh show.
        DeviceUtils.hideSoftInputFromView(activity, edit);
        assertFalse(imm.isSoftInputVisible());
        // No input method counts as active once the keyboard is hidden.
        assertFalse(DeviceUtils.isInputMethodActive(activity));
        // The configuration is copied, so the activity's own stays as it is. isHardKeyboardHidden
        // is an instance method, hence the new DeviceUtils.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
        assertTrue(new DeviceUtils().isHardKeyboardHidden(activity.createConfigurationContext(config)));
    }

    @Test
    public void permissionsMustAllBeGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // One missing grant among several makes the answer false.
        assertTrue(DeviceUtils.hasPermissions(activity, Manifest.permission.CAMERA));
        assertFalse(DeviceUtils.hasPermissions(activity, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void launchAppStartsTheLauncherActivityOfAnInstalledPackage() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = other.packageName;
        launcher.activityInfo.name = "com.example.other.MainActivity";
        // The package is installed, and its launcher activity is registered for MAIN with the
        // LAUNCHER category and the package set.
        shadowOf(activity.getPackageManager()).installPackage(other);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(other.packageName), launcher);

        // An unknown package starts nothing and throws nothing.
        DeviceUtils.launchApp(activity, "com.example.missing");
        assertNull(shadowOf(activity).getNextStartedActivity());
        DeviceUtils.launchApp(activity, other.packageName);
        // The started intent names the launcher activity's component.
        assertEquals(new ComponentName(other.packageName, "com.example.other.MainActivity"),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
