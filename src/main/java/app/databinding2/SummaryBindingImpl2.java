/*
 * Fills a withdrawal source row from a WithdrawSource item. setItem stores the item, sets dirty
 * bit 1 and requests a rebind. executeBindings writes the item's amount text, product name and
 * term name into labelText, valueText and noteText, and sets the note's visibility from
 * isShowRate. invalidateAll sets bit 2, which runs the same update, so the views are written even
 * before an item arrives.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.binding3.ViewKt;
import app.deposit.item.WithdrawSource;

public class SummaryBindingImpl2 extends SummaryBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    static {
        // Slot 4, the guideline, and slot 5, the unkept text view, are found by these ids; slots 0
        // to 3 are the root and the three text views whose tags the constructor clears.
        sViewsWithIds.put(2131296876, 4);
        sViewsWithIds.put(2131296471, 5);
    }
    
    public SummaryBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SummaryBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[5]
        , (TextView)bindings[3]
        , (TextView)bindings[1]
        , (Guideline)bindings[4]
        , (TextView)bindings[2]);
        this.dirtyFlags = -1;
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.noteText.setTag(null);
        root.setTag(2131296689, this);
        this.invalidateAll();
    }
    
    @Override
    public void setItem(WithdrawSource item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(22);
        this.requestRebind();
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
    protected boolean onFieldChange(int localFieldId,  Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        boolean showRate;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        WithdrawSource item = this.item;
        // Mask 3 joins bit 1 from setItem and bit 2 from invalidateAll; after construction the
        // flags are 2, so 2 & 3 = 2 and the views are written.
        long itemDirty = dirtyFlags & 3L;
        String label = null;
        String value = null;
        String note = null;
        if(itemDirty != 0L) {
            // With a null item, all three texts stay null and showRate is false.
            if (item != null) {
                String termName = item.getTermName();
                String amountText = item.getAmountText();
                boolean isShowRate = item.isShowRate();
                String productName = item.getProductName();
                note = termName;
                showRate = isShowRate;
                value = productName;
                label = amountText;
            } else {
                showRate = false;
            }
        } else {
            // When the item is not dirty, showRate is false but unused, because the view block
            // below is skipped too.
            showRate = false;
        }

        if(itemDirty != 0L) {
            TextBindingAdapter.setText(this.labelText, label);
            TextBindingAdapter.setText(this.valueText, value);
            TextBindingAdapter.setText(this.noteText, note);
            ViewKt.setVisible(this.noteText, showRate);
        }
    }
}
