package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables whose only exposed view is the root FrameLayout.
 */
public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout root;

    protected FrameBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, view, localFieldCount);
        this.root = frameLayout;
    }

    public static FrameBinding inflate(LayoutInflater layoutInflater) {
        int defaultComponent = androidx.databinding.f_2.b;
        // Inflates with no parent and without attaching, so the root's layout params come from
        // whoever adds it later.
        return (FrameBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492892, null, false, null);
    }
}
