/*
 * Binds the home screen to its view model. Nine observable fields drive text, visibility and
 * custom adapters on the mapped views, and two commands become click handlers. Each field owns one
 * dirty bit, 0x1 through 0x100 in the order of the onFieldChange cases; 0x200 marks a new model
 * and 0x400 a full invalidate. A field change sets its bit and schedules executeBindings, which
 * takes and clears the flags, rereads only the fields whose masks match, and updates only their
 * views. The count-time text is also bound in reverse, so edits in its view are written back to
 * the model field.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lorvinix.common.android.BR;
import com.lorvinix.common.android.databind.command.BindingCommand;
import com.tellania.vpn_hide_proxy.ui.home.HomeViewModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs a slot by id alone, so no lookup table is passed and mapBindings fills all
        // thirteen slots from the layout's bound views.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    /**
     * This is the reverse half of the count-time text binding. executeBindings attaches it to
     * mboundView4's text watcher only on a full invalidate, and each text change then pushes the
     * view's text into HomeVm.countTimeText. When the model or that field is null, the edited text
     * is not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of HomeVm.countTimeText.get()
            //         is HomeVm.countTimeText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // homeVm
            com.tellania.vpn_hide_proxy.ui.home.HomeViewModel homeVm = mHomeVm;
            // homeVm.countTimeText
            com.lorvinix.common.android.databind.StringObservableField homeVmCountTimeText = null;
            // homeVm != null
            boolean homeVmJavaLangObjectNull = false;
            // homeVm.countTimeText != null
            boolean homeVmCountTimeTextJavaLangObjectNull = false;



            homeVmJavaLangObjectNull = (homeVm) != (null);
            if (homeVmJavaLangObjectNull) {


                homeVmCountTimeText = homeVm.getCountTimeText();

                homeVmCountTimeTextJavaLangObjectNull = (homeVmCountTimeText) != (null);
                if (homeVmCountTimeTextJavaLangObjectNull) {




                    // The set makes the field notify, which sets bit 0x1 and rebinds mboundView4
                    // with the same text; TextViewBindingAdapter.setText leaves a view alone when
                    // its text already matches, so the cycle stops there.
                    homeVmCountTimeText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Every bit starts set so a pass counts as pending until the constructor's invalidateAll
     * narrows the flags to 0x400.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of watched fields, one for each onFieldChange case. The five named views
        // are the ones with ids, taken from slots 9, 1, 12, 6 and 11.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.tellania.vpn_hide_proxy.widget.MarqueeTextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (com.tellania.vpn_hide_proxy.widget.WifiView) bindings[11]
            );
        // Each captured view has the tag mapBindings used to find it cleared, so only setRootTag's
        // link on the root remains.
        this.downloadText.setTag(null);
        this.lottieView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvPromotion.setTag(null);
        this.uploadText.setTag(null);
        this.wifiView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone is enough because every mask in executeBindings includes it. A full
                // invalidate therefore rereads every field and is the only case that installs the
                // text watcher.
                mDirtyFlags = 0x400L;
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
        // Only BR.homeVm is accepted; other ids return false and leave the binding unchanged.
        if (BR.homeVm == variableId) {
            setHomeVm((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeVm(@Nullable HomeViewModel HomeVm) {
        this.mHomeVm = HomeVm;
        synchronized(this) {
            // 0x200 is in every field mask (only the text-watcher check lacks it), so a new model
            // rereads and re-registers all nine fields and rebinds both commands.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.homeVm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration, and the
        // dirty bit is 1 shifted left by that slot; for example, slot 5 is isConnected and sets
        // 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeVmCountTimeText((com.lorvinix.common.android.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeHomeVmPromotionCode((com.lorvinix.common.android.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeHomeVmRxRateText((com.lorvinix.common.android.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeHomeVmWifiStatus((com.lorvinix.common.android.databind.IntObservableField) object, fieldId);
            case 4 :
                return onChangeHomeVmRxTotalText((com.lorvinix.common.android.databind.StringObservableField) object, fieldId);
            case 5 :
                return onChangeHomeVmIsConnected((com.lorvinix.common.android.databind.BooleanObservableField) object, fieldId);
            case 6 :
                return onChangeHomeVmBtnStatus((com.lorvinix.common.android.databind.IntObservableField) object, fieldId);
            case 7 :
                return onChangeHomeVmTxRateText((com.lorvinix.common.android.databind.StringObservableField) object, fieldId);
            case 8 :
                return onChangeHomeVmTxTotalText((com.lorvinix.common.android.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeVmCountTimeText(com.lorvinix.common.android.databind.StringObservableField HomeVmCountTimeText, int fieldId) {
        // Only change id 0 marks the field dirty, and each handler below repeats this test with
        // its own bit; a false return means the library schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeVmPromotionCode(com.lorvinix.common.android.databind.StringObservableField HomeVmPromotionCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeVmRxRateText(com.lorvinix.common.android.databind.StringObservableField HomeVmRxRateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeVmWifiStatus(com.lorvinix.common.android.databind.IntObservableField HomeVmWifiStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeVmRxTotalText(com.lorvinix.common.android.databind.StringObservableField HomeVmRxTotalText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeVmIsConnected(com.lorvinix.common.android.databind.BooleanObservableField HomeVmIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeVmBtnStatus(com.lorvinix.common.android.databind.IntObservableField HomeVmBtnStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeVmTxRateText(com.lorvinix.common.android.databind.StringObservableField HomeVmTxRateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeVmTxTotalText(com.lorvinix.common.android.databind.StringObservableField HomeVmTxTotalText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being wiped out here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String homeVmCountTimeTextGet = null;
        java.lang.String homeVmPromotionCodeGet = null;
        com.tellania.vpn_hide_proxy.ui.home.HomeViewModel homeVm = mHomeVm;
        BindingCommand<Object> homeVmWifiCommand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHomeVmIsConnectedGet = false;
        // The Get1 variable holds the formatted rate string while the plain Get variable holds the
        // raw field value; the tx rate uses the same split.
        java.lang.String homeVmRxRateTextGet1 = null;
        BindingCommand<Object> homeVmConnectCommand = null;
        java.lang.String homeVmRxRateTextGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxHomeVmWifiStatusGet = 0;
        com.lorvinix.common.android.databind.StringObservableField homeVmCountTimeText = null;
        java.lang.String homeVmTxRateTextGet1 = null;
        com.lorvinix.common.android.databind.StringObservableField homeVmRxTotalText = null;
        com.lorvinix.common.android.databind.StringObservableField homeVmRxRateText = null;
        java.lang.String homeVmTxRateTextGet = null;
        java.lang.String homeVmRxTotalTextGet = null;
        com.lorvinix.common.android.databind.IntObservableField homeVmBtnStatus = null;
        java.lang.Integer homeVmBtnStatusGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxHomeVmBtnStatusGet = 0;
        com.lorvinix.common.android.databind.StringObservableField homeVmPromotionCode = null;
        com.lorvinix.common.android.databind.StringObservableField homeVmTxRateText = null;
        com.lorvinix.common.android.databind.StringObservableField homeVmTxTotalText = null;
        java.lang.String homeVmTxTotalTextGet = null;
        com.lorvinix.common.android.databind.IntObservableField homeVmWifiStatus = null;
        java.lang.Integer homeVmWifiStatusGet = null;
        com.lorvinix.common.android.databind.BooleanObservableField homeVmIsConnected = null;
        java.lang.Boolean homeVmIsConnectedGet = null;

        // 0x7ff is the union of all eleven bits. Each block below tests its field's own bit
        // together with 0x600, the new-model and full-invalidate bits.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // For example, a change to countTimeText alone leaves dirtyFlags at 0x1, which matches
            // 0x601 but not 0x602 (0x1 & 0x602 = 0). So only this field is reread and only
            // mboundView4 is updated.
            if ((dirtyFlags & 0x601L) != 0) {



                    if (homeVm != null) {
                        // read HomeVm.countTimeText
                        homeVmCountTimeText = homeVm.getCountTimeText();
                    }
                    // Registration runs even for a null field so a listener left on an old model's
                    // field is removed; the slot number here must match its onFieldChange case.
                    updateRegistration(0, homeVmCountTimeText);


                    if (homeVmCountTimeText != null) {
                        // read HomeVm.countTimeText.get()
                        homeVmCountTimeTextGet = homeVmCountTimeText.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {



                    if (homeVm != null) {
                        // read HomeVm.promotionCode
                        homeVmPromotionCode = homeVm.getPromotionCode();
                    }
                    updateRegistration(1, homeVmPromotionCode);


                    if (homeVmPromotionCode != null) {
                        // read HomeVm.promotionCode.get()
                        homeVmPromotionCodeGet = homeVmPromotionCode.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {



                    if (homeVm != null) {
                        // read HomeVm.rxRateText
                        homeVmRxRateText = homeVm.getRxRateText();
                    }
                    updateRegistration(2, homeVmRxRateText);


                    if (homeVmRxRateText != null) {
                        // read HomeVm.rxRateText.get()
                        homeVmRxRateTextGet = homeVmRxRateText.get();
                    }
                // read ("+") + (HomeVm.rxRateText.get())
                homeVmRxRateTextGet1 = ("+") + (homeVmRxRateTextGet);
                // read (("+") + (HomeVm.rxRateText.get())) + ("/s")
                homeVmRxRateTextGet1 = (homeVmRxRateTextGet1) + ("/s");
            }
            if ((dirtyFlags & 0x608L) != 0) {



                    if (homeVm != null) {
                        // read HomeVm.wifiStatus
                        homeVmWifiStatus = homeVm.getWifiStatus();
                    }
                    updateRegistration(3, homeVmWifiStatus);


                    if (homeVmWifiStatus != null) {
                        // read HomeVm.wifiStatus.get()
                        homeVmWifiStatusGet = homeVmWifiStatus.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(HomeVm.wifiStatus.get())
                    androidxDatabindingViewDataBindingSafeUnboxHomeVmWifiStatusGet = androidx.databinding.ViewDataBinding.safeUnbox(homeVmWifiStatusGet);
            }
            // Commands are plain getters, not watched fields, so they are fetched only for a new
            // model or a full invalidate. Replacing a command inside the same model has no effect
            // until one of those happens.
            if ((dirtyFlags & 0x600L) != 0) {


                if (homeVm != null) {
                    // read HomeVm.wifiCommand
                    homeVmWifiCommand = homeVm.getWifiCommand();
                    // read HomeVm.connectCommand
                    homeVmConnectCommand = homeVm.getConnectCommand();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {



                    if (homeVm != null) {
                        // read HomeVm.rxTotalText
                        homeVmRxTotalText = homeVm.getRxTotalText();
                    }
                    updateRegistration(4, homeVmRxTotalText);


                    if (homeVmRxTotalText != null) {
                        // read HomeVm.rxTotalText.get()
                        homeVmRxTotalTextGet = homeVmRxTotalText.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {



                    if (homeVm != null) {
                        // read HomeVm.isConnected
                        homeVmIsConnected = homeVm.isConnected();
                    }
                    updateRegistration(5, homeVmIsConnected);


                    if (homeVmIsConnected != null) {
                        // read HomeVm.isConnected.get()
                        homeVmIsConnectedGet = homeVmIsConnected.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(HomeVm.isConnected.get())
                    androidxDatabindingViewDataBindingSafeUnboxHomeVmIsConnectedGet = androidx.databinding.ViewDataBinding.safeUnbox(homeVmIsConnectedGet);
            }
            if ((dirtyFlags & 0x640L) != 0) {



                    if (homeVm != null) {
                        // read HomeVm.btnStatus
                        homeVmBtnStatus = homeVm.getBtnStatus();
                    }
                    updateRegistration(6, homeVmBtnStatus);


                    if (homeVmBtnStatus != null) {
                        // read HomeVm.btnStatus.get()
                        homeVmBtnStatusGet = homeVmBtnStatus.get();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(HomeVm.btnStatus.get())
                    androidxDatabindingViewDataBindingSafeUnboxHomeVmBtnStatusGet = androidx.databinding.ViewDataBinding.safeUnbox(homeVmBtnStatusGet);
            }
            if ((dirtyFlags & 0x680L) != 0) {



                    if (homeVm != null) {
                        // read HomeVm.txRateText
                        homeVmTxRateText = homeVm.getTxRateText();
                    }
                    updateRegistration(7, homeVmTxRateText);


                    if (homeVmTxRateText != null) {
                        // read HomeVm.txRateText.get()
                        homeVmTxRateTextGet = homeVmTxRateText.get();
                    }
                // read ("+") + (HomeVm.txRateText.get())
                homeVmTxRateTextGet1 = ("+") + (homeVmTxRateTextGet);
                // read (("+") + (HomeVm.txRateText.get())) + ("/s")
                homeVmTxRateTextGet1 = (homeVmTxRateTextGet1) + ("/s");
            }
            if ((dirtyFlags & 0x700L) != 0) {



                    if (homeVm != null) {
                        // read HomeVm.txTotalText
                        homeVmTxTotalText = homeVm.getTxTotalText();
                    }
                    updateRegistration(8, homeVmTxTotalText);


                    if (homeVmTxTotalText != null) {
                        // read HomeVm.txTotalText.get()
                        homeVmTxTotalTextGet = homeVmTxTotalText.get();
                    }
            }
        }
        // Views are updated only after all reads, and each update tests exactly the mask of its
        // read block. A value applied here was therefore always computed in this same pass.
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.downloadText, homeVmRxTotalTextGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            com.tellania.vpn_hide_proxy.binding.ViewBindingAdapter.onVpnBtnStatusChange(this.lottieView, androidxDatabindingViewDataBindingSafeUnboxHomeVmBtnStatusGet);
            com.tellania.vpn_hide_proxy.binding.ViewBindingAdapter.onVpnLinkTextStatusChange(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxHomeVmBtnStatusGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // With no model, both commands are null and are handed to the click adapter as null.
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.lottieView, homeVmConnectCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.wifiView, homeVmWifiCommand, false);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, homeVmRxRateTextGet1);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // One flag drives three containers: VISIBLE when true, and GONE (taking no space) when
            // false or null.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHomeVmIsConnectedGet ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHomeVmIsConnectedGet ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxHomeVmIsConnectedGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, homeVmCountTimeTextGet);
        }
        // Only a full invalidate sets 0x400, so the reverse listener is attached on that pass
        // rather than on every field change.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        // The tx rate mirrors the rx rate: the same "+…/s" string, recomputed only when bit 0x80
        // or a model-level bit is set.
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, homeVmTxRateTextGet1);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.tvPromotion, homeVmPromotionCodeGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.uploadText, homeVmTxTotalTextGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The wifi view receives only the unboxed status; with no model it is 0.
            com.tellania.vpn_hide_proxy.binding.ViewBindingAdapter.onWifiConnectStatusChange(this.wifiView, androidxDatabindingViewDataBindingSafeUnboxHomeVmWifiStatusGet);
        }
    }
}
