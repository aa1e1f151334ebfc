/*
 * Abstract binding for activity_main. The subclass supplies setMainVm and connects the views,
 * while these static inflate and bind methods create the binding through
 * ViewDataBinding.inflateInternal or bind and cast the result. The overloads that are not
 * deprecated pass DataBindingUtil's default component, and the deprecated ones take the component
 * explicitly.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tellania.vpn_hide_proxy.R;
import com.tellania.vpn_hide_proxy.ui.main.MainViewModel;

/**
 * Binding base for activity_main. It exposes the root, the bottom navigation and the pager, and
 * holds the mainVm variable, which the subclass sets.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainConstraint;

  @NonNull
  public final BottomNavigationView mainNavigation;

  @NonNull
  public final ViewPager2 mainPager;

  /**
   * Protected so that the subclass's setMainVm can store the value; it stays null until set, and
   * getMainVm only reads it.
   */
  @Bindable
  protected MainViewModel mMainVm;

  /**
   * _localFieldCount is how many observable slots the subclass watches.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainConstraint,
      BottomNavigationView mainNavigation,
      ViewPager2 mainPager) {
    // ViewDataBinding sizes the slots it watches for observable changes from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainConstraint = mainConstraint;
    this.mainNavigation = mainNavigation;
    this.mainPager = mainPager;
  }

  public abstract void setMainVm(@Nullable MainViewModel mainVm);

  @Nullable
  public MainViewModel getMainVm() {
    return mMainVm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This three-argument form has the signature that BaseFragment.onCreateView looks up by
    // reflection.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_main and goes through the mapper, which checks the root
    // tag before building ActivityMainBindingImpl.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * This one-argument form is the one BaseActivity.initDataBind looks up by reflection, so its
   * signature must stay as it is.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is created unattached, so no parent layout
    // params are applied to it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the mapper for the binding of a view that is already inflated; the cast holds because
    // the mapper builds ActivityMainBindingImpl for this layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
