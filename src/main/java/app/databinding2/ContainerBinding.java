/*
 * Declares an abstract binding with no variables or view fields. inflate builds it from a fixed
 * layout id with no parent, no attachment and no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected ContainerBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public static ContainerBinding inflate(LayoutInflater layoutInflater) {
        return (ContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492893, null, false, null);
    }
}
