/*
 * Supplies the application Context to Dagger's graph: each get() takes an App from the provider,
 * passes it to AppModule.provideContext and rejects a null result.
 */
package de.fenrevel.datamatrixscanner.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module for the application context of the provided App.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppModule_ProvideContextFactory(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, appProvider.get());
  }

  public static AppModule_ProvideContextFactory create(AppModule module, Provider<App> appProvider) {
    return new AppModule_ProvideContextFactory(module, appProvider);
  }

  /**
   * Static, so a caller that already holds the module and the App can skip the factory;
   * checkNotNullFromProvides throws a NullPointerException when the module method returns null.
   */
  public static Context provideContext(AppModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext(app));
  }
}
