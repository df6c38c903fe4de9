/*
 * Declares the data binding for a layout whose only exposed view is a FragmentContainerView named
 * container. The static inflate looks up the default DataBindingComponent and calls
 * inflateInternal with a fixed layout id, no parent and attachToRoot false, so the caller must add
 * the returned root view to a hierarchy itself.
 */
package app.phoneauth.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ContainerFragmentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    @NonNull
    public final FragmentContainerView container;

    protected ContainerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       FragmentContainerView container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static ContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        Object component = DataBindingUtil.getDefaultComponent();
        return (ContainerFragmentBinding) inflateInternal(inflater, 2131492921, null, false, component);
    }
}
