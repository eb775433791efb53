/*
 * Dagger factory that wraps AppModule.provideConfigLoader; it keeps the module and a Context
 * provider, and it builds a new ConfigLoader each time get() is called.
 */
package de.fenrevel.datamatrixscanner.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.fenrevel.datamatrixscanner.decode.utils.ConfigLoader;

import javax.inject.Provider;

public final class AppModule_ProvideConfigLoaderFactory implements Factory<ConfigLoader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConfigLoaderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigLoader get() {
    // The Context is looked up only when get() is called, not when the factory is built.
    return provideConfigLoader(module, contextProvider.get());
  }

  public static AppModule_ProvideConfigLoaderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideConfigLoaderFactory(module, contextProvider);
  }

  public static ConfigLoader provideConfigLoader(AppModule instance, Context context) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of putting null into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigLoader(context));
  }
}
