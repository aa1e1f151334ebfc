/*
 * Declares the abstract binding type for the user fragment layout. It holds seven views found by
 * id, among them the tabs, the pager and three info rows, plus the userVM variable. The views
 * arrive through the constructor from a subclass, which also implements setUserVM, while getUserVM
 * only reads the stored field. The static inflate and bind factories resolve to
 * ViewDataBinding.inflateInternal or the layout-id bind with R.layout.fragment_user.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.tellania.vpn_hide_proxy.R;
import com.tellania.vpn_hide_proxy.ui.user.UserViewModel;
import com.tellania.vpn_hide_proxy.widget.CustomViewPager;

/**
 * Binding base for fragment_user. It exposes the views found by id (tabs, pager and the info rows)
 * and holds the userVM variable, which the subclass binds.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null and is assigned once in the constructor, so holders of
   * the binding can read them right after inflating or binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout ticketLl;

  @NonNull
  public final LinearLayout uidLl;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final ConstraintLayout userToolbar;

  @NonNull
  public final CustomViewPager userVp;

  @NonNull
  public final LinearLayout vipLl;

  /**
   * Holds whatever setUserVM stored, and getUserVM returns it unchanged; it is null in this class
   * until set.
   */
  @Bindable
  protected UserViewModel mUserVM;

  /**
   * _localFieldCount is how many observable slots the subclass watches.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      LinearLayout ticketLl,
      LinearLayout uidLl,
      ImageView userAvatar,
      ConstraintLayout userToolbar,
      CustomViewPager userVp,
      LinearLayout vipLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.ticketLl = ticketLl;
    this.uidLl = uidLl;
    this.userAvatar = userAvatar;
    this.userToolbar = userToolbar;
    this.userVp = userVp;
    this.vipLl = vipLl;
  }

  /**
   * Left to the subclass, which decides what a new model marks for rebinding.
   */
  public abstract void setUserVM(@Nullable UserViewModel userVM);

  @Nullable
  public UserViewModel getUserVM() {
    return mUserVM;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form called with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, following LayoutInflater's
    // rules, and otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // For an existing view, the layout id picks the binding built for it, and the result is then
    // cast to this type.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
