/*
 * Binding for a layout whose only bound view is a fragment container, with an inflate helper that
 * builds it detached from any parent.
 */
package app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.ui.R;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class FragmentHostBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;


    protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_update_phone_number with no parent and no binding component; the
        // caller attaches the root view itself.
        return inflateInternal(inflater, R.layout.activity_update_phone_number, null, false, null);
    }
}
