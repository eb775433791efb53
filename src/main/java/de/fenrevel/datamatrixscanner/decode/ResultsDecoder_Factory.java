/*
 * Dagger factory that builds a ResultsDecoder from providers of its three dependencies. get asks
 * every provider for an instance on each call, so whether those dependencies are shared depends on
 * the providers, not on this class. newInstance skips the providers and calls the constructor
 * directly with ready instances.
 */
package de.fenrevel.datamatrixscanner.decode;

import dagger.internal.Factory;

import de.fenrevel.datamatrixscanner.decode.utils.ConfigLoader;
import de.fenrevel.datamatrixscanner.decode.utils.ConfigUtils;
import de.fenrevel.datamatrixscanner.screens.share.ShareIntentCreator;

import javax.inject.Provider;

public final class ResultsDecoder_Factory implements Factory<ResultsDecoder> {
  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<ConfigUtils> configUtilsProvider;

  private final Provider<ShareIntentCreator> shareIntentCreatorProvider;

  public ResultsDecoder_Factory(Provider<ConfigLoader> configLoaderProvider,
      Provider<ConfigUtils> configUtilsProvider,
      Provider<ShareIntentCreator> shareIntentCreatorProvider) {
    this.configLoaderProvider = configLoaderProvider;
    this.configUtilsProvider = configUtilsProvider;
    this.shareIntentCreatorProvider = shareIntentCreatorProvider;
  }

  @Override
  public ResultsDecoder get() {
    // The provider order must match the constructor parameters: config loader, config utils, then
    // share intent creator.
    return newInstance(configLoaderProvider.get(), configUtilsProvider.get(), shareIntentCreatorProvider.get());
  }

  public static ResultsDecoder_Factory create(Provider<ConfigLoader> configLoaderProvider,
      Provider<ConfigUtils> configUtilsProvider,
      Provider<ShareIntentCreator> shareIntentCreatorProvider) {
    return new ResultsDecoder_Factory(configLoaderProvider, configUtilsProvider, shareIntentCreatorProvider);
  }

  /**
   * Used when the caller already holds the dependency instances rather than providers.
   */
  public static ResultsDecoder newInstance(ConfigLoader configLoader, ConfigUtils configUtils,
      ShareIntentCreator shareIntentCreator) {
    return new ResultsDecoder(configLoader, configUtils, shareIntentCreator);
  }
}
