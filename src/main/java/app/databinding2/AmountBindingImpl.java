/*
 * Fills an amount row from a DepositSummary. setItem stores the item, sets dirty bit 1 and
 * requests a rebind. executeBindings then copies the item's name into nameText and passes its
 * value, with a resource string, to UtilsKt.setFormattedDate for valueText. invalidateAll sets bit
 * 2, which triggers the same update, so the first pass runs even before any item is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import deposit.DepositSummary;
import app.helpers.UtilsKt;

public class AmountBindingImpl extends AmountBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    static {
        // Slots 3 and 4 are filled by looking up these ids; slots 0 to 2 are the root and the two
        // text views whose tags the constructor clears.
        sViewsWithIds.put(2131296841, 3);
        sViewsWithIds.put(2131297724, 4);
    }
    
    public AmountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[1]
        , (TextView)bindings[2]
        , (TextView)bindings[3]
        , (TextView)bindings[4]);
        this.dirtyFlags = -1;
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        root.setTag(2131296689, this);
        this.invalidateAll();
    }
    
    @Override
    public void setItem(DepositSummary item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(6);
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DepositSummary item = this.item;
        // Mask 3 joins bit 1 from setItem and bit 2 from invalidateAll; flags of 2 after
        // construction give 2 & 3 = 2, so the views are written with null texts.
        long itemDirty = dirtyFlags & 3L;
        String name = null;
        String value = null;
        if(itemDirty != 0L) {
            // A null item leaves name and value null, and both are still passed to the views
            // below.
            if (item != null) {
                value = item.getValue();
                name = item.getName();
            }
        }

        if(itemDirty != 0L) {
            TextBindingAdapter.setText(this.nameText, name);
            UtilsKt.setFormattedDate(this.valueText, value, null, this.valueText.getResources().getString(2131887124));
        }

    }
}
