/*
 * Binds two AppString variables to two text views. setLabel sets bit 0x1, setValue bit 0x2 and
 * invalidateAll bit 0x4, and executeBindings updates each view only when its own variable bit or
 * the full-invalidation bit is set. No LiveData or observable field is watched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.helpers.UtilsKt;

import jp.co.qualatro.rgra.common.AppString;

public class TwoLineTextBindingImpl extends TwoLineTextBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // The icon has no binding expression and is found by id into slot 3.
        viewIds.put(2131296801, 3);
    }

    private long dirtyFlags = -1L;
    public TwoLineTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private TwoLineTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 supplies labelView and slot 1 valueView; slot 0 is the root container.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131296689, this);
        this.invalidateAll();
    }

    /**
     * Sets the variable value for value to the new value.
     */
    @Override
    public void setValue(AppString value) {
        this.value = value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Sets the variable value for label to the new value.
     */
    @Override
    public void setLabel(AppString label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset under one lock, so a setter called during this pass
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        AppString label = this.label;
        AppString value = this.value;

        // Mask 0x6 is the value bit plus 0x4: after setValue alone the mask is 0x2, so this block
        // runs while the 0x5 block below is skipped and valueView keeps its text.
        if ((dirtyFlags & 0x6L) != 0) {
            UtilsKt.setAppText(this.labelView, value);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            UtilsKt.setAppText(this.valueView, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Both masks contain 0x4, so a full invalidation rewrites both views.
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): value
        flag 2 (0x4L): null
    flag mapping end*/
}
