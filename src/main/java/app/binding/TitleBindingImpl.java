/*
 * Binds a nullable String title across two text views. setTitle keeps the string, sets dirty bit
 * 1, notifies the property change and requests a rebind, and invalidateAll sets bit 2. Whenever
 * either bit is set, executeBindings passes the string to the subtitle view and shows that view
 * only for a non-null title, showing the title view otherwise. The dirty flags are guarded by this
 * object's lock in every method that touches them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.binding3.ViewKt;

public class TitleBindingImpl extends TitleBinding {

    private static final SparseIntArray sViewIds;
    private long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        // Slots 3 and 4 come from this id map, while slots 0 to 2 come from the layout's binding
        // tags.
        sViewIds.put(2131297547, 3);
        sViewIds.put(2131296872, 4);
    }

    public TitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private TitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the guideline, slot 3 the bottom subtitle, slot 1 the subtitle text and slot 2
        // the title text.
        super(bindingComponent, root, 0, (Guideline) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 set in the constructor with bit 2, which mask 3 includes, so a full
            // invalidation also redraws with whatever title is stored.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers before the rebind is requested; the views change only when
        // executeBindings runs.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean titleVisibleTitleNull = false;
        boolean subtitleVisibleTitleNull = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read after the flags are cleared, so a title set during this pass is either
        // used here or picked up by the next pass.
        String title2 = this.mTitle;
        if ((dirtyFlags & 3L) != 0) {
            // Example: "Bar" gives subtitle visible with "Bar" and the title view hidden; null
            // gives the subtitle hidden and the title view visible.
            subtitleVisibleTitleNull = title2 != null;
            if (title2 == null) {
                titleVisibleTitleNull = true;
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, title2);
            ViewKt.setVisible(this.subtitleText, subtitleVisibleTitleNull);
            ViewKt.setVisible(this.titleText, titleVisibleTitleNull);
        }
    }
}
