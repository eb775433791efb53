/*
 * Builds ConfigUtils from providers of its DecodeUtils and WIniProvider dependencies. get fetches
 * both on each call and constructs a new instance, so each call yields a separate ConfigUtils with
 * its own result map and range lists.
 */
package de.fenrevel.datamatrixscanner.decode.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigUtils_Factory implements Factory<ConfigUtils> {
  private final Provider<DecodeUtils> decodeUtilsProvider;

  private final Provider<WIniProvider> wIniProvider;

  public ConfigUtils_Factory(Provider<DecodeUtils> decodeUtilsProvider,
      Provider<WIniProvider> wIniProvider) {
    this.decodeUtilsProvider = decodeUtilsProvider;
    this.wIniProvider = wIniProvider;
  }

  @Override
  public ConfigUtils get() {
    // Arguments follow the constructor order: decode utils first, then the INI provider.
    return newInstance(decodeUtilsProvider.get(), wIniProvider.get());
  }

  public static ConfigUtils_Factory create(Provider<DecodeUtils> decodeUtilsProvider,
      Provider<WIniProvider> wIniProvider) {
    return new ConfigUtils_Factory(decodeUtilsProvider, wIniProvider);
  }

  public static ConfigUtils newInstance(DecodeUtils decodeUtils, WIniProvider wIniProvider) {
    return new ConfigUtils(decodeUtils, wIniProvider);
  }
}
