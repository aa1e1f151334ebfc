/*
 * Maps the app's eight data binding layouts to their binding classes for the data binding runtime.
 * getDataBinder turns a resource layout id into a small internal index through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and then builds the matching binding
 * implementation. getLayoutId goes the other way, from tag to resource id, and convertBrIdToString
 * turns a BR variable id into its name. collectDependencies adds the data binding library's base
 * adapters mapper, so the merged mapper consults that one as well.
 */
package com.tellania.vpn_hide_proxy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvinix.common.android.BR;
import com.tellania.vpn_hide_proxy.databinding.ActivityMainBindingImpl;
import com.tellania.vpn_hide_proxy.databinding.ActivitySplashBindingImpl;
import com.tellania.vpn_hide_proxy.databinding.ActivityWebBindingImpl;
import com.tellania.vpn_hide_proxy.databinding.FragmentHomeBindingImpl;
import com.tellania.vpn_hide_proxy.databinding.FragmentOptionsBindingImpl;
import com.tellania.vpn_hide_proxy.databinding.FragmentSettingBindingImpl;
import com.tellania.vpn_hide_proxy.databinding.FragmentUserBindingImpl;
import com.tellania.vpn_hide_proxy.databinding.FragmentUserVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data binding mapper: a layout id and the root's "layout/<name>_0" tag give the binding
 * class of that layout. The view-binding layouts (item_spinner, item_user_vip,
 * layout_loading_dialog) are not data binding layouts and are not listed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not in this table.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_ACTIVITYWEB = 3;

  private static final int LAYOUT_FRAGMENTHOME = 4;

  private static final int LAYOUT_FRAGMENTOPTIONS = 5;

  private static final int LAYOUT_FRAGMENTSETTING = 6;

  private static final int LAYOUT_FRAGMENTUSER = 7;

  private static final int LAYOUT_FRAGMENTUSERVIP = 8;

  /**
   * Filled once when the class loads; every value put here needs a matching case in
   * getDataBinder's switch.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tellania.vpn_hide_proxy.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tellania.vpn_hide_proxy.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tellania.vpn_hide_proxy.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tellania.vpn_hide_proxy.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tellania.vpn_hide_proxy.R.layout.fragment_options, LAYOUT_FRAGMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tellania.vpn_hide_proxy.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tellania.vpn_hide_proxy.R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tellania.vpn_hide_proxy.R.layout.fragment_user_vip, LAYOUT_FRAGMENTUSERVIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for a layout id not in this table, get returns 0, the block is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout, so this fails at once instead of
      // building a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must name this exact layout; a known layout id with some other tag means the
          // view and the id disagree, and the throw below prevents returning the wrong binding
          // class.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIONS: {
          if ("layout/fragment_options_0".equals(tag)) {
            return new FragmentOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERVIP: {
          if ("layout/fragment_user_vip_0".equals(tag)) {
            return new FragmentUserVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_vip is invalid. Received: " + tag);
        }
      }
    }
    // Returned for any layout id this table does not contain, telling the caller this mapper has
    // no binding for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a <merge> root, so no binding spans several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the value returned for no layout, both for a null tag and for an unknown one below.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer, which is mapped to 0 rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for an id that is not in the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The merged mapper also asks this dependency for layouts and BR ids this mapper does not
    // know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder is loaded only on the first convertBrIdToString call, so the table is built on
   * first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // BR._all is the id used when all bindable properties change at once; the others are the
      // layout variables.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.homeVm, "homeVm");
      sKeys.put(BR.mainVm, "mainVm");
      sKeys.put(BR.optionVM, "optionVM");
      sKeys.put(BR.settingVm, "settingVm");
      sKeys.put(BR.splashVm, "splashVm");
      sKeys.put(BR.userVM, "userVM");
      sKeys.put(BR.vipVm, "vipVm");
      sKeys.put(BR.webVm, "webVm");
    }
  }

  /**
   * Tag-to-resource-id table used by getLayoutId, also built on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Each tag here has to match the string that getDataBinder checks for the same layout, or
      // lookups in one direction fail.
      sKeys.put("layout/activity_main_0", com.tellania.vpn_hide_proxy.R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", com.tellania.vpn_hide_proxy.R.layout.activity_splash);
      sKeys.put("layout/activity_web_0", com.tellania.vpn_hide_proxy.R.layout.activity_web);
      sKeys.put("layout/fragment_home_0", com.tellania.vpn_hide_proxy.R.layout.fragment_home);
      sKeys.put("layout/fragment_options_0", com.tellania.vpn_hide_proxy.R.layout.fragment_options);
      sKeys.put("layout/fragment_setting_0", com.tellania.vpn_hide_proxy.R.layout.fragment_setting);
      sKeys.put("layout/fragment_user_0", com.tellania.vpn_hide_proxy.R.layout.fragment_user);
      sKeys.put("layout/fragment_user_vip_0", com.tellania.vpn_hide_proxy.R.layout.fragment_user_vip);
    }
  }
}
