/*
 * An abstract data binding for item_store_details_info that holds the seven TextViews of that
 * layout and a BranchInfo. bind asks ViewDataBinding for the binding of a root view and casts it
 * to this type. setDetailItem is left abstract, so the concrete subclass decides how the item
 * reaches the views.
 */
package app.storesearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.branch.summary.BranchInfo;

/**
 * Binding for a branch's name, description, address and phone rows (item_store_details_info).
 */
public abstract class DetailBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final TextView addressLabel;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final TextView branchNameView;

    @NonNull
    public final TextView descriptionLabel;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView phoneLabel;

    @NonNull
    public final TextView phoneView;

    /**
     * Starts as null and holds the item passed through setDetailItem by the subclass.
     */
    protected BranchInfo detailItem;

    /**
     * _localFieldCount goes to the base class unchanged. The views are taken as given, with no
     * lookup here.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addressLabel, TextView addressView, TextView branchNameView, TextView descriptionLabel
        , TextView descriptionView, TextView phoneLabel, TextView phoneView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLabel = addressLabel;
        this.addressView = addressView;
        this.branchNameView = branchNameView;
        this.descriptionLabel = descriptionLabel;
        this.descriptionView = descriptionView;
        this.phoneLabel = phoneLabel;
        this.phoneView = phoneView;
    }

    @NonNull
    public static DetailBinding bind(@NonNull View root) {
        // The result is cast to DetailBinding, so the root must come from item_store_details_info.
        return (DetailBinding) ViewDataBinding.bind(null, root, jp.co.qualatro.rgra.R.layout.item_store_details_info);
    }

    public abstract void setDetailItem(@Nullable BranchInfo detailItem);
}
