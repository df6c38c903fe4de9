/*
 * Exposes a section header's container and label views, with no variables to bind, and inflates
 * the header layout through data binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SectionHeaderBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final RelativeLayout mContainer;
    public final TextView mLabel;

    protected SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = container;
        this.mLabel = label;
    }

    /**
     * Uses a fixed layout id and no DataBindingComponent, and casts the returned binding to this
     * type.
     */
    public static SectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (SectionHeaderBinding) ViewDataBinding.inflateInternal(inflater, 2131493266, root, attachToRoot, null);
    }
}
