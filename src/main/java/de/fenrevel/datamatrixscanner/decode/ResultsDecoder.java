/*
 * Turns a ZXing scan result into display rows and a share intent. initializeConfig must run first:
 * it converts the scanned text back to bytes, loads the INI config, and has ConfigUtils decode the
 * bytes into a fresh result map. analyzeResults then copies that map into DecodedData rows and
 * keeps it, so getShareIntent can pass the same entries on. Until analyzeResults has run, the kept
 * map is still null. The fields hold per-scan state, and each new scan overwrites them.
 */
package de.fenrevel.datamatrixscanner.decode;

import android.content.Intent;

import com.google.zxing.integration.android.IntentResult;

import de.fenrevel.datamatrixscanner.data.DecodedData;
import de.fenrevel.datamatrixscanner.decode.utils.ConfigLoader;
import de.fenrevel.datamatrixscanner.decode.utils.ConfigUtils;
import de.fenrevel.datamatrixscanner.decode.utils.WIniProvider;
import de.fenrevel.datamatrixscanner.screens.share.ShareIntentCreator;

import java.io.BufferedReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ini4j.Wini;

import timber.log.Timber;

@Singleton
public class ResultsDecoder {

    WIniProvider wIniProvider;
    /**
     * ISO-8859-1 maps each char from 0 to 255 to one byte of the same value, so the scanned text
     * turns back into its raw bytes.
     */
    private static final String ISO_ENCODING = "ISO-8859-1";
    ConfigLoader configLoader;
    private ShareIntentCreator shareIntentCreator;
    private LinkedHashMap<String, String> resultEntriesMap;
    private Wini wini;
    private String rawData;
    private byte[] scannedContent;
    private ConfigUtils configUtils;

    @Inject
    public ResultsDecoder(ConfigLoader configLoader, ConfigUtils configUtils, ShareIntentCreator shareIntentCreator) {
        this.configLoader = configLoader;
        this.configUtils = configUtils;
        this.shareIntentCreator = shareIntentCreator;
    }

    public void initializeConfig(IntentResult scanResult) {
        String contentText = scanResult.getContents();
        try {
            this.scannedContent = contentText.getBytes(ISO_ENCODING);
            // Java bytes are signed, so values above 127 print as negative numbers, e.g. "[28,
            // -1]". This text is used only for logging and getRawData.
            this.rawData = Arrays.toString(scannedContent);
            Timber.d("ScannedContent as %s: %s", ISO_ENCODING, this.rawData);
        } catch (UnsupportedEncodingException e) {
            handleException(e);
        }
        BufferedReader bufferedReader = configLoader.loadConfig();
        configUtils.initializeConfigUtils(bufferedReader, this.scannedContent);
        // Replacing the map drops entries left from an earlier scan. It has to happen after
        // initialization and before decodeValues fills the new map.
        configUtils.clearResultEntriesMap();
        configUtils.decodeValues();
    }


    /**
     * Only Frankierart 28 and 18 are supported in the free version.
     */
    public boolean isFreeFrankingType() {
        // The type is byte 4 read as a decimal string, e.g. hex "12" gives "18".
        final String frankingType = configUtils.getFrankingType();
        return Arrays.asList("28", "18").contains(frankingType);
    }

    public List<DecodedData> analyzeResults() {
        resultEntriesMap = configUtils.getResultEntriesMap();
        return createDataForListView(resultEntriesMap);
    }

    private void handleException(Exception e) {
        Timber.e(e);
    }

    /*******************************************************
     *              UI-Related Methods                    *
     ******************************************************/

    public String getRawData() {
        return rawData;
    }

    /**
     * Rows follow the LinkedHashMap's insertion order, which is the order in which ConfigUtils
     * added the entries.
     */
    private List<DecodedData> createDataForListView(LinkedHashMap<String, String> resultEntries) {
        List<DecodedData> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : resultEntries.entrySet()) {
            DecodedData decodedData = new DecodedData();
            decodedData.setDescriptionName(entry.getKey());
            decodedData.setDecodedContent(entry.getValue());
            list.add(decodedData);
        }
        return list;
    }

    public Intent getShareIntent() {
        return shareIntentCreator.createIntent(this.resultEntriesMap);
    }

    public Wini getWini() {
        return wini;
    }

    public void setwIniProvider(WIniProvider wIniProvider) {
        this.wIniProvider = wIniProvider;
    }
}
