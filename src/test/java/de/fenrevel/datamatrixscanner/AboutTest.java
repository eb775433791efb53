/*
 * Robolectric tests for the about screen. One test opens the screen through MainActivity's menu
 * and checks that each expected text appears somewhere in its view tree. It then taps the
 * features, changelog and licences rows and checks the dialog or activity each one starts. The
 * other test counts the cards on the licences screen. The helpers find a TextView by exact text in
 * a depth-first walk, click its nearest clickable ancestor and run the main looper so the posted
 * work happens.
 */
package de.fenrevel.datamatrixscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.fenrevel.datamatrixscanner.screens.about.AboutActivity;
import de.fenrevel.datamatrixscanner.screens.about.AboutLicences;
import de.fenrevel.datamatrixscanner.screens.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The about screen, reached from the main menu, and its licences screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutScreenShowsCardsAndOpensFeaturesDialogAndLicences() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.about_settings);
        // Robolectric does not start AboutActivity from the menu click; the test takes the
        // recorded intent and builds the activity from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

        assertEquals(about.getString(R.string.about_settings), about.getTitle().toString());
        // Each string must equal a whole TextView's text, because find compares with equals rather
        // than contains.
        String[] shown = {about.getString(R.string.app_name), "\u00a9 2023 Alex Sample", "Version", "1.0",
                about.getString(R.string.features), about.getString(R.string.privacy_policy),
                about.getString(R.string.rateApp), about.getString(R.string.changelog_full_title),
                about.getString(R.string.licences), about.getString(R.string.author), "Alex Sample",
                about.getString(R.string.send_mail), "author@mail.example", about.getString(R.string.warranty),
                about.getString(R.string.warranty_text)};
        for (String text : shown) {
            assertTrue(text, find(content(about), text) != null);
        }

        clickRow(about, about.getString(R.string.features));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(about.getString(R.string.about), message.getText().toString());

        clickRow(about, about.getString(R.string.changelog_full_title));
        String log = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The changelog dialog must show the version heading and an entry line, and the literal
        // text margin-left must not appear in what is shown.
        assertTrue(log, log.contains("Version 1.0") && log.contains("Rohdaten anzeigen und Ergebnis teilen"));
        assertTrue(log, !log.contains("margin-left"));

        clickRow(about, about.getString(R.string.licences));
        assertEquals(AboutLicences.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void licencesScreenListsElevenLibraries() {
        AboutLicences licences = Robolectric.buildActivity(AboutLicences.class).setup().get();

        assertEquals(licences.getString(R.string.licences), licences.getTitle().toString());
        // The root of the licences layout has a single container whose direct children are the
        // cards; 11 matches the names checked below.
        ViewGroup cards = (ViewGroup) ((ViewGroup) content(licences)).getChildAt(0);
        assertEquals(11, cards.getChildCount());
        for (String library : new String[]{"LeakCanary", "Butterknife", "Dagger", "ckChangeLog", "androidrate",
                "zxing-android-embedded", "parceler", "ini4j", "Android Iconics", "material-about-library", "ACRA"}) {
            assertTrue(library, find(cards, library) != null);
        }
    }

    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void clickRow(Activity activity, String text) {
        View view = find(content(activity), text);
        // A row's text is often a TextView inside a clickable card, so the loop climbs to the view
        // that takes the click; find must have returned non-null, or this throws a
        // NullPointerException.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Dialogs and activity starts caused by the click are posted to the main looper; idling
        // runs them before ShadowDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // Depth-first, children in order, so the first match in layout order wins; for a plain
        // View the instanceof check ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
