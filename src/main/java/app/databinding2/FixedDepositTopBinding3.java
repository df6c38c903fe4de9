/*
 * Declares the abstract binding that holds a FixedDepositTopViewModel for its implementation to
 * route a click to. bind(View) attaches it to an inflated view, and setViewModel is the only
 * variable setter.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopViewModel;

public abstract class FixedDepositTopBinding3 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected FixedDepositTopViewModel viewModel;

    protected FixedDepositTopBinding3(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
    }

    public static FixedDepositTopBinding3 bind(View view) {
        return (FixedDepositTopBinding3) ViewDataBinding.bind(null, view, 2131493092);
    }

    public abstract void setViewModel(FixedDepositTopViewModel fixedDepositTopViewModel);
}
