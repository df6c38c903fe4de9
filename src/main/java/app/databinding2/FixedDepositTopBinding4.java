/*
 * Declares the binding for a fixed-deposit card that holds a DepositContent item and the
 * FixedDepositTopViewModel. It exposes public references to the title, subtitle, balance and rate
 * text views and to the root layout. Setters are left to the subclass, and bind casts the result
 * of ViewDataBinding.bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import deposit.DepositContent;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopViewModel;

public abstract class FixedDepositTopBinding4 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected DepositContent item;
    protected FixedDepositTopViewModel viewModel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;
    public final TextView balanceText;
    public final TextView rateText;
    /**
     * The second text view argument is accepted but not kept, so callers must still pass every
     * view in exactly this order.
     */
    protected FixedDepositTopBinding4(Object _bindingComponent, View _root, int _localFieldCount
    , TextView titleText, TextView textView, TextView subtitleText, ConstraintLayout
            rootLayout, TextView balanceText, TextView rateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.balanceText = balanceText;
        this.rateText = rateText;
    }
    
    public abstract void setItem(DepositContent item);
    
    public abstract void setViewModel(FixedDepositTopViewModel viewModel);
    
    public static FixedDepositTopBinding4 bind(View view) {
        return (FixedDepositTopBinding4)ViewDataBinding.bind(null, view, 2131493096);
    }
}
