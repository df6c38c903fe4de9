/*
 * Declares a binding that keeps a nullable PhoneAuthViewModel and public references to a login
 * button, a logout button, a content ConstraintLayout, a RecyclerView, a SwipeRefreshLayout and a
 * toolbar. inflate builds the binding from a layout resource and casts it. Storing the model and
 * pushing its values into the views is left to setViewModel in a subclass.
 */
package app.phoneauth.databinding;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthViewModel;

public abstract class PhoneAuthListBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    /**
     * Null until setViewModel stores a model; getViewModel returns it unchanged.
     */
    @androidx.annotation.Nullable
    protected PhoneAuthViewModel viewModel;

    @androidx.annotation.NonNull
    public final android.widget.Button loginButton;
    @androidx.annotation.NonNull
    public final android.widget.Button logoutButton;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    //////////////////////////////////////////////////////////////////////
    // binding constructors
    //////////////////////////////////////////////////////////////////////

    protected  PhoneAuthListBinding(
        @androidx.annotation.Nullable final java.lang.Object _bindingComponent,
        @androidx.annotation.NonNull final android.view.View _root,
        final int _localFieldCount
        , @androidx.annotation.NonNull final android.widget.Button loginButtonField
        , @androidx.annotation.NonNull final android.widget.Button logoutButtonField
        , @androidx.annotation.NonNull final androidx.constraintlayout.widget.ConstraintLayout contentLayoutField
        , @androidx.annotation.NonNull final androidx.constraintlayout.widget.ConstraintLayout contentButtonField
        , @androidx.annotation.NonNull final androidx.recyclerview.widget.RecyclerView recyclerViewField
        , @androidx.annotation.NonNull final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayoutField
        , @androidx.annotation.NonNull final androidx.appcompat.widget.Toolbar toolbarField
    ) {
        // Base class setup comes first, so the final view fields are assigned only after it has
        // the root and field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButtonField;
        this.logoutButton = logoutButtonField;
        this.contentLayout = contentLayoutField;
        this.recyclerView = recyclerViewField;
        this.refreshLayout = refreshLayoutField;
        this.toolbar = toolbarField;
    }

    //////////////////////////////////////////////////////////////////////
    // binding methods
    //////////////////////////////////////////////////////////////////////

    @androidx.annotation.NonNull
    public static PhoneAuthListBinding inflate (
        @androidx.annotation.NonNull final android.view.LayoutInflater layoutInflater
        , @androidx.annotation.Nullable final android.view.ViewGroup parent
        , final boolean attachToRoot
    ) {
        // parent and attachToRoot follow LayoutInflater's rules; the trailing null means no
        // binding component is used.
        return (PhoneAuthListBinding) ViewDataBinding.inflateInternal(
                layoutInflater, 2131493035, parent, attachToRoot, null);
    }

    /**
     * A subclass stores the model, marks it dirty and schedules a rebind; null clears it.
     */
    public abstract void setViewModel(
            @androidx.annotation.Nullable PhoneAuthViewModel viewModel
    );

    /**
     * Returns the last model stored by setViewModel, or null if none has been set.
     */
    public PhoneAuthViewModel getViewModel() {
        return viewModel;
    }
}
