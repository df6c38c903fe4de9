/*
 * Declares a binding with a toolbar and an included full-screen warning binding, and keeps two
 * nullable variables: a PhoneAuthUnavailableViewModel and a DialogSpec warning. Subclasses
 * implement setViewModel and setWarning, and the getters return whatever those setters stored, or
 * null.
 */
package app.phoneauth.databinding;

import androidx.databinding.ViewDataBinding;

import app.dialog.DialogSpec;
import app.ui.binding.ActionBinding;

import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthUnavailableViewModel;

public abstract class PhoneAuthNoticeBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    @androidx.annotation.Nullable
    protected PhoneAuthUnavailableViewModel viewModel;
    /**
     * PhoneAuthNoticeBindingImpl passes this spec to fullscreenWarning as that binding's model.
     */
    @androidx.annotation.Nullable
    protected DialogSpec warning;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * The binding of the included layout, assigned once and kept for the life of this binding.
     */
    @androidx.annotation.NonNull
    public final ActionBinding fullscreenWarning;

    //////////////////////////////////////////////////////////////////////
    // binding constructors
    //////////////////////////////////////////////////////////////////////

    protected  PhoneAuthNoticeBinding(
        @androidx.annotation.Nullable final java.lang.Object _bindingComponent,
        @androidx.annotation.NonNull final android.view.View _root,
        final int _localFieldCount
        , @androidx.annotation.NonNull final androidx.appcompat.widget.Toolbar toolbarField
        , @androidx.annotation.NonNull final ActionBinding fullscreenWarningField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbarField;
        this.fullscreenWarning = fullscreenWarningField;
    }

    //////////////////////////////////////////////////////////////////////
    // binding methods
    //////////////////////////////////////////////////////////////////////

    @androidx.annotation.NonNull
    public static PhoneAuthNoticeBinding inflate (
        @androidx.annotation.NonNull final android.view.LayoutInflater layoutInflater
        , @androidx.annotation.Nullable final android.view.ViewGroup parent
        , final boolean attachToRoot
    ) {
        // Inflates by layout resource id with no binding component and casts the result to this
        // type.
        return (PhoneAuthNoticeBinding) ViewDataBinding.inflateInternal(
                layoutInflater, 2131493036, parent, attachToRoot, null);
    }

    /**
     * Null is accepted; clicks then do nothing until a model is set.
     */
    public abstract void setViewModel(
            @androidx.annotation.Nullable PhoneAuthUnavailableViewModel viewModel
    );

    public abstract void setWarning(
            @androidx.annotation.Nullable DialogSpec warning
    );

    public PhoneAuthUnavailableViewModel getViewModel() {
        return viewModel;
    }

    public DialogSpec getWarning() {
        return warning;
    }
}
