/*
 * Declares a binding whose only exposed view is the FragmentContainerView named container,
 * matching ContainerFragmentBinding apart from the fixed layout id it inflates. inflate uses the
 * default DataBindingComponent with no parent and attachToRoot false, so attaching the root view
 * is left to the caller.
 */
package app.phoneauth.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ContainerLayoutBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    @NonNull
    public final FragmentContainerView container;

    protected ContainerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     FragmentContainerView container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static ContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        Object component = DataBindingUtil.getDefaultComponent();
        return (ContainerLayoutBinding) inflateInternal(inflater, 2131492922, null, false, component);
    }
}
