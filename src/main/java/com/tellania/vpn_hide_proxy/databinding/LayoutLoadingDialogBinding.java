/*
 * View binding for layout_loading_dialog, holding a LottieAnimationView and a TextView found under
 * a LinearLayout root. inflate inflates detached, attaches to parent only on request, and then
 * calls bind. bind checks each child in a fixed order and throws on the first one missing, so a
 * returned binding has every field set.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tellania.vpn_hide_proxy.R;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvLoadingDialogText;

  private LayoutLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavLoading, @NonNull TextView tvLoadingDialogText) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
    this.tvLoadingDialogText = tvLoadingDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView call below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID reported in the exception.
    int id;
    // lav_loading is checked first, so if both children are missing the message names lav_loading.
    missingId: {
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_dialog_text;
      TextView tvLoadingDialogText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingDialogText == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root of another type throws ClassCastException.
      return new LayoutLoadingDialogBinding((LinearLayout) rootView, lavLoading,
          tvLoadingDialogText);
    }
    // Reached only through break. The message carries the full resource name, for example
    // com.tellania.vpn_hide_proxy:id/lav_loading.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with an absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
