/*
 * Base type of the activity_splash binding: each static inflate and bind method passes this layout
 * id to the data binding runtime, which builds the concrete subclass through the merged mapper,
 * and that subclass keeps the splashVm variable and the views in step.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellania.vpn_hide_proxy.R;
import com.tellania.vpn_hide_proxy.ui.splash.SplashViewModel;

/**
 * Binding base for activity_splash. It exposes no view and holds the splashVm variable, which the
 * subclass sets.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @Bindable
  protected SplashViewModel mSplashVm;

  /**
   * _localFieldCount is the number of observable values the subclass watches, and it goes to the
   * base unchanged.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSplashVm(@Nullable SplashViewModel splashVm);

  @Nullable
  public SplashViewModel getSplashVm() {
    // Null until setSplashVm runs, because this class never writes the field itself.
    return mSplashVm;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the returned view is not attached, and root only supplies its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater drops the root element's layout attributes.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an activity_splash root; the cast holds because the mapper returns the
    // subclass built for this layout id.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
