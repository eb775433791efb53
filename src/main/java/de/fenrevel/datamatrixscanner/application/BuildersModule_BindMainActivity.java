/*
 * Declares the subcomponent for MainActivity and adds its factory to a map keyed by class, which
 * the dispatching injector reads when an activity asks to be injected.
 */
package de.fenrevel.datamatrixscanner.application;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.fenrevel.datamatrixscanner.screens.main.MainActivity;
import de.fenrevel.datamatrixscanner.screens.main.MainModule;
import de.fenrevel.datamatrixscanner.screens.main.MainViewModule;

@Module(subcomponents = BuildersModule_BindMainActivity.MainActivitySubcomponent.class)
public abstract class BuildersModule_BindMainActivity {

  /**
   * The constructor is private because the class only carries declarations and is never
   * instantiated.
   */
  private BuildersModule_BindMainActivity() {}

  /**
   * The ClassKey makes MainActivity.class the map key, so an injection request for a MainActivity
   * resolves to this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainActivitySubcomponent.Factory builder);

  /**
   * Each MainActivity gets its own subcomponent instance, and inside it the MainModule and
   * MainViewModule bindings live.
   */
  @Subcomponent(modules = {MainModule.class, MainViewModule.class})
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
