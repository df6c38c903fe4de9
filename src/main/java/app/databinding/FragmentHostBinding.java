/*
 * Holds the layout's navigation container, passed in by a concrete subclass, and inflates the
 * layout through the data binding mapper with no binding component. The layout comes from the top
 * feature module's resources, and the cast holds only while the mapper builds this type for that
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding of activity_remittance_card_setting: a layout that only hosts the navigation container.
 */
public abstract class FragmentHostBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final FragmentContainerView navHost;

    protected FragmentHostBinding(Object bindingComponent, View root, int localFieldCount, FragmentContainerView navHost) {
        super(bindingComponent, root, localFieldCount);
        this.navHost = navHost;
    }

    public static FragmentHostBinding inflate(LayoutInflater inflater) {
        return (FragmentHostBinding) ViewDataBinding.inflateInternal(inflater, jp.co.qualatro.rgra.feature.top.R.layout.activity_remittance_card_setting, null, false, null);
    }
}
