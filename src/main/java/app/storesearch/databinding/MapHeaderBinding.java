/*
 * Abstract base for a header row with title, subtitle and action TextViews. bind(root) casts the
 * result of ViewDataBinding.bind for a fixed layout id, and subclasses store the title, subtitle
 * and view model through the three abstract setters.
 */
package app.storesearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapViewModel;

public abstract class MapHeaderBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Written by setSubtitle and read when the subclass binds the subtitle view.
     */
    protected AppString headerSubtitle;

    protected AppString headerTitle;

    /**
     * Read at click time by the subclass's action handler rather than during binding, so while it
     * is null an action click does nothing.
     */
    protected StoreSearchMapViewModel mapViewModel;

    protected MapHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Bind to existing root.
     *
     */
    @NonNull
    public static MapHeaderBinding bind(@NonNull View root) {
        // the value read here is not used
        // Binds an existing root against a fixed layout id with no custom DataBindingComponent.
        return (MapHeaderBinding) ViewDataBinding.bind(null, root, 2131493153);
    }

    public abstract void setTitle(@Nullable AppString title);

    public abstract void setSubtitle(@Nullable AppString subtitle);

    public abstract void setViewModel(@Nullable StoreSearchMapViewModel viewModel);
}
