package app.storesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * The FragmentContainerView passed in is not kept as a field.
 */
public abstract class InquiryFragmentBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected InquiryFragmentBinding(Object obj, View view, int localFieldCount, FragmentContainerView fragmentContainerView) {
        super(obj, view, localFieldCount);
    }

    public static InquiryFragmentBinding inflate(LayoutInflater inflater) {
        // Static read kept for its class initialization side effect.
        // Inflated with no parent, so the caller attaches the root.
        return (InquiryFragmentBinding) ViewDataBinding.inflateInternal(inflater, 2131492932, null, false, null);
    }
}
