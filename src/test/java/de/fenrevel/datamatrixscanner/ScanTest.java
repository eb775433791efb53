/*
 * Robolectric tests that drive MainActivity through scans. Each scan clicks the floating button,
 * then returns a result intent that holds the payload bytes as ISO-8859-1 text; the test then
 * reads the rows that DecodedDataFragment shows. The expected maps tie each byte array to the
 * decoded output. Further tests cover the scan intent's extras, cancelling, the pro-only dialog,
 * raw data, the share text and a row tap reaching the activity.
 */
package de.fenrevel.datamatrixscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ShareActionProvider;

import com.google.zxing.client.android.Intents;

import de.fenrevel.datamatrixscanner.data.DecodedData;
import de.fenrevel.datamatrixscanner.screens.decodedata.DecodedDataFragment;
import de.fenrevel.datamatrixscanner.screens.main.MainActivity;
import de.fenrevel.datamatrixscanner.screens.scanner.ScannerActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import timber.log.Timber;

/**
 * A scan from MainActivity, its result decoded with the real asset.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** A franking of type 28, made to the layout of DataMatrix_V14.ini. */
    static final byte[] TYPE_28 = bytes('D', 'E', 'A', 0x1C, 0x01, 0x03, 0xEA, 0x00, 0xE9, 0x0D, 0xC4, 0x01,
            0x00, 0x01, 0x02, 0x03, 0x00, 0x2A, 0x00, 0x01, 0x00, 0xDE, 0xAD, 0xBE, 0xEF);
    /**
     * A second payload, built like TYPE_28; the test expects it to be decoded as type 18 and to
     * replace the first scan's rows.
     */
    static final byte[] TYPE_18 = bytes('D', 'E', 'A', 0x12, 0x02, 0x00, 0x30, 0x39, 0x00, 0x15, 0x01, 0x18,
            0x8E, 0xAB, 0x00, 0x00, 0x00, 0x01, 0x00, 0x07, 0, 0, 0, 0, 0, 0x01, 0x00, 0x00, 0x01, 0xAB, 0xCD);

    /**
     * Set anew before each test by startApp.
     */
    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted at start so that each test begins with the activity idle.
        idle();
    }

    @Test
    public void scanButtonAndMenuStartDataMatrixScannerWithPromptOnCamera0() {
        Intent fromButton = startScan();
        shadowOf(activity).clickMenuItem(R.id.action_scan);
        // The menu path's intent is taken separately so both intents can go through the same
        // checks.
        Intent fromMenu = shadowOf(activity).getNextStartedActivityForResult().intent;

        for (Intent scan : Arrays.asList(fromButton, fromMenu)) {
            assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
            // Both paths must ask for Data Matrix only, with the prompt text and camera 0; the
            // default of -1 makes a missing camera extra fail.
            assertEquals("DATA_MATRIX", scan.getStringExtra(Intents.Scan.FORMATS));
            assertEquals(activity.getString(R.string.scanPrompt), scan.getStringExtra(Intents.Scan.PROMPT_MESSAGE));
            assertEquals(0, scan.getIntExtra(Intents.Scan.CAMERA_ID, -1));
        }
        // Building the capture screen from the button's intent checks that the prompt extra
        // reaches its status view.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, fromButton).setup().get();
        TextView status = scanner.findViewById(R.id.zxing_status_view);
        assertEquals(activity.getString(R.string.scanPrompt), status.getText().toString());
    }

    @Test
    public void cancelledScanShowsLongToast() {
        // RESULT_CANCELED with no data stands for a cancelled scan, which must give a long toast.
        shadowOf(activity).receiveResult(startScan(), Activity.RESULT_CANCELED, null);

        assertEquals(activity.getString(R.string.cancelScan), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void scanOfType28IsDecodedIntoRowsAndScanOfType18ReplacesThem() {
        // Rows are keyed by description name; LinkedHashMap.equals ignores order, so these asserts
        // check names and values but not row order.
        scan(TYPE_28);
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Postunternehmen", "DEA");
        expected.put("Frankierart", "28 - Internetmarke");
        expected.put("Version", "1");
        expected.put("Produktschlüssel", "1002");
        expected.put("Produkt", "Standardbrief");
        expected.put("Zusatzleistung/Variante", "Einschreiben");
        expected.put("Entgelt", "2,33€");
        expected.put("Einlieferungsdatum", "04.02.2024");
        expected.put("DV-Freimachung", "1 - Einzelfreimachung");
        expected.put("Sendungsnummer", "66051");
        expected.put("Auftragsnummer", "42");
        expected.put("Kundennummer", "256");
        expected.put("Kundenindividuelle Daten", "[de, ad, be, ef]");
        // Gesamtstring lists the whole payload, each byte as two lowercase hex digits in payload
        // order.
        expected.put("Gesamtstring", "[44, 45, 41, 1c, 01, 03, ea, 00, e9, 0d, c4, 01, 00, 01, 02, 03, 00, 2a, 00, 01, 00, de, ad, be, ef]");
        assertEquals(expected, rowsShown());

        // A second scan replaces the fragment, so only the type 18 rows may remain.
        scan(TYPE_18);
        expected.clear();
        expected.put("Postunternehmen", "DEA");
        expected.put("Frankierart", "18 - Frankiermaschine");
        expected.put("Version", "2");
        expected.put("Frankiermaschine", "A012345");
        expected.put("Produktschlüssel", "21");
        expected.put("Produkt", "Großbrief");
        expected.put("Entgelt", "2,80€");
        expected.put("Frankierdatum", "31.12.2023");
        expected.put("Stückzähler", "256");
        expected.put("Prüfziffer", "7");
        expected.put("Wertzähler", "65536");
        expected.put("Währung", "EUR");
        expected.put("Sicherheitscode", "[ab, cd]");
        assertEquals(expected, rowsShown());
    }

    @Test
    public void otherFrankingTypeShowsProVersionDialogAndDecodesNothing() {
        // A short payload whose franking type the decoder does not count as free.
        scan(bytes('D', 'E', 'A', 0x08, 0x01, 0x00, 0x01));

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.onlyInProVersion), message.getText().toString());
        // No fragment is added, because the data is not shown on this path.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentFrame));
    }

    @Test
    public void rawDataShowsLastScanBytesOrToastBeforeAnyScan() {
        // Before any scan the raw-data item only shows a toast; LENGTH_SHORT tells it apart from
        // the long cancel toast.
        shadowOf(activity).clickMenuItem(R.id.rawData_settings);
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentFrame));
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        scan(TYPE_28);
        shadowOf(activity).clickMenuItem(R.id.rawData_settings);
        idle();
        List<DecodedData> rows = rows();
        assertEquals(1, rows.size());
        // The raw row holds Arrays.toString of the signed bytes, so values above 0x7F show as
        // negative; for example, 0xEA shows as -22.
        assertEquals(Arrays.toString(TYPE_28), rows.get(0).getDecodedContent());
    }

    @Test
    public void shareActionCarriesDecodedRowsAsText() throws Exception {
        // The share intent already exists at start, with empty text before any scan.
        assertEquals("", sharedIntent(activity).getStringExtra(Intent.EXTRA_TEXT));
        scan(TYPE_28);

        Intent share = sharedIntent(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Rows are joined as name: value lines in decode order, starting with Postunternehmen and
        // then Frankierart.
        assertTrue(text.startsWith("Postunternehmen: DEA\nFrankierart: 28 - Internetmarke\n"));
        assertTrue(text.contains("Entgelt: 2,33€\n"));
    }

    @Test
    public void tappingRowReachesActivity() {
        List<String> logged = new ArrayList<>();
        // Collects Timber messages so the test can see that the tap reached the activity through
        // the fragment's listener.
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        };
        Timber.plant(tree);
        try {
            scan(TYPE_28);
            ListView list = fragment().getListView();
            // getView provides a row view for performItemClick, which calls the fragment's
            // onListItemClick; the expected message holds the first row's content, DEA.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertTrue(logged.contains("Selected DEA"));
        } finally {
            // Uprooted in finally so that the tree does not collect messages in later tests.
            Timber.uproot(tree);
        }
    }

    private Intent startScan() {
        activity.findViewById(R.id.scanFloating).performClick();
        idle();
        // receiveResult needs this started intent to match a result to the request that started
        // the scan.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The capture screen's result: the code's bytes as ISO-8859-1 text. */
    private void scan(byte[] payload) {
        // ISO-8859-1 maps each byte from 0 to 255 to exactly one char, so the decoder can get the
        // exact bytes back.
        Intent result = new Intent(Intents.Scan.ACTION)
                .putExtra(Intents.Scan.RESULT, new String(payload, StandardCharsets.ISO_8859_1))
                .putExtra(Intents.Scan.RESULT_FORMAT, "DATA_MATRIX");
        shadowOf(activity).receiveResult(startScan(), Activity.RESULT_OK, result);
        idle();
    }

    private DecodedDataFragment fragment() {
        return (DecodedDataFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentFrame);
    }

    private List<DecodedData> rows() {
        ListAdapter adapter = fragment().getListAdapter();
        List<DecodedData> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items come straight from the adapter, which holds the rows passed through the
            // fragment's argument bundle.
            rows.add((DecodedData) adapter.getItem(i));
        }
        return rows;
    }

    private Map<String, String> rowsShown() {
        Map<String, String> shown = new LinkedHashMap<>();
        for (DecodedData row : rows()) {
            // A duplicate description name would overwrite the earlier row; the expected rows have
            // none.
            shown.put(row.getDescriptionName(), row.getDecodedContent());
        }
        return shown;
    }

    /** The intent that the toolbar's ShareActionProvider hands to the chosen app. */
    private static Intent sharedIntent(Context context) throws Exception {
        // ActivityChooserModel is not public API, so reflection reaches it; the provider's intent
        // is read from the model kept for the default history file name.
        Class<?> model = Class.forName("androidx.appcompat.widget.ActivityChooserModel");
        Method get = model.getDeclaredMethod("get", Context.class, String.class);
        Method getIntent = model.getDeclaredMethod("getIntent");
        get.setAccessible(true);
        getIntent.setAccessible(true);
        return (Intent) getIntent.invoke(get.invoke(null, context, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The parameters are ints so literals like 0xEA need no cast; the byte cast keeps the
            // low 8 bits, so 0xEA becomes -22.
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }
}
