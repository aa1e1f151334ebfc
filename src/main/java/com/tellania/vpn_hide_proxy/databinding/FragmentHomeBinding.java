/*
 * Declares the abstract binding type for the home fragment layout: five views the layout exposes,
 * plus the homeVm variable, with static inflate and bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or the layout-id bind with R.layout.fragment_home, and the
 * result is cast to this type. A subclass supplies the views through the constructor and
 * implements setHomeVm.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tellania.vpn_hide_proxy.R;
import com.tellania.vpn_hide_proxy.ui.home.HomeViewModel;
import com.tellania.vpn_hide_proxy.widget.MarqueeTextView;
import com.tellania.vpn_hide_proxy.widget.WifiView;

/**
 * Binding base for fragment_home. It exposes the traffic texts, the connect animation, the promotion
 * code and the wifi view, and holds the homeVm variable, which the subclass binds.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * The view fields are final and non-null, and each is set once in the constructor, so they can
   * be read as soon as inflate or bind returns.
   */
  @NonNull
  public final TextView downloadText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final MarqueeTextView tvPromotion;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final WifiView wifiView;

  /**
   * getHomeVm returns this field exactly as stored, and it starts as null in this class.
   */
  @Bindable
  protected HomeViewModel mHomeVm;

  /**
   * _localFieldCount is how many observable slots the subclass watches.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadText,
      LottieAnimationView lottieView,
      MarqueeTextView tvPromotion,
      TextView uploadText,
      WifiView wifiView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadText = downloadText;
    this.lottieView = lottieView;
    this.tvPromotion = tvPromotion;
    this.uploadText = uploadText;
    this.wifiView = wifiView;
  }

  /**
   * Abstract: the concrete binding decides what storing a new model marks for rebinding.
   */
  public abstract void setHomeVm(@Nullable HomeViewModel homeVm);

  @Nullable
  public HomeViewModel getHomeVm() {
    return mHomeVm;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so it matches the four-argument form called with
    // that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go through to LayoutInflater, so with attachToRoot false the view is
    // not added to root.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the bind call which binding to build for the view, and the result is
    // cast to this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
