/*
 * Turns a scan result into view actions through the shared ResultsDecoder. analyzeScanResults
 * loads the result into the decoder and, for free types, shows the rows and refreshes the share
 * intent. loadRawData and updateContentForShare only read what the decoder holds from the last
 * scan.
 */
package de.fenrevel.datamatrixscanner.screens.main;

import com.google.zxing.integration.android.IntentResult;

import de.fenrevel.datamatrixscanner.base.BasePresenter;
import de.fenrevel.datamatrixscanner.data.DecodedData;
import de.fenrevel.datamatrixscanner.decode.ResultsDecoder;
import de.fenrevel.datamatrixscanner.screens.decodedata.DecodedDataFragment;

import java.util.Collections;

import timber.log.Timber;

/**
 * Hands scan results to the app-wide ResultsDecoder and shows what it gives; only the free
 * franking types are decoded.
 */
public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainContract.MainPresenter {

    private final ResultsDecoder resultsDecoder;

    public MainPresenter(MainContract.MainView view, ResultsDecoder resultsDecoder) {
        super(view);
        this.resultsDecoder = resultsDecoder;
    }

    @Override
    public void analyzeScanResults(IntentResult result) {
        // A cancelled scan or one with no text stops here, before the decoder is touched, so the
        // decoder keeps the last scan's data.
        if (result == null || result.getContents() == null) {
            view.showToastShort("Kein Inhalt gescannt");
            return;
        }
        // Called first so that the type check and the decoding below work on this result.
        resultsDecoder.initializeConfig(result);
        if (resultsDecoder.isFreeFrankingType()) {
            view.showData(resultsDecoder.analyzeResults());
            view.shareContent(resultsDecoder.getShareIntent());
        } else {
            view.showOnlyProVersionAvailable();
        }
    }

    @Override
    public void loadRawData() {
        String rawData = resultsDecoder.getRawData();
        // A null raw string leads to a short toast instead of a fragment; ScanTest checks this
        // case before any scan.
        if (rawData == null) {
            view.showToastShort("Noch keine Daten gescannt");
            return;
        }
        view.showFragment(DecodedDataFragment.newInstance(1,
                Collections.singletonList(new DecodedData("Rohdaten", rawData))));
    }

    @Override
    public void updateContentForShare() {
        view.shareContent(resultsDecoder.getShareIntent());
    }

    @Override
    public void logToTimber() {
        Timber.d("MainPresenter attached to %s", view);
    }
}
