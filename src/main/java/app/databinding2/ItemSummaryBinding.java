/*
 * Declares the abstract binding for a summary row fed by an AddContentSource. It exposes the
 * primary, secondary and tertiary TextViews that the implementation fills, and bind(View) attaches
 * it to an inflated view. setItem is the only variable setter.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.deposit.item.AddContentSource;

public abstract class ItemSummaryBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected AddContentSource item;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    protected ItemSummaryBinding(Object bindingComponent, View root, int localFieldCount, TextView primaryText, TextView headerText, TextView secondaryText, Guideline guideline, TextView tertiaryText, TextView extraText, TextView footnoteText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public static ItemSummaryBinding bind(View view) {
        return (ItemSummaryBinding) ViewDataBinding.bind(null, view, 2131493091);
    }

    public abstract void setItem(AddContentSource item);
}
