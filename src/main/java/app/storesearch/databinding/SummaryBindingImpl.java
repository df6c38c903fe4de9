/*
 * Binds one TellerDetails to three text views. setSummaryItem stores the item, sets bit 0x1 and
 * requests a rebind. executeBindings writes getBusinessHours() to titleView, getWaiting() to
 * subtitleView and getUpdateTime() to valueView. Subtitle and value are hidden through
 * ViewKt.setVisible when their strings are null, while the title's visibility is never touched.
 */
package app.storesearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding3.ViewKt;
import app.branch.summary.TellerDetails;

public class SummaryBindingImpl extends SummaryBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // One view is found by id and fills slot 4; slots 1 to 3 are the tagged text views and
        // slot 0 is the GridLayout root.
        sViewsWithIds.put(2131297707, 4);
    }
    // 0x1: summaryItem, 0x2: everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.titleView.setTag(null);
        ((GridLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        // Registers this binding on its root under a fixed tag key, which lets a later lookup on
        // that root return this instance.
        root.setTag(2131296689, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setSummaryItem(@Nullable TellerDetails SummaryItem) {
        this.summaryItem = SummaryItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under one lock, so a setter running during the pass leaves
            // its bit for the next pass rather than having it cleared.
            mDirtyFlags = 0;
        }
        TellerDetails summaryItem = this.summaryItem;
        String summaryItemTitleViewValue = null;
        String summaryItemSubtitle = null;
        String summaryItemValueView = null;
        boolean summaryItemSubtitleNotNull = false;
        boolean summaryItemValueNotNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all three strings null, so the subtitle and value views are
            // hidden and all three texts cleared.
            if (summaryItem != null) {
                // read summaryItem.getTitle()
                summaryItemTitleViewValue = summaryItem.getBusinessHours();
                // read summaryItem.getSubtitle()
                summaryItemSubtitle = summaryItem.getWaiting();
                // read summaryItem.getValue()
                summaryItemValueView = summaryItem.getUpdateTime();
            }

            // read summaryItem.getSubtitle() != null
            summaryItemSubtitleNotNull = (summaryItemSubtitle) != (null);
            // read summaryItem.getValue() != null
            summaryItemValueNotNull = (summaryItemValueView) != (null);
        }
        // Example: an item with waiting "5" and a null update time shows the hours in titleView
        // and "5" in subtitleView, and clears and hides valueView.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, summaryItemTitleViewValue);
            TextViewBindingAdapter.setText(this.subtitleView, summaryItemSubtitle);
            ViewKt.setVisible(this.subtitleView, summaryItemSubtitleNotNull);
            TextViewBindingAdapter.setText(this.valueView, summaryItemValueView);
            ViewKt.setVisible(this.valueView, summaryItemValueNotNull);
        }
    }
}
