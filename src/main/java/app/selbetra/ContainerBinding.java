/*
 * Abstract binding for a layout whose single exposed view is a ConstraintLayout named container;
 * inflate asks the data binding library to build the concrete binding for that layout and casts it
 * to this type.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    // view
    public final ConstraintLayout container;

    protected ContainerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToParent false, so the caller must add getRoot()
        // to a view hierarchy itself.
        return (ContainerBinding) ViewDataBinding.inflateInternal(inflater, 2131492915, null, false, null);
    }
}
