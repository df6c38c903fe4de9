/*
 * Declares a binding that keeps a retry button, a toolbar and a nullable
 * PhoneAuthUnavailableViewModel. The constructor takes the views of the layout in slot order but
 * keeps references only to the retry button and toolbar. inflate builds it from a layout resource,
 * and setViewModel is left to a subclass.
 */
package app.phoneauth.databinding;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.phoneauth.unavailable.PhoneAuthUnavailableViewModel;

public abstract class PhoneAuthUnavailableOtherBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    /**
     * Null until setViewModel stores a model; getViewModel returns it unchanged.
     */
    @androidx.annotation.Nullable
    protected PhoneAuthUnavailableViewModel viewModel;

    @androidx.annotation.NonNull
    public final android.widget.Button retryButton;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    //////////////////////////////////////////////////////////////////////
    // binding constructors
    //////////////////////////////////////////////////////////////////////

    protected  PhoneAuthUnavailableOtherBinding(
        @androidx.annotation.Nullable final java.lang.Object _bindingComponent,
        @androidx.annotation.NonNull final android.view.View _root,
        final int _localFieldCount
        , @androidx.annotation.NonNull final android.widget.Button retryButtonField
        , @androidx.annotation.NonNull final android.widget.ScrollView scrollViewField
        , @androidx.annotation.NonNull final android.view.View dividerField
        , @androidx.annotation.NonNull final android.widget.TextView firstTextViewField
        , @androidx.annotation.NonNull final android.widget.TextView secondTextViewField
        , @androidx.annotation.NonNull final androidx.appcompat.widget.Toolbar toolbarField
    ) {
        // The base class gets the root and field count before the two final view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButtonField;
        this.toolbar = toolbarField;
    }

    //////////////////////////////////////////////////////////////////////
    // binding methods
    //////////////////////////////////////////////////////////////////////

    @androidx.annotation.NonNull
    public static PhoneAuthUnavailableOtherBinding inflate (
        @androidx.annotation.NonNull final android.view.LayoutInflater layoutInflater
        , @androidx.annotation.Nullable final android.view.ViewGroup parent
        , final boolean attachToRoot
    ) {
        // Inflates by layout resource id with no binding component and casts the result to this
        // type.
        return (PhoneAuthUnavailableOtherBinding) ViewDataBinding.inflateInternal(
                layoutInflater, 2131493034, parent, attachToRoot, null);
    }

    /**
     * A subclass stores the model and marks it dirty; null makes clicks do nothing.
     */
    public abstract void setViewModel(
            @androidx.annotation.Nullable PhoneAuthUnavailableViewModel viewModel
    );

    public PhoneAuthUnavailableViewModel getViewModel() {
        return viewModel;
    }
}
