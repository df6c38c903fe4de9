package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding for a layout whose root is a FragmentContainerView. It declares no variables.
 */
public abstract class FragmentContainerBinding extends ViewDataBinding {

    @NonNull
    // view
    public final FragmentContainerView fragmentContainer;

    protected FragmentContainerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        int i = f_2.b;
        return (FragmentContainerBinding) ViewDataBinding.inflateInternal(inflater, 2131492923, null, false, null);
    }
}
