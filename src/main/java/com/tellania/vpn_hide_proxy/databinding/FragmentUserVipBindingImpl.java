/*
 * Concrete binding for fragment_user_vip that binds no expressions. It pulls the root
 * ConstraintLayout and the RecyclerView from a two-slot array and passes the RecyclerView to the
 * superclass. Its dirty flags start as all ones and are reset to 0x2 by invalidateAll.
 * hasPendingBindings reports true until executeBindings, which only zeroes them, has run.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvinix.common.android.BR;
import com.tellania.vpn_hide_proxy.R;

public class FragmentUserVipBindingImpl extends FragmentUserVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // vip_rv goes to slot 1, which the constructor hands to the superclass as vipRv. Slot 0 is
        // the root, and the 2 passed to mapBindings is the array size.
        sViewsWithIds.put(R.id.vip_rv, 1);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentUserVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are registered, which is why onFieldChange has nothing to handle and
        // returns false.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.vipVm returns false.
        if (BR.vipVm == variableId) {
            setVipVm((com.tellania.vpn_hide_proxy.ui.vip.UserVipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVipVm(@Nullable com.tellania.vpn_hide_proxy.ui.vip.UserVipViewModel VipVm) {
        // Only stores the model. No dirty bit is set and no rebind is requested, and
        // executeBindings reads no variables in any case.
        this.mVipVm = VipVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flags is all a pass does, and it makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
