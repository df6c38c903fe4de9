/*
 * Abstract binding for the fixed deposit withdraw confirmation layout. It keeps the submit button,
 * item list and toolbar as public fields, and declares the setter through which a
 * FixedDepositWithdrawConfirmViewModel reaches the concrete binding. The constructor hands the
 * root and the observed-field count to the base binding and keeps three of the views it is given.
 * inflate builds the binding for fragment_fixed_deposit_withdraw_confirm and returns it as this
 * type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.FixedDepositWithdrawConfirmViewModel;

public abstract class FixedDepositWithdrawConfirmBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    // UI Views
    public final Button submitButton;

    public final RecyclerView itemList;

    public final Toolbar toolbar;

    // Data
    @Bindable
    protected FixedDepositWithdrawConfirmViewModel viewModel;

    // Constructor
    protected FixedDepositWithdrawConfirmBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
                                              int fieldCount,
                                              FrameLayout contentLayout,
                                              Button submitButton,
                                              RecyclerView itemList,
                                              View indeterminateBar,
                                              Toolbar toolbar) {
        // FixedDepositWithdrawConfirmBinding passes fieldCount 0 because it observes no LiveData.
        // The content layout and indeterminate bar arguments are not stored.
        super(bindingComponent, root, fieldCount);
        this.submitButton = submitButton;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    // Methods
    @NonNull
    public static FixedDepositWithdrawConfirmBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // value unused; the read initialises the class
        // Inflates with no binding component, and parent may be null. The cast assumes this
        // layout's binding extends this class.
        return (FixedDepositWithdrawConfirmBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fixed_deposit_withdraw_confirm, parent, attachToParent, null);
    }

    /**
     * The model may be null; clicks then do nothing because each handler checks for null first.
     */
    public abstract void setViewModel(@Nullable FixedDepositWithdrawConfirmViewModel viewModel);

}
