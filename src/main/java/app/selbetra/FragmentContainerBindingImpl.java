/*
 * Concrete fragment-container binding with no variables, observers or listeners. The constructor
 * takes slot 0 of a one-slot mapBindings array as the FragmentContainerView, clears its tag,
 * stores this binding on root and invalidates. executeBindings binds nothing; it only resets the
 * flags so hasPendingBindings turns false.
 */
package app.selbetra;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {

    // other fields
    private long dirtyFlags = -1L;

    public FragmentContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A null id map leaves the layout's binding tags as the only way views are found, and the
        // array has a single slot.
        super(bindingComponent, root, 0, ((FragmentContainerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]));
        this.fragmentContainer.setTag(null);
        root.setTag(2131296689, this);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Its one flag only marks a pending pass; no view depends on it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is all this pass does, since there are no bound expressions.
        synchronized(this) {
            dirtyFlags = 0L;
        }

    }
}
