/*
 * Declares the view holder for a remittance card layout. It keeps five text views for the name,
 * number, balance, amount and date, plus a summary and a click handler that a concrete subclass
 * pushes into those views. Callers get an instance through bind on an already inflated view, then
 * call setSummary and setHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.limit.AccountInfo;
import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardListener;

public abstract class CardRemittanceBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * Stores the five text views that the subclass maps from the layout. The two leading arguments
     * and the local field count go straight to the base class.
     */
    protected CardRemittanceBinding(final java.lang.Object _bindingComponent, final View _root, final int _localFieldCount
        , final TextView nameText
        , final TextView numberText
        , final TextView balanceText
        , final TextView amountText
        , final TextView dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.numberText = numberText;
        this.balanceText = balanceText;
        this.amountText = amountText;
        this.dateText = dateText;
    }
    public final TextView nameText;
    public final TextView numberText;
    public final TextView balanceText;
    public final TextView amountText;
    public final TextView dateText;
    // variables
      protected RemittanceCardListener mHandler;
      protected AccountInfo mSummary;


    public abstract void setSummary(AccountInfo summary);

    public abstract void setHandler(RemittanceCardListener handler);

    public static CardRemittanceBinding bind(View view) {
        // read only for its class-initialization side effect
        return (CardRemittanceBinding) ViewDataBinding.bind(null, view, jp.co.qualatro.rgra.feature.top.R.layout.card_remittance);
    }
}
