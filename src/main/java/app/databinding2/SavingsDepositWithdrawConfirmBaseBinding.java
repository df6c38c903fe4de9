/*
 * Abstract binding for the savings deposit withdraw confirmation layout. It keeps the submit
 * button, item list and toolbar as public fields, and declares the setter through which a
 * SavingsDepositWithdrawConfirmViewModel reaches the concrete binding. The constructor passes the
 * root and the observed-field count to the base binding and stores three of the views it is given.
 * inflate builds the binding for fragment_savings_deposit_withdraw_confirm and returns it as this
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
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw.SavingsDepositWithdrawConfirmViewModel;

public abstract class SavingsDepositWithdrawConfirmBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    // UI Views
    public final Button submitButton;

    public final RecyclerView itemList;

    public final Toolbar toolbar;

    // Data
    @Bindable
    protected SavingsDepositWithdrawConfirmViewModel viewModel;

    // Constructor
    protected SavingsDepositWithdrawConfirmBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
                                              int fieldCount,
                                              FrameLayout contentLayout,
                                              Button submitButton,
                                              RecyclerView itemList,
                                              View indeterminateBar,
                                              Toolbar toolbar) {
        // SavingsDepositWithdrawConfirmBinding passes fieldCount 0 because it observes no
        // LiveData. The content layout and indeterminate bar arguments are not stored.
        super(bindingComponent, root, fieldCount);
        this.submitButton = submitButton;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    // Methods
    @Nullable
    public static SavingsDepositWithdrawConfirmBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // value unused; the read initialises the class
        // Inflates with no binding component, and parent may be null. The cast assumes this
        // layout's binding extends this class.
        return (SavingsDepositWithdrawConfirmBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_savings_deposit_withdraw_confirm, parent, attachToParent, null);
    }

    /**
     * The model may be null; clicks then do nothing because every handler checks for null first.
     */
    public abstract void setViewModel(@Nullable SavingsDepositWithdrawConfirmViewModel viewModel);

}
