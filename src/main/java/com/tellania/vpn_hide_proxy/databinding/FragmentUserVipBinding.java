/*
 * Base type for the fragment_user_vip binding. It exposes the RecyclerView vip_rv and holds the
 * UserVipViewModel variable, and a subclass defines what setting that variable does. Each inflate
 * or bind overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. That overload hands R.layout.fragment_user_vip to ViewDataBinding,
 * which builds the binding for that layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tellania.vpn_hide_proxy.R;
import com.tellania.vpn_hide_proxy.ui.vip.UserVipViewModel;

public abstract class FragmentUserVipBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView vipRv;

  /**
   * Read through getVipVm. Within this type only the abstract setVipVm, implemented by a subclass,
   * writes it.
   */
  @Bindable
  protected UserVipViewModel mVipVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers.
   */
  protected FragmentUserVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView vipRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vipRv = vipRv;
  }

  public abstract void setVipVm(@Nullable UserVipViewModel vipVm);

  @Nullable
  public UserVipViewModel getVipVm() {
    return mVipVm;
  }

  @NonNull
  public static FragmentUserVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentUserVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so root decides both the layout params and whether
    // the new view is attached.
    return ViewDataBinding.<FragmentUserVipBinding>inflateInternal(inflater, R.layout.fragment_user_vip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentUserVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached, with no parent layout params
    // applied.
    return ViewDataBinding.<FragmentUserVipBinding>inflateInternal(inflater, R.layout.fragment_user_vip, null, false, component);
  }

  public static FragmentUserVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentUserVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class chooses the binding for this layout id, and the cast narrows the result to
    // this type.
    return (FragmentUserVipBinding)bind(component, view, R.layout.fragment_user_vip);
  }
}
