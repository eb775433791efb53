/*
 * Robolectric tests for app-wide behaviour around MainActivity. They cover the layout, toolbar and
 * menu after start, and the rate prompt on the third launch once the stored install date is over a
 * day old. A third test follows a crash report through ACRA's dialog to a mail intent. Each test
 * gets a new Application, but static library state can outlive a test, so the rate test clears
 * AppRate's singleton before and after. The crash test registers a mail client so that ACRA's
 * intents resolve, then polls for the activities ACRA starts.
 */
package de.fenrevel.datamatrixscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.vorlonsoft.android.rate.AppRate;

import de.fenrevel.datamatrixscanner.screens.main.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.dialog.CrashReportDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The start, the rate prompt and the crash report.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startInjectsPresenterAndShowsToolbarButtonAndMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during start before the checks read the views and the menu.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.findViewById(R.id.scanFloating));
        assertNotNull(activity.findViewById(R.id.fragmentFrame));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        Menu menu = toolbar.getMenu();
        assertNotNull(menu.findItem(R.id.action_scan));
        // The share item must carry a ShareActionProvider; ScanTest reads its intent from that
        // provider's chooser model.
        assertTrue(MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share)) instanceof ShareActionProvider);
        assertNotNull(menu.findItem(R.id.rawData_settings));
        assertNotNull(menu.findItem(R.id.about_settings));
    }

    @Test
    public void ratePromptShowsOnceInstalledOneDayAndLaunchedThreeTimes() throws Exception {
        // AppRate keeps one instance per process, and each test's app stands for a new process
        Field singleton = AppRate.class.getDeclaredField("singleton");
        // The field is private, so access is opened first; set(null, null) then clears it, with a
        // null target allowed because the field is static.
        singleton.setAccessible(true);
        singleton.set(null, null);

        try {
            // First of three launches; the install date is written only after it, so it replaces
            // whatever value the first launch stored.
            Robolectric.buildActivity(MainActivity.class).setup();
            // installed a day ago
            RuntimeEnvironment.getApplication().getSharedPreferences("androidrate_pref_file", 0).edit()
                    .putLong("androidrate_install_date", System.currentTimeMillis() - Duration.ofDays(1).plusMinutes(1).toMillis())
                    .commit();
            Robolectric.buildActivity(MainActivity.class).setup();
            // After two launches there is still no dialog; the third launch below must bring it.
            assertNull(ShadowDialog.getLatestDialog());
            Robolectric.buildActivity(MainActivity.class).setup();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The neutral button must be visible, not just present in the dialog.
            Button later = ((android.app.AlertDialog) dialog).getButton(Dialog.BUTTON_NEUTRAL);
            assertTrue(later.isShown());
        } finally {
            // Cleared again so no later test in this process sees this test's instance.
            singleton.set(null, null);
        }
    }

    @Test
    public void crashShowsAcraDialogThenMailsReportToConfiguredAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device has a mail client
        ComponentName mailClient = new ComponentName("mail.client", "mail.client.Compose");
        // Robolectric's package manager knows no mail app, so one is added with filters for mailto
        // SENDTO and for SEND_MULTIPLE; both carry CATEGORY_DEFAULT, which implicit activity
        // starts need in order to resolve.
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addActivityIfNotPresent(mailClient);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(mailClient, sendTo);
        IntentFilter sendMultiple = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        sendMultiple.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(mailClient, sendMultiple);
        Robolectric.buildActivity(MainActivity.class).setup();

        // An uncaught crash reaches ACRA's handler, which reports it and then ends the process; the
        // report is made here without ending the test's process.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ErrorReporter);
        // The message boom is what the attached report file must contain at the end of the test.
        ACRA.getErrorReporter().handleException(new IllegalStateException("boom"), false);

        Intent dialogIntent = awaitStartedActivity(app);
        assertEquals(CrashReportDialog.class.getName(), dialogIntent.getComponent().getClassName());
        // Built from the captured intent so the dialog activity gets ACRA's extras.
        Robolectric.buildActivity(CrashReportDialog.class, dialogIntent).setup();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shadowDialog = shadowOf(dialog);
        assertEquals(app.getString(R.string.acra_dialog_title), shadowDialog.getTitle().toString());
        String texts = texts(shadowDialog.getView());
        assertTrue(texts.contains(app.getString(R.string.acra_dialog_text)));
        assertTrue(texts.contains(app.getString(R.string.acra_dialog_comment)));
        // Pressing the positive button leads to the second started activity, the mail intent
        // checked below.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();

        Intent mail = awaitStartedActivity(app);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        // Recipient, subject and attachment come from the app's ACRA setup; the report file is
        // Crash.txt in the cache directory and is attached as a stream.
        assertArrayEquals(new String[]{"crash-reports@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.acra_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri report = mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertTrue(report.getPath().endsWith("Crash.txt"));
        byte[] attached = Files.readAllBytes(new File(app.getCacheDir(), "Crash.txt").toPath());
        assertTrue(new String(attached, StandardCharsets.UTF_8).contains("boom"));
    }

    /**
     * Joins every TextView's text in depth-first order, one per line, so that contains checks can
     * match any text in the dialog.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** ACRA starts its dialog and its mail from worker threads. */
    private static Intent awaitStartedActivity(Application app) throws InterruptedException {
        // Up to 200 rounds with 50 ms sleeps, about 10 seconds in all, idling the main looper each
        // round so that posted starts get recorded.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }
}
