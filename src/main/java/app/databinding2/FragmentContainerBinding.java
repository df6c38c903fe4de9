/*
 * Declares an abstract binding whose layout holds a FragmentContainerView. inflate builds it from
 * its own fixed layout id with no parent, no attachment and no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected FragmentContainerBinding(Object bindingComponent, View view, int localFieldCount, FragmentContainerView fragmentContainerView) {
        super(bindingComponent, view, localFieldCount);
    }

    public static FragmentContainerBinding inflate(LayoutInflater layoutInflater) {
        return (FragmentContainerBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492902, null, false, null);
    }
}
