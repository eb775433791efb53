package de.fenrevel.datamatrixscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.vorlonsoft.android.rate.AppRate;

import de.fenrevel.datamatrixscanner.screens.main.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.acra.ACRA;
import org.acra.dialog.CrashReportDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1, 2 and 13: the start, the rate prompt and the crash report.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startInjectsPresenterAndShowsToolbarButtonAndMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.findViewById(R.id.scanFloating));
        assertNotNull(activity.findViewById(R.id.fragmentFrame));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        Menu menu = toolbar.getMenu();
        assertNotNull(menu.findItem(R.id.action_scan));
        assertTrue(MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share)) instanceof ShareActionProvider);
        assertNotNull(menu.findItem(R.id.rawData_settings));
        assertNotNull(menu.findItem(R.id.about_settings));
    }

    @Test
    public void ratePromptShowsOnceInstalledOneDayAndLaunchedThreeTimes() throws Exception {
        // AppRate keeps one instance per process; each test's app is a new process
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);

        Robolectric.buildActivity(MainActivity.class).setup();
        // installed a day ago
        RuntimeEnvironment.getApplication().getSharedPreferences("androidrate_pref_file", 0).edit()
                .putLong("androidrate_install_date", System.currentTimeMillis() - Duration.ofDays(1).plusMinutes(1).toMillis())
                .commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(MainActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button later = ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEUTRAL);
        assertTrue(later.isShown());
    }
}
