/*
 * Keeps the options screen in step with an OptionsViewModel. setOptionVM, or a change in the
 * model's output field, sets bits in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the same lock and updates only the views they cover. The five
 * buttons get the model's commands, and the TextView in slot 6 shows the output field's current
 * string. onFieldChange hears only from the output field, which updateRegistration keeps
 * registered in local slot 0.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvinix.common.android.BR;
import com.lorvinix.common.android.databind.command.BindingCommand;
import com.tellania.vpn_hide_proxy.ui.options.OptionsViewModel;

/**
 * Binds the options (debug) fragment: five buttons to OptionVM's commands and OptionVM.outputString
 * into the output TextView in slot 6.
 */
public class FragmentOptionsBindingImpl extends FragmentOptionsBinding  {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every slot is found by its tag.
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root LinearLayout, 1 to 5 are the buttons and 6 is the output
        // TextView. mapBindings fills the array that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields. The outputString field uses local id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is collected, and only the root gets a tag again, from
        // setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the setter and the field callback write and
        // executeBindings reads and clears.
        synchronized(this) {
                // Bit layout: 0x1 means the outputString field changed, 0x2 means OptionVM was
                // replaced, and 0x4 means a full rebind.
                mDirtyFlags = 0x4L;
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
        // Returns true only for the optionVM id, which tells the caller the variable was taken.
        boolean variableSet = true;
        // 3 is the OptionVM id. Any other id returns false.
        if (BR.optionVM == variableId) {
            setOptionVM((OptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOptionVM(@Nullable OptionsViewModel OptionVM) {
        // The model is stored before the dirty bit is set and a rebind is requested, so the next
        // executeBindings reads the new model.
        this.mOptionVM = OptionVM;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.optionVM);
        // Only schedules a pass, so the views change when executeBindings later runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 is in use, so any other slot returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeOptionVMOutputString((com.lorvinix.common.android.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptionVMOutputString(com.lorvinix.common.android.databind.StringObservableField OptionVMOutputString, int fieldId) {
        // fieldId 0 means the whole observable changed. Changes to any other property id are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a change that arrives while views
        // are being set marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String optionVMOutputStringGet = null;
        // mOptionVM is read once, so every view in this pass is tied to the same model even if
        // setOptionVM runs meanwhile.
        com.tellania.vpn_hide_proxy.ui.options.OptionsViewModel optionVM = mOptionVM;
        com.lorvinix.common.android.databind.StringObservableField optionVMOutputString = null;
        BindingCommand<Object> optionVMGetIpCommand = null;
        BindingCommand<Object> optionVMGetPackagesCommand = null;
        BindingCommand<Object> optionVMGetProxyListCommand = null;
        BindingCommand<Object> optionVMLoginCommand = null;
        BindingCommand<Object> optionVMRemoveUidCommand = null;

        // Any of the three bits enters this block. Example: only the output field changed, so
        // dirtyFlags is 0x1. Then 0x1 & 0x7 is 1 but 0x1 & 0x6 is 0, so the commands stay null
        // here and the buttons are left alone below.
        if ((dirtyFlags & 0x7L) != 0) {


            // The commands are plain getters, re-read only on a model swap or a full rebind.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (optionVM != null) {
                        // read OptionVM.getIpCommand
                        optionVMGetIpCommand = optionVM.getGetIpCommand();
                        // read OptionVM.getPackagesCommand
                        optionVMGetPackagesCommand = optionVM.getGetPackagesCommand();
                        // read OptionVM.getProxyListCommand
                        optionVMGetProxyListCommand = optionVM.getGetProxyListCommand();
                        // read OptionVM.loginCommand
                        optionVMLoginCommand = optionVM.getLoginCommand();
                        // read OptionVM.removeUidCommand
                        optionVMRemoveUidCommand = optionVM.getRemoveUidCommand();
                    }
            }

                // The output field is re-read on every pass through this block, since a swapped
                // model brings a different field to watch.
                if (optionVM != null) {
                    // read OptionVM.outputString
                    optionVMOutputString = optionVM.getOutputString();
                }
                // Moves the change listener to the current output field. A null field only removes
                // the old listener.
                updateRegistration(0, optionVMOutputString);


                if (optionVMOutputString != null) {
                    // read OptionVM.outputString.get()
                    optionVMOutputStringGet = optionVMOutputString.get();
                }
        }
        // This uses the same mask as the command reads, so the nulls left by an output-only pass
        // never reach the buttons.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView1, optionVMGetIpCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView2, optionVMGetPackagesCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView3, optionVMGetProxyListCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView4, optionVMLoginCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView5, optionVMRemoveUidCommand, false);
        }
        // Runs for each of the three bits, so the text follows both a model swap and a change in
        // the field.
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or null output passes null, and the TextView shows empty text.
            TextViewBindingAdapter.setText(this.mboundView6, optionVMOutputStringGet);
        }
    }
}
