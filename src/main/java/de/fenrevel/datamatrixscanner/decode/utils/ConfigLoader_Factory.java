/*
 * Factory that builds a ConfigLoader, fetching a Context from its provider on each get call.
 * newInstance builds one directly from a given Context.
 */
package de.fenrevel.datamatrixscanner.decode.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigLoader_Factory implements Factory<ConfigLoader> {
  private final Provider<Context> contextProvider;

  public ConfigLoader_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigLoader get() {
    return newInstance(contextProvider.get());
  }

  public static ConfigLoader_Factory create(Provider<Context> contextProvider) {
    return new ConfigLoader_Factory(contextProvider);
  }

  public static ConfigLoader newInstance(Context context) {
    return new ConfigLoader(context);
  }
}
