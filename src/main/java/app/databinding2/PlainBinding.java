/*
 * Declares an abstract binding with no variables or view fields. inflate builds it from a fixed
 * layout id with no parent, no attachment and no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected PlainBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public static PlainBinding inflate(LayoutInflater layoutInflater) {
        return (PlainBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492906, null, false, null);
    }
}
