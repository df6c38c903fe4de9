package app.storesearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.branch.summary.HasFeatureList;

/**
 * Only label is exposed as a field. view2 and label2 are taken by the constructor but not stored.
 */
public abstract class PairTextBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final TextView label;

    protected HasFeatureList iconItem;

    protected PairTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        , View view2
        , TextView label2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    /**
     * Bind to existing root.
     *
     */
    @NonNull
    public static PairTextBinding bind(@NonNull View root) {
        // the value read here is not used
        // Binds an existing root against a fixed layout id with no custom DataBindingComponent.
        return (PairTextBinding) ViewDataBinding.bind(null, root, 2131493149);
    }

    public abstract void setIconItem(@Nullable HasFeatureList iconItem);
}
