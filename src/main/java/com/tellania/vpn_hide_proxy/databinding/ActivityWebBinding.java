/*
 * Base type of the activity_web binding: its static inflate and bind methods pass this layout id
 * to the data binding runtime, which builds the concrete subclass through the merged mapper. That
 * subclass passes the toolbar and web view it finds in the layout to the constructor, and pushes
 * values from webVm into them.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellania.vpn_hide_proxy.R;
import com.tellania.vpn_hide_proxy.ui.web.WebViewModel;

/**
 * Binding base for activity_web. It exposes the toolbar and the web view, and holds the webVm
 * variable, whose title the subclass binds.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  /**
   * Set once at construction from the subclass's mapped views, so it stays the same view when the
   * view-model is replaced.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Only the subclass's setWebVm writes this field, and setVariable reaches that setter through
   * this variable's BR id.
   */
  @Bindable
  protected WebViewModel mWebVm;

  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setWebVm(@Nullable WebViewModel webVm);

  @Nullable
  public WebViewModel getWebVm() {
    // Null until a view-model is set.
    return mWebVm;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; with attachToRoot false the view comes back unattached to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater does not apply the root element's layout attributes.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_web: the mapper picks the subclass by this
    // layout id, which is what makes the cast hold.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
