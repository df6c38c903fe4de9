/*
 * Declares an abstract binding whose root view is a FrameLayout, exposed as the root field.
 * inflate builds it from a fixed layout id with no parent, no attachment and no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final FrameLayout root;

    protected FrameBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, view, localFieldCount);
        this.root = frameLayout;
    }

    public static FrameBinding inflate(LayoutInflater layoutInflater) {
        return (FrameBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492892, null, false, null);
    }
}
