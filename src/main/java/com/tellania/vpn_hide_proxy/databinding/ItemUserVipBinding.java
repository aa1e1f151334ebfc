/*
 * View binding for item_user_vip. bind finds four TextViews under a LinearLayout root, and that
 * root also serves as vipItemLl. Every inflate overload ends in bind, so any inflated view passes
 * through the same checks. A missing child ends the lookups at the first one not found, and a
 * NullPointerException names its id.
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

import com.tellania.vpn_hide_proxy.R;

public final class ItemUserVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout vipItemLl;

  @NonNull
  public final TextView vipTypeDay;

  @NonNull
  public final TextView vipTypeTv;

  private ItemUserVipBinding(@NonNull LinearLayout rootView, @NonNull TextView originalPriceTv,
      @NonNull TextView priceTv, @NonNull LinearLayout vipItemLl, @NonNull TextView vipTypeDay,
      @NonNull TextView vipTypeTv) {
    this.rootView = rootView;
    this.originalPriceTv = originalPriceTv;
    this.priceTv = priceTv;
    this.vipItemLl = vipItemLl;
    this.vipTypeDay = vipTypeDay;
    this.vipTypeTv = vipTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView below is called on it.
    View root = inflater.inflate(R.layout.item_user_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVipBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID reported in the exception.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the view not found,
    // and only a complete set reaches the return. For example, if price_tv is absent, id is
    // R.id.price_tv and original_price_tv has already been found.
    missingId: {
      id = R.id.original_price_tv;
      TextView originalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // vipItemLl is the root itself, taken without a lookup. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout vipItemLl = (LinearLayout) rootView;

      id = R.id.vip_type_day;
      TextView vipTypeDay = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeDay == null) {
        break missingId;
      }

      id = R.id.vip_type_tv;
      TextView vipTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeTv == null) {
        break missingId;
      }

      return new ItemUserVipBinding((LinearLayout) rootView, originalPriceTv, priceTv, vipItemLl,
          vipTypeDay, vipTypeTv);
    }
    // Reached only through break. getResourceName yields the full package:type/entry name of the
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
