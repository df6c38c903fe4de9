/*
 * Abstract binding base for a list row that shows a deposit search result, with five text views
 * kept as public fields and the item model as its variable. bind attaches a binding to an already
 * inflated row view using a fixed layout id, and the concrete subclass implements setItem to store
 * the model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.fixeddeposit.search.DepositSearchResultItemModel;

public abstract class SummaryItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    protected DepositSearchResultItemModel item;

    public final TextView amountView;

    public final TextView dateView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;

    public static SummaryItemBinding bind(View view) {
        return (SummaryItemBinding) ViewDataBinding.bind(null, view, 2131493087);
    }

    public abstract void setItem(DepositSearchResultItemModel depositSearchResultItemModel);

    protected SummaryItemBinding(Object bindingComponent, View view, int localFieldCount, TextView titleView, TextView valueView, TextView subtitleView, TextView amountView, TextView dateView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.dateView = dateView;
    }
}
