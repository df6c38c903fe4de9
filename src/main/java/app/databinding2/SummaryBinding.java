/*
 * Declares the binding for a withdrawal source row that holds a WithdrawSource item and exposes
 * its label, value and note text views. bind casts ViewDataBinding.bind for a view.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.deposit.item.WithdrawSource;

public abstract class SummaryBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected WithdrawSource item;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView noteText;
    /**
     * The first text view and the guideline are accepted but not kept, so only labelText,
     * valueText and noteText can be reached from outside.
     */
    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
    ,  TextView textView, TextView labelText, TextView valueText
    , Guideline guideline, TextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.noteText = noteText;
    }
    
    public abstract void setItem(WithdrawSource item);
    
    public static SummaryBinding bind(View view) {
        return (SummaryBinding)ViewDataBinding.bind(null, view, 2131493099);
    }
}
