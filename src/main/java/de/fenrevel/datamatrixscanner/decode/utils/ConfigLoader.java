/*
 * Opens the app's bundled INI decoding config as a UTF-8 reader. loadConfig logs an IOException
 * and returns null in that case, so callers must be ready for a null reader.
 */
package de.fenrevel.datamatrixscanner.decode.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * This class is responsible for opening the config file.
 */
@Singleton
public class ConfigLoader {
    private Context context;

    @Inject
    public ConfigLoader(Context context) {
        this.context = context;
    }

    public BufferedReader loadConfig() {
        Timber.d("Loading config...");
        BufferedReader reader = null;
        try {
            // The reader is left open and handed to the caller.
            reader = readFromAssets(this.context, "DataMatrix_V14.ini");
        } catch (IOException e) {
            Timber.e(e);
        }

        return reader;
    }

    private BufferedReader readFromAssets(Context context, String filename) throws IOException {
        AssetManager assetManager = context.getAssets();
        // Decoding as UTF-8 keeps non-ASCII text in the config intact.
        return new BufferedReader(new InputStreamReader(assetManager.open(filename), StandardCharsets.UTF_8));
    }
}
