/*
 * Declares the abstract binding for an account summary row. It exposes five of the row's text
 * views as public final fields and holds two bindable variables, a view state and a click
 * listener, whose setters a concrete subclass supplies. Callers bind an already inflated root
 * view, then push data through the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import contract.ContractListener;
import contract.ContractViewState;

public abstract class AccountSummaryBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView titleView;

    public final TextView amountView;

    public final TextView subtitleView;

    public final EmojiTextView titleEmoji;

    public final EmojiTextView valueEmoji;

    protected ContractViewState summary;

    protected ContractListener details;

    /**
     * Hands the binding component, root and observed-field count to the base class first, then
     * keeps the views that callers may touch directly.
     */
    protected AccountSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, TextView amountView, TextView subtitleView, Guideline icon, EmojiTextView titleEmoji
        , TextView titleView2, EmojiTextView valueEmoji) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.amountView = amountView;
        this.subtitleView = subtitleView;
        this.titleEmoji = titleEmoji;
        this.valueEmoji = valueEmoji;
    }

    public abstract void setSummary(ContractViewState summary);

    public abstract void setDetails(ContractListener details);

    public static AccountSummaryBinding bind(View root) {
        // Passes no binding component, and the cast presumes the root belongs to this binding's
        // layout id.
        return (AccountSummaryBinding) ViewDataBinding.bind(null, root, 2131493082);
    }

}
