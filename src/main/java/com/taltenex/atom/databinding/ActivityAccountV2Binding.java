/*
 * Declares the view references and the bound account for the account screen, and the entry points
 * that build a binding from the activity_account_v2 layout. A concrete subclass supplies
 * setAccount and the update logic. This type only stores the views it is handed and the last
 * account that was set. Every inflate and bind overload ends in the library's inflateInternal or
 * bind with the same layout id, and uses the default binding component when none is passed.
 * Callers inflate or bind first, then set an account to fill the views.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.taltenex.atom.R;
import com.taltenex.atom.model.account.Account;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityAccountV2Binding extends ViewDataBinding {

    @NonNull
    public final Button buttonExpire;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final RelativeLayout containerAccount;

    @NonNull
    public final ConstraintLayout containerMembership;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final CircleImageView profileImage;

    @NonNull
    public final RadioButton rbAccount;

    @NonNull
    public final RadioButton rbAdeudos;

    @NonNull
    public final RadioButton rbComp;

    @NonNull
    public final RadioButton rbCredential;

    @NonNull
    public final RadioGroup rgInfoAccount;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textViewBranch;

    @NonNull
    public final TextView textViewMembership;

    @Bindable
    protected Account mAccount;

    /**
     * Receives views that the subclass has already located in the inflated tree. Each one is kept
     * for the life of the binding and is declared non-null.
     */
    protected ActivityAccountV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buttonExpire, ConstraintLayout constraintLayout2,
        ConstraintLayout constraintLayout3, RelativeLayout containerAccount,
        ConstraintLayout containerMembership, ImageView imageView2, ImageView imageView3,
        TextView nameTextView, CircleImageView profileImage, RadioButton rbAccount,
        RadioButton rbAdeudos, RadioButton rbComp, RadioButton rbCredential,
        RadioGroup rgInfoAccount, TextView textView3, TextView textView5, TextView textViewBranch,
        TextView textViewMembership) {
        // Passes the component, the root and the count of observed local fields up to
        // ViewDataBinding, which tracks rebinding state from them.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonExpire = buttonExpire;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.containerAccount = containerAccount;
        this.containerMembership = containerMembership;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.nameTextView = nameTextView;
        this.profileImage = profileImage;
        this.rbAccount = rbAccount;
        this.rbAdeudos = rbAdeudos;
        this.rbComp = rbComp;
        this.rbCredential = rbCredential;
        this.rgInfoAccount = rgInfoAccount;
        this.textView3 = textView3;
        this.textView5 = textView5;
        this.textViewBranch = textViewBranch;
        this.textViewMembership = textViewMembership;
    }

    /**
     * Implementations must store the account and arrange for the views to refresh. Null is
     * accepted.
     */
    public abstract void setAccount(@Nullable Account account);

    @Nullable
    public Account getAccount() {
        // Returns whatever setAccount last stored, or null before any call. It does not read
        // anything back from the views.
        return mAccount;
    }

    @NonNull
    public static ActivityAccountV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so any custom binding adapters registered there
        // apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_account_v2 and attaches it to root only when attachToRoot is true. It
        // returns the binding the library maps to that layout.
        return ViewDataBinding.<ActivityAccountV2Binding>inflateInternal(inflater, R.layout.activity_account_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountV2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attachment, the returned root gets no parent layout parameters
        // until the caller adds it somewhere.
        return ViewDataBinding.<ActivityAccountV2Binding>inflateInternal(inflater, R.layout.activity_account_v2, null, false, component);
    }

    public static ActivityAccountV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAccountV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_account_v2 layout. The library's binding for
        // that layout id is cast to this type.
        return (ActivityAccountV2Binding)bind(component, view, R.layout.activity_account_v2);
    }
}
