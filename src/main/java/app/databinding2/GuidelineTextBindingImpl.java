/*
 * Toggles the visibility of one status TextView from the bound item's isShowRate value. Setting
 * the item sets bit 1 and invalidateAll sets bit 2. executeBindings applies the visibility when
 * either bit is present and hides the view while the item is null.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding3.ViewKt;
import app.deposit.item.ShowRateSource;

public class GuidelineTextBindingImpl extends GuidelineBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final TextView statusText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the guideline has a view id; it fills slot 2 of the three-slot bindings array.
        sparseIntArray.put(2131296876, 2);
    }

    public GuidelineTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GuidelineTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline)bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        // The status text is kept in a private field here, while the guideline is handed to the
        // parent constructor.
        this.statusText = (TextView)bindings[1];
        this.statusText.setTag((Object)null);
        root.setTag(2131296689, this);
        this.invalidateAll();
    }

    @Override
    public void setItem(ShowRateSource item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // Notifies property observers under the generated id for the item before scheduling the
        // rebind.
        this.notifyPropertyChanged(22);
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ShowRateSource item = this.item;
        boolean isVisible = false;
        // Mask 3 is 2 | 1. Example: after setItem alone the flags are 1, and 1 & 3 = 1, so the
        // visibility is recomputed.
        long itemFlags = dirtyFlags & 3L;
        if (itemFlags != 0L && item != null) {
            isVisible = item.isShowRate();
        }

        if (itemFlags != 0L) {
            ViewKt.setVisible(this.statusText, isVisible);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so there is never a change to react
        // to.
        return false;
    }
}
