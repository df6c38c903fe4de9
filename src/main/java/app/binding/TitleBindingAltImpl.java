/*
 * Shows a nullable String title by switching between two text views. setTitle stores the string,
 * sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2. On either bit,
 * executeBindings passes the string to the subtitle view and makes exactly one of the subtitle and
 * title views visible. A null title hides the subtitle and shows the title view; a non-null one
 * does the reverse.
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

public class TitleBindingAltImpl extends TitleBinding {

    private static final SparseIntArray sViewIds;
    private long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        // Slots 3 and 4 come from this id map; slots 0 to 2 are filled from the layout's binding
        // tags.
        sViewIds.put(2131297547, 3);
        sViewIds.put(2131296872, 4);
    }

    public TitleBindingAltImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private TitleBindingAltImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the guideline and slot 3 the bottom subtitle; slots 1 and 2 are the subtitle
        // and title texts.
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
            // Bit 2 lies inside mask 3, so the first pass runs with the title still null and shows
            // the title view.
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
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean subtitleVisible = false;
        boolean titleVisible = false;
        synchronized (this) {
            // Flags are copied and cleared under the lock; a setTitle arriving after this sets its
            // bit again and is handled on the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.mTitle;
        if ((dirtyFlags & 3L) != 0) {
            // For example, a title "Foo" makes the subtitle visible with that text and hides the
            // title view; null passes null to the subtitle, hides it and shows the title view.
            subtitleVisible = title != null;
            if (title == null) {
                titleVisible = true;
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, title);
            ViewKt.setVisible(this.subtitleText, subtitleVisible);
            ViewKt.setVisible(this.titleText, titleVisible);
        }
    }
}
