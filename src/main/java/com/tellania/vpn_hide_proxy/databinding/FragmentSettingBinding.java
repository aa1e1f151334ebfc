/*
 * Declares the abstract binding type for the setting fragment layout. It holds the spinner, the
 * tab layout and the settingVm variable. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or the layout-id bind with R.layout.fragment_setting, and they
 * cast the result to this type. A subclass passes the two views to the constructor and implements
 * setSettingVm.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.tellania.vpn_hide_proxy.R;
import com.tellania.vpn_hide_proxy.ui.setting.SettingViewModel;

/**
 * Binding base for fragment_setting. It exposes the language spinner and the theme tabs, and holds
 * the settingVm variable, whose commands the subclass binds.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Final and non-null, this is set once from the subclass's bindings and never replaced.
   */
  @NonNull
  public final Spinner settingSpinner;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * getSettingVm returns this field exactly as stored, and it is null in this class until a model
   * is stored.
   */
  @Bindable
  protected SettingViewModel mSettingVm;

  /**
   * _localFieldCount is how many observable slots the subclass watches.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner settingSpinner,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingSpinner = settingSpinner;
    this.tabLayout = tabLayout;
  }

  public abstract void setSettingVm(@Nullable SettingViewModel settingVm);

  @Nullable
  public SettingViewModel getSettingVm() {
    return mSettingVm;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, while the four-argument form lets a caller
    // pick one instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go through to LayoutInflater, so with attachToRoot false the view is
    // not added to root.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the bind call which layout the view belongs to, and the result is cast
    // to this type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
