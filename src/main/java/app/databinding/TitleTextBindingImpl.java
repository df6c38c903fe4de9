/*
 * Shows an AppString in a single text view. setTitle records bit 0x1 and requests a rebind,
 * invalidateAll sets bit 0x2, and executeBindings writes the title when either bit is set. Nothing
 * is observed, so the text changes only through the setter or an invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.helpers.UtilsKt;

import jp.co.qualatro.rgra.common.AppString;

public class TitleTextBindingImpl extends TitleTextBinding  {

    private static final IncludedLayouts includes = null;
    /**
     * With no includes and no id-mapped views, mapBindings fills two slots from tags: the root
     * container and the title view.
     */
    private static final SparseIntArray viewIds = null;

    private long dirtyFlags = -1L;
    public TitleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private TitleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        root.setTag(2131296689, this);
        this.invalidateAll();
    }

    /**
     * Sets the variable value for title to the new value.
     */
    @Override
    public void setTitle(AppString title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the mask under the lock lets a setTitle made during this pass
            // schedule a fresh pass.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        AppString title = this.title;

        // Mask 0x3 means a new title or a full invalidation; a null title is still passed on to
        // setAppText.
        if ((dirtyFlags & 0x3L) != 0) {
            UtilsKt.setAppText(this.titleView, title);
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
            // Sets bit 0x2, so the next pass writes the current title even if setTitle was never
            // called.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
