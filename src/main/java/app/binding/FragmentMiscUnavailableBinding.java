/*
 * Binds fragment_misc_unavailable, a layout with no bound views and no expressions. It tags the
 * root with this binding, keeps a view model for callers to read back, and tracks one dirty bit.
 * invalidateAll sets the bit and requests a rebind, and executeBindings clears it without touching
 * any view. setViewModel neither sets the bit nor rebinds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.misc.top.MiscViewModel;

/**
 * Binding of fragment_misc_unavailable: the screen shown while contact information can't be changed.
 */
public class FragmentMiscUnavailableBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    @Nullable
    protected MiscViewModel viewModel;

    /**
     * Starts at -1, but invalidateAll sets it to 1 before the constructor returns; a nonzero value
     * means a pass is pending.
     */
    private long dirtyFlags = -1L;

    public FragmentMiscUnavailableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static FragmentMiscUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return new FragmentMiscUnavailableBinding(null, inflater.inflate(R.layout.fragment_misc_unavailable, root, attachToRoot));
    }

    public void setViewModel(@Nullable MiscViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public MiscViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
