/*
 * Declares the binding contract for a savings list row. The constructor receives the row's views
 * and keeps the text and image views as public fields. Subclasses implement four setters that
 * store the handler, the item and the flagged and selected states in protected fields. bind
 * attaches a binding to an already inflated row view.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import selection.SelectionHost;
import selection.SpecItem;

public abstract class ItemSavingsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final AppCompatTextView accountNameText;
    public final ImageView cardImage;
    public final AppCompatTextView deadlineText;
    public final TextView depositAmountText;
    public final AppCompatTextView depositText1;
    public final AppCompatTextView depositText2;
    public final AppCompatTextView depositText3;
    public final TextView maturityDateText;
    /**
     * Receives the row click together with the item's spec id; while it is null, the
     * implementation ignores clicks.
     */
    protected SelectionHost actionHandler;
    /**
     * flagged and selected are separate from the item: in the implementation, selected drives
     * colors and enabling, and flagged drives the card image's selected state.
     */
    protected boolean flagged;
    protected SpecItem item;
    protected boolean selected;

    protected ItemSavingsBinding(Object view, View root, int localFieldCount, AppCompatTextView localAccountNameText, ImageView localCardImage, AppCompatTextView localDeadlineText, TextView localDepositAmountText, Guideline localGuideline40P, Guideline localGuideline50P, Guideline localGuideline60P, AppCompatTextView localDepositText1, AppCompatTextView localDepositText2, AppCompatTextView localDepositText3, TextView localMaturityDateText) {
        super(view, root, localFieldCount);
        this.accountNameText = localAccountNameText;
        this.cardImage = localCardImage;
        this.deadlineText = localDeadlineText;
        this.depositAmountText = localDepositAmountText;
        this.depositText1 = localDepositText1;
        this.depositText2 = localDepositText2;
        this.depositText3 = localDepositText3;
        this.maturityDateText = localMaturityDateText;
    }

    public static ItemSavingsBinding bind(View v) {
        // Binds an existing view using the row layout's resource id; the cast relies on the
        // library returning the binding generated for that layout.
        return (ItemSavingsBinding)ViewDataBinding.bind((Object)null, v, 2131493159);
    }

    public abstract void setActionHandler(SelectionHost actionHandler);

    public abstract void setFlagged(boolean flagged);

    public abstract void setItem(SpecItem item);

    public abstract void setSelected(boolean selected);
}
