package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Base type for the fragment container layout. The private constructor in FragmentHostBinding
 * casts slot 1 to FragmentContainerView and passes it here.
 */
public abstract class FragmentContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected FragmentContainerBinding(Object obj, View view, int i, FragmentContainerView fragmentContainerView) {
        super(obj, view, i);
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflater) {
        // Reads the default binding component; inflation itself is done without one
        // The cast throws ClassCastException unless this layout is bound to a
        // FragmentContainerBinding subclass.
        return (FragmentContainerBinding) ViewDataBinding.inflateInternal(inflater, 2131492937, null, false, null);
    }
}
