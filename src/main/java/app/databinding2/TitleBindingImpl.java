/*
 * Shows a CommonFooterSource's notice. setItem stores the item under dirty bit 1, and
 * invalidateAll sets bit 2. When either bit is pending, executeBindings reads the item's notice as
 * a string resource id and sets it on the notice TextView.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.deposit.item.CommonFooterSource;

public class TitleBindingImpl extends TitleBinding {

    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // One view id fills slot 2, the second TextView passed to the superclass. Slot 1, the
        // notice, is found without this map.
        sparseIntArray.put(2131297181, 2);
    }

    public TitleBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewsWithIds));
    }

    private TitleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // All ones until invalidateAll below replaces it with 2.
        this.dirtyFlags = -1;
        this.notice.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(CommonFooterSource item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Bit 1 lies inside mask 3, so the next executeBindings rereads the notice.
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CommonFooterSource item = this.item;
        if ((dirtyFlags & 3) != 0) {
            // The notice is an int resource id, not text. With a null item, the id passed to
            // setText is 0.
            int noticeRes = item != null ? item.getNotice() : 0;
            if ((dirtyFlags & 3) != 0) {
                this.notice.setText(noticeRes);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
