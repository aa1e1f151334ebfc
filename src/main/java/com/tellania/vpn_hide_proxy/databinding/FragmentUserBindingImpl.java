/*
 * Binds a UserViewModel to the user screen layout. It puts the uid, the expiration text and the
 * ticket count into text views, colors two labels by whether the ticket count is zero, and
 * attaches click commands to six views. Setting the model, or a change in any of its three
 * observable fields, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and refreshes only the views that depend on them. The
 * constructor ends with invalidateAll, which sets the invalidate-all bit 0x10, so the first pass
 * fills every view.
 */
package com.tellania.vpn_hide_proxy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorvinix.common.android.BR;
import com.tellania.vpn_hide_proxy.R;

public class FragmentUserBindingImpl extends FragmentUserBinding  {

    /**
     * No layouts are included, so mapBindings gets null here and only walks this layout's own
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to an index in the array returned by mapBindings. The constructor casts
        // bindings[9] through bindings[15] using these indices, so a changed number must be
        // changed in both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_toolbar, 9);
        sViewsWithIds.put(R.id.user_avatar, 10);
        sViewsWithIds.put(R.id.uid_ll, 11);
        sViewsWithIds.put(R.id.vip_ll, 12);
        sViewsWithIds.put(R.id.ticket_ll, 13);
        sViewsWithIds.put(R.id.tab_layout, 14);
        sViewsWithIds.put(R.id.user_vp, 15);
    }
    /**
     * mboundView0 through mboundView8 come from slots 0 to 8 of the bindings array. They are the
     * views that executeBindings writes text, colors or click commands into.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding tracks, matching local ids 0, 1 and 2
        // used by updateRegistration and onFieldChange. The casts must follow the order of the
        // superclass constructor's parameters.
        super(bindingComponent, root, 3
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.tellania.vpn_hide_proxy.widget.CustomViewPager) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag was needed only by mapBindings to locate the view, and clearing it leaves the
        // view's tag unset.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so the binding can be found from the view.
        setRootTag(root);
        // Runs last because the rebind it schedules reads the fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so any pending bits are replaced by 0x10. Each mask
                // tested in executeBindings (0x18, 0x19, 0x1a, 0x1c) contains 0x10, so every view
                // is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.userVM is accepted, and other ids return false so the caller knows the variable
        // was not taken. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.userVM == variableId) {
            setUserVM((com.tellania.vpn_hide_proxy.ui.user.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserVM(@Nullable com.tellania.vpn_hide_proxy.ui.user.UserViewModel UserVM) {
        // Bit 0x8 is also in every mask, so a new model rereads the five commands and all three
        // fields. notifyPropertyChanged tells listeners of the userVM property about the change.
        this.mUserVM = UserVM;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.userVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration: 0 for expirationTime, 1 for
        // ticketCount, 2 for uid. A true result means a dirty bit was set, and an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserVMExpirationTime((com.lorvinix.common.android.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeUserVMTicketCount((com.lorvinix.common.android.databind.IntObservableField) object, fieldId);
            case 2 :
                return onChangeUserVMUid((com.lorvinix.common.android.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserVMExpirationTime(com.lorvinix.common.android.databind.StringObservableField UserVMExpirationTime, int fieldId) {
        // fieldId 0 is the whole-value change an observable field reports. Any other property id
        // sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserVMTicketCount(com.lorvinix.common.android.databind.IntObservableField UserVMTicketCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserVMUid(com.lorvinix.common.android.databind.StringObservableField UserVMUid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A field change that arrives during this pass
        // then sets fresh bits and causes another rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once. If it is null, every value keeps its default: null texts, null
        // commands and a ticket count treated as zero.
        com.tellania.vpn_hide_proxy.ui.user.UserViewModel userVM = mUserVM;
        java.lang.String userVMExpirationTimeGet = null;
        java.lang.String userVMUidGet = null;
        com.lorvinix.common.android.databind.StringObservableField userVMExpirationTime = null;
        boolean userVMTicketCountInt0Zero1Else2 = false;
        com.lorvinix.common.android.databind.command.BindingCommand userVMGiftCommand = null;
        com.lorvinix.common.android.databind.command.BindingCommand userVMRefreshCommand = null;
        com.lorvinix.common.android.databind.command.BindingCommand userVMPurchaseCommand = null;
        int userVMTicketCountColor = 0;
        java.lang.Integer userVMTicketCountInt0Zero1Else2JavaLangObjectNull = null;
        com.lorvinix.common.android.databind.command.BindingCommand userVMUserCommand = null;
        com.lorvinix.common.android.databind.IntObservableField userVMTicketCount = null;
        java.lang.String userVMTicketCountGetJavaLangObjectToString = null;
        com.lorvinix.common.android.databind.command.BindingCommand userVMCopyCommand = null;
        com.lorvinix.common.android.databind.StringObservableField userVMUid = null;
        int userVMTicketCountColorJavaLangObjectNull = 0;
        int userVMTicketCountColor2 = 0;

        // 0x1f covers bits 0 through 4. If none is set, nothing is read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Commands depend only on the model (0x8) or on invalidate-all (0x10), so a change in
            // one of the three fields does not reread them.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (userVM != null) {
                        // read UserVM.copyCommand
                        userVMCopyCommand = userVM.getCopyCommand();
                        // read UserVM.purchaseCommand
                        userVMPurchaseCommand = userVM.getPurchaseCommand();
                        // read UserVM.giftCommand
                        userVMGiftCommand = userVM.getGiftCommand();
                        // read UserVM.refreshCommand
                        userVMRefreshCommand = userVM.getRefreshCommand();
                        // read UserVM.userCommand
                        userVMUserCommand = userVM.getUserCommand();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                        if (userVM != null) {
                            // read UserVM.expirationTime
                            userVMExpirationTime = userVM.getExpirationTime();
                        }
                        // Moves the change listener to the current expirationTime object, or drops
                        // it when null. Later changes to that object come back through
                        // onFieldChange as local field 0.
                        updateRegistration(0, userVMExpirationTime);


                        if (userVMExpirationTime != null) {
                            // read UserVM.expirationTime.get()
                            userVMExpirationTimeGet = userVMExpirationTime.get();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (userVM != null) {
                            // read UserVM.ticketCount
                            userVMTicketCount = userVM.getTicketCount();
                        }
                        // Registers ticketCount as local field 1, so its changes set bit 0x2.
                        updateRegistration(1, userVMTicketCount);


                        // If there is no model, no field or a null value, the boxed count stays
                        // null. safeUnbox below turns null into 0, so each of those cases counts
                        // as zero tickets.
                        if (userVMTicketCount != null) {
                            // read UserVM.ticketCount.get()
                            userVMTicketCountInt0Zero1Else2JavaLangObjectNull = userVMTicketCount.get();
                        }


                        // read safeUnbox(UserVM.ticketCount.get()) == 0
                        userVMTicketCountInt0Zero1Else2 = androidx.databinding.ViewDataBinding.safeUnbox(userVMTicketCountInt0Zero1Else2JavaLangObjectNull) == 0;
                    // Per the flag mapping, 0x40/0x100 record the zero-count color branch and
                    // 0x20/0x80 the non-zero one. These bits are set on the local copy only.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(userVMTicketCountInt0Zero1Else2) {
                                dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                    dirtyFlags |= 0x80L;
                        }
                    }
                            // read UserVM.ticketCount.get().toString()
                            userVMTicketCountGetJavaLangObjectToString = userVMTicketCountInt0Zero1Else2JavaLangObjectNull != null ? userVMTicketCountInt0Zero1Else2JavaLangObjectNull.toString() : null;


                // The color is resolved through mboundView6's context. For example, a count of 0
                // selects useless_color and a count of 3 selects color_theme.
                if(userVMTicketCountInt0Zero1Else2) {
                        // read @color/useless_color
                        userVMTicketCountColor2 = getColorFromResource(mboundView6, R.color.useless_color);
                } else {
                        // read @color/color_theme
                        userVMTicketCountColor2 = getColorFromResource(mboundView6, R.color.color_theme);
                }

                        // read safeUnbox(UserVM.ticketCount.get()) == 0 ? @color/useless_color : @color/color_theme
                        userVMTicketCountColor = userVMTicketCountColor2;
                // mboundView7 follows the same zero test as mboundView6, so the two labels always
                // get the same color resource.
                if(userVMTicketCountInt0Zero1Else2) {
                        // read @color/useless_color
                        userVMTicketCountColorJavaLangObjectNull = getColorFromResource(mboundView7, R.color.useless_color);
                } else {
                        // read @color/color_theme
                        userVMTicketCountColorJavaLangObjectNull = getColorFromResource(mboundView7, R.color.color_theme);
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (userVM != null) {
                            // read UserVM.uid
                            userVMUid = userVM.getUid();
                        }
                        // Registers uid as local field 2, so its changes set bit 0x4.
                        updateRegistration(2, userVMUid);


                        if (userVMUid != null) {
                            // read UserVM.uid.get()
                            userVMUidGet = userVMUid.get();
                        }
            }
        }
        // mboundView2 and mboundView3 both get copyCommand, so tapping the uid text or the image
        // runs the same command. With a null model, all six views receive null commands.
        if ((dirtyFlags & 0x18L) != 0) {

            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView1, userVMRefreshCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView2, userVMCopyCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView3, userVMCopyCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView6, userVMUserCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView7, userVMGiftCommand, false);
            com.lorvinix.common.android.databind.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView8, userVMPurchaseCommand, false);
        }
        // The uid text changes only on bit 0x4, a new model or invalidate-all.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userVMUidGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userVMExpirationTimeGet);
        }
        // The count is shown through Integer.toString, so 3 becomes "3" and a null value gives
        // null text. The two colors are applied in the same block because they depend on the same
        // count.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userVMTicketCountGetJavaLangObjectToString);
            this.mboundView6.setTextColor(userVMTicketCountColor);
            this.mboundView7.setTextColor(userVMTicketCountColorJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userVM.expirationTime
        flag 1 (0x2L): userVM.ticketCount
        flag 2 (0x4L): userVM.uid
        flag 3 (0x8L): userVM
        flag 4 (0x10L): invalidate all
        flags 5, 7 (0x20L, 0x80L): ticket count not zero, @color/color_theme
        flags 6, 8 (0x40L, 0x100L): ticket count zero, @color/useless_color
    flag mapping end*/
}
