package com.tellania.vpn_hide_proxy.ui.main;

import androidx.databinding.ViewDataBinding;
import com.lorvinix.common.android.mvvm.vm.BaseViewModel;
import com.lorvinix.common.android.ui.activity.BaseActivity;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 * MainActivity declares no injected members, so there is nothing for it to inject.
 */
public abstract class Hilt_MainActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseActivity<VM, DB> {
  Hilt_MainActivity() {
    super();
  }
}
