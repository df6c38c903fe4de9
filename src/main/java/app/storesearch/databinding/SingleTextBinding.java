package app.storesearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.branch.summary.HasBusinessHours;

/**
 * Binding for one label showing an item's business hours. label2 is taken by the constructor but
 * not stored.
 */
public abstract class SingleTextBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final TextView label;

    protected HasBusinessHours item;

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label2
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    /**
     * Bind to existing root.
     *
     */
    @NonNull
    public static SingleTextBinding bind(@NonNull View root) {
        // the value read here is not used
        // Binds an existing root against a fixed layout id with no custom DataBindingComponent.
        return (SingleTextBinding) ViewDataBinding.bind(null, root, 2131493148);
    }

    public abstract void setItem(@Nullable HasBusinessHours item);
}
