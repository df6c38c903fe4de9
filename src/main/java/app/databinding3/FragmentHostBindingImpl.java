/*
 * A binding with no variables and no observed fields: a pass in executeBindings only clears the
 * flags, so its work is limited to mapping the root and tagging it.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

public class FragmentHostBindingImpl extends FragmentHostBinding  {

    private long dirtyFlags = -1L;
    public FragmentHostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // localFieldCount is 0, and mapBindings fills a one-slot array whose slot 0 is the root,
        // so the root itself is the container.
        super(bindingComponent, root, 0
            , (FragmentContainerView) mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.fragmentContainer.setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flags is enough to make hasPendingBindings
        // false.
        synchronized (this) {
            dirtyFlags = 0L;
        }}

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }}

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, and it stays set until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
}

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        // No LiveData is registered, so no change is ever handled.
        return false;

    }
}
