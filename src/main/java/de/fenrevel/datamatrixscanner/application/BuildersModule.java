/*
 * Tells dagger-android which activities can be injected; MainActivity is currently the only one.
 */
package de.fenrevel.datamatrixscanner.application;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import de.fenrevel.datamatrixscanner.screens.main.MainActivity;
import de.fenrevel.datamatrixscanner.screens.main.MainModule;
import de.fenrevel.datamatrixscanner.screens.main.MainViewModule;

@Module
public abstract class BuildersModule {

    /**
     * MainModule and MainViewModule are installed only in MainActivity's own subcomponent, so the
     * app component cannot see their bindings.
     */
    @ContributesAndroidInjector(
            modules = {
                    MainModule.class,
                    MainViewModule.class
            })
    abstract MainActivity bindMainActivity();

}
