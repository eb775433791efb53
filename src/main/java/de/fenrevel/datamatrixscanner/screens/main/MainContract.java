/*
 * Splits the main screen into a view, which MainActivity implements to show toasts, dialogs,
 * fragments, decoded data and share intents, and a presenter that handles scan results, raw data,
 * share content and logging and reports back through the view.
 */
package de.fenrevel.datamatrixscanner.screens.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentResult;

import de.fenrevel.datamatrixscanner.data.DecodedData;

import java.util.List;

interface MainContract {
    interface MainView {
        void showToastLong(String message);

        void showToastShort(String message);

        void showOnlyProVersionAvailable();

        void showData(List<DecodedData> decodedData);

        void showFragment(Fragment fragment);

        void shareContent(Intent shareIntent);
    }

    interface MainPresenter {
        void analyzeScanResults(IntentResult result);

        void loadRawData();

        void updateContentForShare();

        void logToTimber();
    }
}
