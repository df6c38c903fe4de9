/*
 * Declares the abstract binding for a row with a title and a value text view, bound to a
 * withdrawal header view model through setState. getState returns the model last stored in the
 * state field, or null while none has been set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.withdrawal.ui.WithdrawalHeaderViewModel;

public abstract class StateTextBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView titleView;

    public final TextView valueView;

    protected WithdrawalHeaderViewModel state;

    protected StateTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, TextView line, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
    }

    public abstract void setState(WithdrawalHeaderViewModel state);

    public WithdrawalHeaderViewModel getState() {
        return state;
    }

    public static StateTextBinding bind(View root) {
        return (StateTextBinding) ViewDataBinding.bind(null, root, 2131493162);
    }

}
