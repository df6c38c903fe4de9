/*
 * Holds the toolbar, the included warning layout's own binding, and two view-model slots that a
 * subclass assigns through the abstract setters. inflate creates the layout through the
 * data-binding framework and casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel;

public abstract class FixedDepositAddToolbarBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final Toolbar toolbar;

    /**
     * This is the included layout's binding rather than a plain view, and the subclass feeds it
     * warningViewModel.
     */
    public final app.ui.binding.ActionBinding warningView;

    protected FixedDepositAddViewModel viewModel;
    protected app.dialog.DialogSpec warningViewModel;

    protected FixedDepositAddToolbarBinding(java.lang.Object bindingComponent, android.view.View root, int localFieldCount
        , Toolbar toolbar, app.ui.binding.ActionBinding warningView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.warningView = warningView;
    }

    public abstract void setViewModel(FixedDepositAddViewModel viewModel);

    public abstract void setWarningViewModel(app.dialog.DialogSpec warningViewModel);

    public static FixedDepositAddToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FixedDepositAddToolbarBinding) ViewDataBinding.inflateInternal(inflater, 2131493000, root, attachToRoot, null);
    }
}
