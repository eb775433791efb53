/*
 * Dagger factory that wraps AppModule.provideShareIntentCreator; get() asks the module for a new
 * ShareIntentCreator on every call.
 */
package de.fenrevel.datamatrixscanner.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.fenrevel.datamatrixscanner.screens.share.ShareIntentCreator;

public final class AppModule_ProvideShareIntentCreatorFactory implements Factory<ShareIntentCreator> {
  private final AppModule module;

  public AppModule_ProvideShareIntentCreatorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ShareIntentCreator get() {
    return provideShareIntentCreator(module);
  }

  public static AppModule_ProvideShareIntentCreatorFactory create(AppModule module) {
    return new AppModule_ProvideShareIntentCreatorFactory(module);
  }

  public static ShareIntentCreator provideShareIntentCreator(AppModule instance) {
    // If the module method returns null, this throws a NullPointerException, so ResultsDecoder
    // never receives null.
    return Preconditions.checkNotNullFromProvides(instance.provideShareIntentCreator());
  }
}
