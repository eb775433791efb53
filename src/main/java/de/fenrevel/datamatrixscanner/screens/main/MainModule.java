/*
 * Builds a MainPresenter from the main view and a ResultsDecoder; it is unscoped, so each request
 * creates a new one.
 */
package de.fenrevel.datamatrixscanner.screens.main;

import dagger.Module;
import dagger.Provides;

import de.fenrevel.datamatrixscanner.decode.ResultsDecoder;

@Module
public class MainModule {
    @Provides
    MainPresenter provideMainPresenter(MainContract.MainView view, ResultsDecoder resultsDecoder) {
        return new MainPresenter(view, resultsDecoder);
    }
}
