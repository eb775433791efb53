/*
 * Dagger factory that wraps AppModule.provideDecodeUtils; it needs no dependencies, and get()
 * builds a new DecodeUtils on each call.
 */
package de.fenrevel.datamatrixscanner.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.fenrevel.datamatrixscanner.decode.utils.DecodeUtils;

public final class AppModule_ProvideDecodeUtilsFactory implements Factory<DecodeUtils> {
  private final AppModule module;

  public AppModule_ProvideDecodeUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DecodeUtils get() {
    return provideDecodeUtils(module);
  }

  public static AppModule_ProvideDecodeUtilsFactory create(AppModule module) {
    return new AppModule_ProvideDecodeUtilsFactory(module);
  }

  public static DecodeUtils provideDecodeUtils(AppModule instance) {
    // If the module returns null, this throws at once instead of passing null to ConfigUtils.
    return Preconditions.checkNotNullFromProvides(instance.provideDecodeUtils());
  }
}
