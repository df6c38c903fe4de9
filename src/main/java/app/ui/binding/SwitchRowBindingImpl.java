/*
 * Binds a switch row that has no view model: each full invalidation clears both texts and unchecks
 * the switch. Its executeBindings takes and clears the dirty bits under a lock and then applies
 * constant values.
 */
package app.ui.binding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;


import app.ui.R;

@SuppressWarnings({"unchecked","deprecation"})
public class SwitchRowBindingImpl extends SwitchRowBinding {

    public SwitchRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four views are collected by binding tag; no id map is needed.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    @SuppressLint("RestrictedApi")
    protected SwitchRowBindingImpl(DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] views) {
        super(bindingComponent, view, 0
                , (TextView) views[2]
                , (TextView) views[1]
                , (SwitchCompat) views[3]
                );
        this.primaryText.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.secondaryText.setTag(null);
        this.toggle.setTag(null);
        view.setTag(R.id.dataBinding, this);


        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks of executeBindings (0x5 and 0x6). Bits 0x1 and 0x2
                // are never set in this class, so only an invalidation triggers either branch.
                dirtyFlags = 0x4L;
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
        // With a local field count of 0 there are no observed fields, so no change can ever mark
        // the row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Resetting to null empties both labels on every full rebind and discards any text a
            // caller set directly on these views.
            this.primaryText.setText((CharSequence) null);
            this.secondaryText.setText((CharSequence) null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, false);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
}
