/*
 * Fills the account screen's name, membership and status views from an Account, and keeps them in
 * step whenever a new account is set. setAccount records the value, marks a dirty bit and asks the
 * library to rebind. The library later calls executeBindings, which takes and clears the dirty
 * bits under the lock, reads the account and writes three texts. The views are located once by
 * mapBindings, which combines binding tags with the static id table. mDirtyFlags is read and
 * written only inside synchronized(this) blocks, so setters and rebinds see a consistent value.
 */
package com.taltenex.atom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltenex.atom.R;

public class ActivityAccountV2BindingImpl extends ActivityAccountV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root. Slots 1 to 3
        // are absent because those views are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.textViewBranch, 7);
        sViewsWithIds.put(R.id.containerMembership, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.textView5, 10);
        sViewsWithIds.put(R.id.constraintLayout3, 11);
        sViewsWithIds.put(R.id.profile_image, 12);
        sViewsWithIds.put(R.id.rgInfoAccount, 13);
        sViewsWithIds.put(R.id.rbAccount, 14);
        sViewsWithIds.put(R.id.rbCredential, 15);
        sViewsWithIds.put(R.id.rbComp, 16);
        sViewsWithIds.put(R.id.rbAdeudos, 17);
        sViewsWithIds.put(R.id.container_account, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityAccountV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots cover indices 0 through 18, which is the highest index used by the id
        // table and by the constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAccountV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered. Each cast must match the view type at that
        // slot in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.buttonExpire.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTextView.setTag(null);
        this.textViewMembership.setTag(null);
        // Links the root view to this binding so the library can later look the binding up from
        // the view.
        setRootTag(root);
        // Forces a first pass so the views are written even before any account is set. With no
        // account they get null texts and the inactive label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only bit 1. That bit lies inside the
                // 0x3 mask tested in executeBindings, so the next pass rewrites all three views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value before the constructor's
            // invalidateAll, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: account
        if (1 == variableId) {
            setAccount((com.taltenex.atom.model.account.Account) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable com.taltenex.atom.model.account.Account Account) {
        this.mAccount = Account;
        synchronized(this) {
            // Bit 0 marks the account as changed. executeBindings tests it together with bit 1.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1 changed, before the views are refreshed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setAccount arriving during
        // this pass sets a fresh bit and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMAccountName = null;
        boolean AccountStateEqualsConstantActive = false;
        java.lang.String AccountMembershipDescription = null;
        com.taltenex.atom.model.account.Account Account = mAccount;
        java.lang.String AccountState = null;
        com.taltenex.atom.model.account.Membership AccountMembership = null;
        java.lang.String ButtonExpireAndroidStringTxtActiveButtonExpireAndroidStringTxtInactive = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null account leaves name, state and membership null, so all three texts come
                // out null or inactive.
                if (Account != null) {
                    // read Account.name
                    androidxDatabindingViewDataBindingSafeUnboxMAccountName = Account.getName();
                    // read Account.state
                    AccountState = Account.getState();
                    // read Account.membership
                    AccountMembership = Account.getMembership();
                }


                // The match is exact and case-sensitive. "active" gives the active label, while
                // "Active", any other value or a null state gives the inactive label.
                if (AccountState != null) {
                    // read Account.state.equals("active")
                    AccountStateEqualsConstantActive = AccountState.equals("active");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(AccountStateEqualsConstantActive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // A null membership leaves the membership text null, even when the account itself
                // is set.
                if (AccountMembership != null) {
                    // read Account.membership.description
                    AccountMembershipDescription = AccountMembership.getDescription();
                }


                // read AccountStateEqualsConstantActive ? @string/txt_active : @string/txt_inactive
                ButtonExpireAndroidStringTxtActiveButtonExpireAndroidStringTxtInactive = ((AccountStateEqualsConstantActive) ? (buttonExpire.getResources().getString(R.string.txt_active)) : (buttonExpire.getResources().getString(R.string.txt_inactive)));
        }
        // For example, after setAccount the flags are 0x1, and 0x1 & 0x3 is 1, so all three texts
        // are rewritten. With the flags at 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // The label string is read from the button's own resources, so it follows that view's
            // configuration.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonExpire, ButtonExpireAndroidStringTxtActiveButtonExpireAndroidStringTxtInactive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, androidxDatabindingViewDataBindingSafeUnboxMAccountName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMembership, AccountMembershipDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): account
        flag 1 (0x2L): null
        flag 2 (0x4L): @string/txt_inactive
        flag 3 (0x8L): @string/txt_active
    flag mapping end*/
}
