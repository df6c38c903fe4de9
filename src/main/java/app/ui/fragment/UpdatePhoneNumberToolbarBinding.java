/*
 * Declares the abstract binding for the phone-number update toolbar layout. It holds the toolbar
 * and the included warning binding, plus the presenter and view model that an implementation
 * pushes into them. Callers create it with inflate and then supply values through setViewModel and
 * setPresenter.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.dialog.DialogSpec;
import app.ui.binding.ActionBinding;

import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberViewModel;

public abstract class UpdatePhoneNumberToolbarBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ActionBinding warningBinding;
    /**
     * Both fields stay null until their setters are called, so subclasses must allow for null.
     */
    protected DialogSpec presenter;
    protected UpdatePhoneNumberViewModel viewModel;

    protected UpdatePhoneNumberToolbarBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            Toolbar toolbar,
            ActionBinding warningBinding) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.warningBinding = warningBinding;
    }

    @NonNull
    public static UpdatePhoneNumberToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The value is not used.
        // The cast holds only if this layout binds to this class.
        return (UpdatePhoneNumberToolbarBinding) ViewDataBinding.inflateInternal(inflater, 2131493074, parent, attachToParent, null);
    }

    public abstract void setViewModel(@Nullable UpdatePhoneNumberViewModel vm);

    public abstract void setPresenter(@Nullable DialogSpec presenter);
}
