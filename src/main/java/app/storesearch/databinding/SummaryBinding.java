/*
 * Abstract base for a GridLayout summary row that shows a TellerDetails item in title, subtitle
 * and value TextViews. bind(root) casts the result of ViewDataBinding.bind for a fixed layout id,
 * and setSummaryItem is left to the subclass.
 */
package app.storesearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.branch.summary.TellerDetails;

public abstract class SummaryBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView valueView;

    /**
     * Written by setSummaryItem in the subclass and read at the start of each bind pass.
     */
    protected TellerDetails summaryItem;

    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        , TextView valueView
        , TextView valueVisible
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    /**
     * Bind to existing root.
     *
     */
    @NonNull
    public static SummaryBinding bind(@NonNull View root) {
        // the value read here is not used
        // Binds an existing root against a fixed layout id with no custom DataBindingComponent.
        return (SummaryBinding) ViewDataBinding.bind(null, root, 2131493151);
    }

    public abstract void setSummaryItem(@Nullable TellerDetails summaryItem);
}
