/*
 * Declares a binding with no variables and no exposed views besides its root, so it only gives
 * typed access to an inflated container layout; inflate creates it with no parent and without
 * attaching.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    protected SimpleContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SimpleContainerBinding inflate(LayoutInflater inflater) {
        return (SimpleContainerBinding) ViewDataBinding.inflateInternal(inflater, 2131492899, null, false, null);
    }
}
