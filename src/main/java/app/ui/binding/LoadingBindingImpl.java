/*
 * Concrete loading binding with nothing to bind: it locates the two views and registers itself on
 * the root view. Its executeBindings only clears the dirty bit set by invalidateAll.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

@SuppressWarnings({"unchecked","deprecation"})
public class LoadingBindingImpl extends LoadingBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Lets mapBindings find the loading view by its id and place it in slot 1, which the
        // constructor casts to the animation view.
        sViewsWithIds.put(app.ui.R.id.loading, 1);
    }


    public LoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    @SuppressLint("RestrictedApi")
    protected LoadingBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] views) {
        super(bindingComponent, view, 0
                , (LottieAnimationView) views[1]
                , (FrameLayout) views[0]
                );
        this.container.setTag(null);

        view.setTag(app.ui.R.id.dataBinding, this);


        // Marks the binding dirty so that hasPendingBindings reports true until the first
        // executeBindings pass clears it.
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
            // There are no expressions to apply, so a pass consists only of resetting the flag.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
