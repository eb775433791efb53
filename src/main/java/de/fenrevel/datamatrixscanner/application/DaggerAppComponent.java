/*
 * Builds the object graph that AppComponent declares. The builder takes the App, AppComponentImpl
 * sets one provider per binding, and injecting App gives it a dispatching injector. When
 * MainActivity is injected, that dispatcher finds MainActivity in a one-entry map, gets a
 * MainActivitySubcomponentFactory, and the new subcomponent sets the activity's injector and a
 * fresh MainPresenter. Subcomponents read the provider fields of AppComponentImpl, which
 * initialize sets once. The ResultsDecoder provider keeps its first instance, so every presenter
 * made by one component shares a single decoder.
 */
package de.fenrevel.datamatrixscanner.application;

import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import de.fenrevel.datamatrixscanner.decode.ResultsDecoder;
import de.fenrevel.datamatrixscanner.decode.ResultsDecoder_Factory;
import de.fenrevel.datamatrixscanner.decode.utils.ConfigLoader;
import de.fenrevel.datamatrixscanner.decode.utils.ConfigUtils;
import de.fenrevel.datamatrixscanner.decode.utils.ConfigUtils_Factory;
import de.fenrevel.datamatrixscanner.decode.utils.DecodeUtils;
import de.fenrevel.datamatrixscanner.decode.utils.WIniProvider;
import de.fenrevel.datamatrixscanner.screens.main.MainActivity;
import de.fenrevel.datamatrixscanner.screens.main.MainActivity_MembersInjector;
import de.fenrevel.datamatrixscanner.screens.main.MainModule;
import de.fenrevel.datamatrixscanner.screens.main.MainModule_ProvideMainPresenterFactory;
import de.fenrevel.datamatrixscanner.screens.main.MainPresenter;
import de.fenrevel.datamatrixscanner.screens.share.ShareIntentCreator;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private App application;

    @Override
    public Builder application(App application) {
      // A null App is rejected here, when it is set, not later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // If application(...) was never called, this throws an IllegalStateException.
      Preconditions.checkBuilderRequirement(application, App.class);
      // Every build() call creates a new AppModule and an independent component, each with its own
      // cached ResultsDecoder.
      return new AppComponentImpl(new AppModule(), application);
    }
  }

  private static final class MainActivitySubcomponentFactory implements BuildersModule_BindMainActivity.MainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public BuildersModule_BindMainActivity.MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      // Every activity injection gets a new MainModule and subcomponent; nothing is carried over
      // from one activity instance to the next.
      return new MainActivitySubcomponentImpl(appComponentImpl, new MainModule(), activity);
    }
  }

  private static final class MainActivitySubcomponentImpl implements BuildersModule_BindMainActivity.MainActivitySubcomponent {
    private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final MainModule mainModule;

    private final MainActivity activity;

    private MainActivitySubcomponentImpl(AppComponentImpl appComponentImpl, MainModule mainModuleParam, MainActivity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.mainModule = mainModuleParam;
      this.activity = activityParam;
    }

    private MainPresenter mainPresenter() {
      // A new presenter is built on each injection, but the decoder comes from the app-level
      // cached provider, so it is shared by all activities.
      return MainModule_ProvideMainPresenterFactory.provideMainPresenter(mainModule, activity, appComponentImpl.resultsDecoderProvider.get());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // The activity gets its own dispatching injector, built from the same one-entry map that App
      // uses.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
      return instance;
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    private Provider<App> applicationProvider;

    private Provider<BuildersModule_BindMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<Context> provideContextProvider;

    private Provider<ConfigLoader> provideConfigLoaderProvider;

    private Provider<DecodeUtils> provideDecodeUtilsProvider;

    private Provider<WIniProvider> provideWIniProviderProvider;

    private Provider<ConfigUtils> configUtilsProvider;

    private Provider<ShareIntentCreator> provideShareIntentCreatorProvider;

    /**
     * This is the single provider wrapped in DoubleCheck; every other provider here builds a new
     * object per get().
     */
    private Provider<ResultsDecoder> resultsDecoderProvider;

    private AppComponentImpl(AppModule appModuleParam, App applicationParam) {
      initialize(appModuleParam, applicationParam);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // The raw Provider cast makes the factory provider fit the map's wildcard value type.
      // MainActivity is the only key, so a request for any other class finds no factory.
      return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // A new DispatchingAndroidInjector is created on each call, and its string-keyed map stays
      // empty.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final App applicationParam) {
      // appComponentImpl is a field initializer, so it is already this when initialize runs inside
      // the constructor; each get() returns a new factory.
      this.mainActivitySubcomponentFactoryProvider = new Provider<BuildersModule_BindMainActivity.MainActivitySubcomponent.Factory>() {
        @Override
        public BuildersModule_BindMainActivity.MainActivitySubcomponent.Factory get() {
          return new MainActivitySubcomponentFactory(appComponentImpl);
        }
      };
      // This wraps the given App, so every get() returns that same instance.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // The order of these assignments matters: each create call captures the provider fields that
      // already exist, so moving one above the line that sets its dependency would capture null.
      this.provideContextProvider = AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider);
      this.provideConfigLoaderProvider = AppModule_ProvideConfigLoaderFactory.create(appModuleParam, provideContextProvider);
      this.provideDecodeUtilsProvider = AppModule_ProvideDecodeUtilsFactory.create(appModuleParam);
      this.provideWIniProviderProvider = AppModule_ProvideWIniProviderFactory.create(appModuleParam);
      // ConfigUtils is built from the DecodeUtils and WIniProvider providers assigned on the two
      // lines above.
      this.configUtilsProvider = ConfigUtils_Factory.create(provideDecodeUtilsProvider, provideWIniProviderProvider);
      this.provideShareIntentCreatorProvider = AppModule_ProvideShareIntentCreatorFactory.create(appModuleParam);
      // DoubleCheck creates the ResultsDecoder on the first get(), together with its ConfigLoader,
      // ConfigUtils and ShareIntentCreator, and returns that same object on every later call.
      this.resultsDecoderProvider = DoubleCheck.provider(ResultsDecoder_Factory.create(provideConfigLoaderProvider, configUtilsProvider, provideShareIntentCreatorProvider));
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    private App injectApp(App instance) {
      // This sets the injector that DaggerApplication uses when activities ask to be injected.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }
}
