package de.fenrevel.datamatrixscanner.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.fenrevel.datamatrixscanner.decode.utils.WIniProvider;

/**
 * The factory name keeps "WIniCreator" from the module method, while the type it returns is
 * WIniProvider.
 */
public final class AppModule_ProvideWIniCreatorFactory implements Factory<WIniProvider> {
  private final AppModule module;

  public AppModule_ProvideWIniCreatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WIniProvider get() {
    return provideWIniCreator(module);
  }

  public static AppModule_ProvideWIniCreatorFactory create(AppModule module) {
    return new AppModule_ProvideWIniCreatorFactory(module);
  }

  public static WIniProvider provideWIniCreator(AppModule instance) {
    // A null returned from the module method fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWIniCreator());
  }
}
