/*
 * Declares an abstract binding whose layout holds a FragmentContainerView. inflate builds it from
 * a fixed layout id with no parent, no attachment and no binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected FragmentBinding(Object bindingComponent, View view, int localFieldCount, FragmentContainerView fragmentContainerView) {
        super(bindingComponent, view, localFieldCount);
    }

    public static FragmentBinding inflate(LayoutInflater layoutInflater) {
        return (FragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131492894, null, false, null);
    }
}
