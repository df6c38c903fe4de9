/*
 * Declares the binding for an account-type row. It holds the account type and the view model, and
 * exposes the row's amount text view. A subclass supplies the setters, and bind casts the result
 * of ViewDataBinding.bind for an existing view.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositAccountType;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopViewModel;

public abstract class AccountTypeBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    /**
     * Set through setAccountType and read again when the row is tapped.
     */
    protected FixedDepositAccountType accountType;
    protected FixedDepositTopViewModel viewModel;
    public final TextView amountText;
    protected AccountTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView amountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
    }
    
    public abstract void setAccountType(FixedDepositAccountType accountType);
    
    public abstract void setViewModel(FixedDepositTopViewModel viewModel);
    
    public static AccountTypeBinding bind(View view) {
        return (AccountTypeBinding)ViewDataBinding.bind(null, view, 2131493097);
    }
}
