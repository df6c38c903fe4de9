/*
 * Declares the binding for a labeled amount row backed by a DepositSummary item, exposing its name
 * and value text views; bind casts ViewDataBinding.bind for a view.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import deposit.DepositSummary;

public abstract class AmountBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected DepositSummary item;
    public final AppCompatTextView nameText;
    public final TextView valueText;
    /**
     * Of the four text views passed in, only the first two are kept, as nameText and valueText.
     */
    protected AmountBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatTextView nameText, TextView valueText, TextView textView
    ,  TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
    }
    
    public abstract void setItem(DepositSummary item);
    
    public static AmountBinding bind(View view) {
        return (AmountBinding)ViewDataBinding.bind(null, view, 2131493098);
    }
}
