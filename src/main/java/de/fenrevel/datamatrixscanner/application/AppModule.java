/*
 * Supplies the app-wide objects that the rest of the graph asks for: the Context, the config
 * loader, the decoding helpers and the share-intent creator. None of these methods has a scope
 * annotation, so Dagger calls them again for each request.
 */
package de.fenrevel.datamatrixscanner.application;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.fenrevel.datamatrixscanner.decode.utils.ConfigLoader;
import de.fenrevel.datamatrixscanner.decode.utils.DecodeUtils;
import de.fenrevel.datamatrixscanner.decode.utils.WIniProvider;
import de.fenrevel.datamatrixscanner.screens.share.ShareIntentCreator;

@Module
public class AppModule {

    /**
     * Factory methods to provide parts to graph
     */

    @Provides
    Context provideContext(App app) {
        // This returns the application context, not the App itself, so the Context binding is tied
        // to the process and never to an activity.
        return app.getApplicationContext();
    }

    /**
     * ConfigLoader is the one object here that needs the Context, which comes from provideContext.
     */
    @Provides
    ConfigLoader provideConfigLoader(Context context) {
        return new ConfigLoader(context);
    }

    @Provides
    WIniProvider provideWIniProvider() {
        return new WIniProvider();
    }

    @Provides
    DecodeUtils provideDecodeUtils() {
        return new DecodeUtils();
    }

    @Provides
    ShareIntentCreator provideShareIntentCreator() {
        return new ShareIntentCreator();
    }

}
