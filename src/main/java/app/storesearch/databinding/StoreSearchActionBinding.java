/*
 * Abstract base exposing four TextViews of a row layout, plus a BranchItemModel and a
 * BranchClickHandler that subclasses set through the two abstract setters. bind(root) casts the
 * result of ViewDataBinding.bind for a fixed layout id, so the root has to come from that layout.
 */
package app.storesearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.storesearch.map.BranchClickHandler;
import app.storesearch.map.BranchItemModel;

public abstract class StoreSearchActionBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final TextView firstView;

    @NonNull
    public final TextView secondView;

    @NonNull
    public final TextView thirdView;

    @NonNull
    public final TextView fourthView;

    protected BranchItemModel actionItem;

    protected BranchClickHandler summaryItem;

    /**
     * The views are received in first-to-fourth order and stored unchanged, so a subclass must
     * hand them over in that same order.
     */
    protected StoreSearchActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstView
        , TextView secondView
        , TextView thirdView
        , TextView fourthView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    /**
     * Bind to existing root.
     *
     */
    @NonNull
    public static StoreSearchActionBinding bind(@NonNull View root) {
        // the value read here is not used
        // Binds an existing root against a fixed layout id with no custom DataBindingComponent.
        return (StoreSearchActionBinding) ViewDataBinding.bind(null, root, 2131493154);
    }

    public abstract void setActionItem(@Nullable BranchItemModel actionItem);

    public abstract void setSummaryItem(@Nullable BranchClickHandler summaryItem);
}
