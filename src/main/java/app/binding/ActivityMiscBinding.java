/*
 * Binds activity_misc by hand, with no bound expressions: the constructor looks up the navigation
 * host, tags the root with this binding and marks everything dirty. invalidateAll sets the one
 * dirty bit and asks for a rebind, and executeBindings only clears it. hasPendingBindings
 * therefore reports true from construction until the first binding pass runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import jp.co.qualatro.rgra.R;

/**
 * Binding of activity_misc: the host of the contact-information screens (navigation graph nav_misc).
 */
public class ActivityMiscBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    @NonNull
    public final FragmentContainerView navHost;

    /**
     * The constructor's invalidateAll overwrites this with 1; 0 means nothing is pending.
     */
    private long dirtyFlags = -1L;

    public ActivityMiscBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.navHost = root.findViewById(R.id.misc_nav_host);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static ActivityMiscBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the returned root stands alone until the
        // caller places it.
        return new ActivityMiscBinding(null, inflater.inflate(R.layout.activity_misc, null, false));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never marks
        // this binding dirty.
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
