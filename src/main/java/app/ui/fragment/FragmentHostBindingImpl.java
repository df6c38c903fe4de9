/*
 * Concrete fragment host binding that binds no data: it collects the single container view and
 * registers itself on the root view. Each pass only clears the dirty bit.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.ui.R;

@SuppressWarnings({"unchecked","deprecation"})
public class FragmentHostBindingImpl extends FragmentHostBinding {

    public FragmentHostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // One view is collected, the container at slot 0, with no lookups by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, null));
    }

    @SuppressLint("RestrictedApi")
    protected FragmentHostBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] views) {
        super(bindingComponent, view, 0
                , (FragmentContainerView) views[0]
                );
        this.fragmentContainer.setTag(null);

        // Storing the binding under the dataBinding id lets it be retrieved from the root view
        // later.
        view.setTag(R.id.dataBinding, this);


        // Sets the one dirty bit so hasPendingBindings stays true until executeBindings first
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
