package de.fenrevel.datamatrixscanner.screens.main;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the injected MainActivity as the view that MainModule hands to the presenter.
 */
@Module
public abstract class MainViewModule {

    /**
     * Binds only retypes the injected activity; no new instance is made.
     */
    @Binds
    abstract MainContract.MainView bindMainView(MainActivity activity);
}
