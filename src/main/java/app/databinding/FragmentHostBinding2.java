/*
 * Abstract binding base for a fragment-host layout. inflate builds it through
 * ViewDataBinding.inflateInternal with a fixed layout id, with no parent and without attaching, so
 * the caller has to add the returned root view itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentHostBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public static FragmentHostBinding2 inflate(LayoutInflater layoutInflater) {
        return (FragmentHostBinding2) ViewDataBinding.inflateInternal(layoutInflater, 2131492927, null, false, null);
    }

    protected FragmentHostBinding2(Object bindingComponent, View view, int localFieldCount, FragmentContainerView fragmentContainerView) {
        super(bindingComponent, view, localFieldCount);
    }
}
