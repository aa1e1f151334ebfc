package com.tellania.vpn_hide_proxy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvinix.common.android.BR;
import com.tellania.vpn_hide_proxy.R;

/**
 * Binds the setting fragment layout. It connects the contact, share, privacy and user rows to the
 * view-model's commands; the theme tabs and the language spinner are exposed by id only.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0–4 are the root and the four clickable rows, found by their tags; slots 5 and 6
        // are the views the base class exposes by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.setting_spinner, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable field is watched: the commands are plain getters.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means SettingVm was replaced, 0x2 means a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.settingVm == variableId) {
            setSettingVm((com.tellania.vpn_hide_proxy.ui.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingVm(@Nullable com.tellania.vpn_hide_proxy.ui.setting.SettingViewModel SettingVm) {
        this.mSettingVm = SettingVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settingVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tellania.vpn_hide_proxy.ui.setting.SettingViewModel settingVm = mSettingVm;
        com.lorvinix.common.android.databind.command.BindingCommand settingVmContactCommand = null;
        com.lorvinix.common.android.databind.command.BindingCommand settingVmShareCommand = null;
        com.lorvinix.common.android.databind.command.BindingCommand settingVmPrivacyCommand = null;
        com.lorvinix.common.android.databind.command.BindingCommand settingVmUserCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (settingVm != null) {
                    // read SettingVm.contactCommand
                    settingVmContactCommand = settingVm.getContactCommand();
                    // read SettingVm.shareCommand
                    settingVmShareCommand = settingVm.getShareCommand();
                    // read SettingVm.privacyCommand
                    settingVmPrivacyCommand = settingVm.getPrivacyCommand();
                    // read SettingVm.userCommand
                    settingVmUserCommand = settingVm.getUserCommand();
                }
        }
        // With a null view-model every command is null and is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView1, settingVmContactCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView2, settingVmShareCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView3, settingVmPrivacyCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView4, settingVmUserCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingVm
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
