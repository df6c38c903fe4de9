/*
 * Shows a CommonHeaderSource as a title and a subtitle. setItem stores the item under dirty bit 1,
 * and invalidateAll sets bit 2. When either bit is pending, executeBindings sets the title from
 * the item's int resource id and the subtitle from its total amount string.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.deposit.item.CommonHeaderSource;

public class TitleSubtitleBindingImpl extends TitleSubtitleBinding {

    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // One view id fills slot 3, the caption view passed to the superclass. The title and
        // subtitle in slots 1 and 2 are found without this map.
        sparseIntArray.put(2131296474, 3);
    }

    public TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewsWithIds));
    }

    private TitleSubtitleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.title.setTag(null);
        this.subtitle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so the first pass after construction refreshes both views.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(CommonHeaderSource item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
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
        CommonHeaderSource item = this.item;
        String totalAmount = null;
        int titleRes = 0;
        // Both values are read only when a bit in mask 3 is pending and the item exists; otherwise
        // they keep 0 and null.
        if ((dirtyFlags & 3) != 0 && item != null) {
            totalAmount = item.getTotalAmount();
            titleRes = item.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            // The title takes a resource id through setText(int), the subtitle a plain string
            // through the adapter. With a null item they receive 0 and null.
            this.title.setText(titleRes);
            TextBindingAdapter.setText(this.subtitle, totalAmount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
