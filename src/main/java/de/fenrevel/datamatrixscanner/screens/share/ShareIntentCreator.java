package de.fenrevel.datamatrixscanner.screens.share;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the text intent that the share action hands on: one "name: value" line per decoded row.
 */
public class ShareIntentCreator {

    /**
     * A null map (no scan yet) gives an intent with empty text.
     */
    public Intent createIntent(LinkedHashMap<String, String> resultEntries) {
        StringBuilder text = new StringBuilder();
        if (resultEntries != null) {
            for (Map.Entry<String, String> entry : resultEntries.entrySet()) {
                // The LinkedHashMap's insertion order sets the line order, and every line ends in
                // a newline, the last one too. For example, {A=1, B=2} gives "A: 1\nB: 2\n".
                text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        return intent;
    }
}
