/*
 * Base type of the fragment_options binding: its static inflate and bind methods pass this layout
 * id to the data binding runtime, which builds the concrete subclass through the merged mapper.
 * That subclass then keeps the optionVM variable and the layout in step.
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
import com.tellania.vpn_hide_proxy.ui.options.OptionsViewModel;

/**
 * Binding base for fragment_options. It exposes no view and holds the optionVM variable, whose
 * commands and output the subclass binds.
 */
public abstract class FragmentOptionsBinding extends ViewDataBinding {
  /**
   * The subclass writes this field in setOptionVM, and a generic setVariable call with this
   * variable's BR id reaches the same setter.
   */
  @Bindable
  protected OptionsViewModel mOptionVM;

  protected FragmentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOptionVM(@Nullable OptionsViewModel optionVM);

  @Nullable
  public OptionsViewModel getOptionVM() {
    // Null until a view-model is set.
    return mOptionVM;
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A BaseFragment whose binding type is this class finds this exact overload by reflection and
    // calls it with attachToRoot false, so its parameter types must stay as they are.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOptionsBinding>inflateInternal(inflater, R.layout.fragment_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater does not apply the root element's layout attributes.
    return ViewDataBinding.<FragmentOptionsBinding>inflateInternal(inflater, R.layout.fragment_options, null, false, component);
  }

  public static FragmentOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a fragment_options root; the mapper chooses the subclass by this layout id,
    // which makes the cast hold.
    return (FragmentOptionsBinding)bind(component, view, R.layout.fragment_options);
  }
}
