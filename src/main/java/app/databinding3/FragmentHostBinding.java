/*
 * Exposes the single fragment container view from its layout and has no view-model variables;
 * inflate always inflates it without a parent, so the caller must add the root view itself.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * The container is the only view taken from the layout.
     */
    protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        return (FragmentHostBinding) ViewDataBinding.inflateInternal(inflater, 2131492936, null, false, null);
    }
}
