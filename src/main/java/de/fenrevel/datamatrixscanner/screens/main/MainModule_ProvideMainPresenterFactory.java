/*
 * Dagger factory for the module's presenter binding. get pulls a view and a decoder from their
 * providers on every call and passes them to MainModule.provideMainPresenter.
 */
package de.fenrevel.datamatrixscanner.screens.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.fenrevel.datamatrixscanner.decode.ResultsDecoder;

import javax.inject.Provider;

public final class MainModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<MainContract.MainView> viewProvider;

  private final Provider<ResultsDecoder> resultsDecoderProvider;

  public MainModule_ProvideMainPresenterFactory(
      MainModule module,
      Provider<MainContract.MainView> viewProvider,
      Provider<ResultsDecoder> resultsDecoderProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.resultsDecoderProvider = resultsDecoderProvider;
  }

  @Override
  public MainPresenter get() {
    return provideMainPresenter(module, viewProvider.get(), resultsDecoderProvider.get());
  }

  public static MainModule_ProvideMainPresenterFactory create(
      MainModule module,
      Provider<MainContract.MainView> viewProvider,
      Provider<ResultsDecoder> resultsDecoderProvider) {
    return new MainModule_ProvideMainPresenterFactory(module, viewProvider, resultsDecoderProvider);
  }

  /**
   * The view arrives as Object and is cast back; checkNotNullFromProvides throws a
   * NullPointerException if the module method returns null.
   */
  public static MainPresenter provideMainPresenter(MainModule instance, Object view,
      ResultsDecoder resultsDecoder) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainPresenter((MainContract.MainView) view, resultsDecoder));
  }
}
