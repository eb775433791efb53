/*
 * Root Dagger component for the app; its builder has to receive the App instance before build(),
 * and it injects App using AppModule, BuildersModule and the dagger-android support bindings.
 */
package de.fenrevel.datamatrixscanner.application;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
        BuildersModule.class
})
public interface AppComponent extends AndroidInjector<App> {

    @Component.Builder
    interface Builder {

        /**
         * This puts the App into the graph, so AppModule can take it as a parameter.
         */
        @BindsInstance
        Builder application(App app);

        AppComponent build();
    }

    @Override
    void inject(App instance);

}
