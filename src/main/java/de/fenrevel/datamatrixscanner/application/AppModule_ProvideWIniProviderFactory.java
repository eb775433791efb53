/*
 * Supplies a WIniProvider to Dagger's graph by calling AppModule.provideWIniProvider on each
 * get(), with no caching in between, and throws if the module returns null.
 */
package de.fenrevel.datamatrixscanner.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.fenrevel.datamatrixscanner.decode.utils.WIniProvider;

/**
 * This factory is unscoped: every get() returns a new WIniProvider.
 */
public final class AppModule_ProvideWIniProviderFactory implements Factory<WIniProvider> {
  private final AppModule module;

  public AppModule_ProvideWIniProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WIniProvider get() {
    return provideWIniProvider(module);
  }

  public static AppModule_ProvideWIniProviderFactory create(AppModule module) {
    return new AppModule_ProvideWIniProviderFactory(module);
  }

  /**
   * Used by get() and by any caller holding the module; a null from the module becomes a
   * NullPointerException here.
   */
  public static WIniProvider provideWIniProvider(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWIniProvider());
  }
}
