/*
 * Two Dagger modules register EmptyViewModel with Hilt: one binds it into a map of ViewModel
 * entries keyed by its class name, the other adds that same name to a set of keys.
 */
package com.lorvinix.common.android.mvvm.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmptyViewModel_HiltModules {
  private EmptyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key here is the same text that KeyModule adds to the key set.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorvinix.common.android.mvvm.vm.EmptyViewModel")
    public abstract ViewModel binds(EmptyViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorvinix.common.android.mvvm.vm.EmptyViewModel";
    }
  }
}
