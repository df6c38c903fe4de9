/*
 * Abstract binding for a layout whose only exposed view is a FragmentContainerView; inflate asks
 * the data binding library for the concrete binding of that layout and casts it to this type.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    // view
    public final FragmentContainerView fragmentContainer;

    protected FragmentContainerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller adds the root to a hierarchy
        // before fragments are placed in fragmentContainer.
        return (FragmentContainerBinding) ViewDataBinding.inflateInternal(inflater, 2131492923, null, false, null);
    }
}
