package app.storesearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.storesearch.map.EmptyMessageHolder;

/**
 * Binding for one text view whose text comes from a string resource id held by countItem.
 */
public abstract class CountBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final TextView countView;

    protected EmptyMessageHolder countItem;

    protected CountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countView = countView;
    }

    /**
     * Bind to existing root.
     *
     */
    @NonNull
    public static CountBinding bind(@NonNull View root) {
        // the value read here is not used
        // Binds an existing root against a fixed layout id with no custom DataBindingComponent.
        return (CountBinding) ViewDataBinding.bind(null, root, 2131493152);
    }

    public abstract void setCountItem(@Nullable EmptyMessageHolder countItem);
}
