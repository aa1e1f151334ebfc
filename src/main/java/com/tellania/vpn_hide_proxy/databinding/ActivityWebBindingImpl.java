/*
 * Binds the web screen so that one text view shows the view model's title and follows changes to
 * that observable field. Three dirty bits drive rebinding: 0x1 when the title field reports a
 * change, 0x2 when a new model is set, and 0x4 from invalidateAll. Any one of them makes
 * executeBindings reread the title and set the text. Each pass re-registers the listener on the
 * title field of the current model, so after a model swap only the new model's title is followed.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvinix.common.android.BR;
import com.tellania.vpn_hide_proxy.R;
import com.tellania.vpn_hide_proxy.ui.web.WebViewModel;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and web view have ids but no expressions, so they take fixed slots 2 and 3;
        // slot 0 is the root and slot 1 the title text view.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of watched fields; slot 0 is the title, matching the case in
        // onFieldChange and the index passed to updateRegistration.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (BR.webVm == variableId) {
            setWebVm((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebVm(@Nullable WebViewModel WebVm) {
        this.mWebVm = WebVm;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the title from the new model;
            // notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
            // that pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.webVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebVmTitle((com.lorvinix.common.android.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebVmTitle(com.lorvinix.common.android.databind.StringObservableField WebVmTitle, int fieldId) {
        // Only a change reported with id 0 counts; any other id returns false, and the library
        // then schedules no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String webVmTitleGet = null;
        com.tellania.vpn_hide_proxy.ui.web.WebViewModel webVm = mWebVm;
        com.lorvinix.common.android.databind.StringObservableField webVmTitle = null;

        // 0x7 covers all three bits, so a title change, a new model and a full invalidate all take
        // the same path.
        if ((dirtyFlags & 0x7L) != 0) {



                if (webVm != null) {
                    // read WebVm.title
                    webVmTitle = webVm.getTitle();
                }
                // This runs even when the title field is null, which drops any listener still
                // attached to a previous model's field.
                updateRegistration(0, webVmTitle);


                if (webVmTitle != null) {
                    // read WebVm.title.get()
                    webVmTitleGet = webVmTitle.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no title field, webVmTitleGet stays null, and that null is what the
            // text view receives.
            TextViewBindingAdapter.setText(this.mboundView1, webVmTitleGet);
        }
    }
}
