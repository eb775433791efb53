/*
 * Sets up the app process: it builds the Dagger component, hands it to the dagger-android base
 * class for injection, registers ACRA crash reporting and installs a Timber tree that drops every
 * message. Android calls attachBaseContext before onCreate, so crash reporting is registered
 * before the component exists.
 */
package de.fenrevel.datamatrixscanner.application;

import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import de.fenrevel.datamatrixscanner.BuildConfig;
import de.fenrevel.datamatrixscanner.R;

import org.acra.ACRA;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.DialogConfigurationBuilder;
import org.acra.config.MailSenderConfigurationBuilder;

import timber.log.Timber;

public class App extends DaggerApplication {

    private AppComponent appComponent;

    /**
     * The component must be built before super.onCreate(), because DaggerApplication.onCreate
     * injects the app through applicationInjector(), which would otherwise return null.
     */
    @Override
    public void onCreate() {
        // Dagger
        appComponent = DaggerAppComponent.builder()
                .application(this)
                .build();
        super.onCreate();
        // Logger
        initializeLogger();
        // This goes to the tree planted above, so nothing is output.
        Timber.i("Starting App...");
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This call must come first, because getString below reads resources through the base
        // context and fails before it is attached.
        super.attachBaseContext(base);
        // ACRA - crash reporting
        ACRA.init(this, new CoreConfigurationBuilder()
                //core configuration:
                .withBuildConfigClass(BuildConfig.class)
                .withPluginConfigurations(
                        new MailSenderConfigurationBuilder()
                                .withMailTo("crash-reports@mail.example")
                                .withReportAsFile(true)
                                .withReportFileName("Crash.txt")
                                .withSubject(getString(R.string.acra_subject))
                                .build(),
                        new DialogConfigurationBuilder()
                                .withResTheme(R.style.AppTheme)
                                .withCommentPrompt(getString(R.string.acra_dialog_comment))
                                .withTitle(getString(R.string.acra_dialog_title))
                                .withText(getString(R.string.acra_dialog_text))
                                .build()
                )
        );
    }

    private void initializeLogger() {
        // The planted tree ignores priority, tag, message and throwable, so every Timber call in
        // the app does nothing.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                // Log nothing, logging is disabled
            }
        });
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // This returns the component built in onCreate; before that runs it is still null.
        return appComponent;
    }
}
