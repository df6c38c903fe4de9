/*
 * Renders a BranchItemModel into four TextViews held by the StoreSearchActionBinding superclass.
 * One is shown by isOpen, one gets the name, one gets the subtitle and is hidden according to the
 * waiting state, and one is shown by isTemporarilyClosed. setActionItem stores the item and sets
 * bit 1, invalidateAll sets bit 4, and executeBindings pushes values only when either bit is set.
 */
package app.storesearch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding3.ViewKt;
import app.storesearch.map.BranchClickHandler;
import app.storesearch.map.BranchItemModel;

import app.adapters.TextBindingAdapter;

public class InquiryTopDataBindingImpl extends StoreSearchActionBinding {

    private long dirtyFlags;

    public InquiryTopDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root ConstraintLayout and 1 to 4 are the TextViews, found by tag
        // since no id table is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    @Override
    public void setActionItem(BranchItemModel actionItem) {
        this.actionItem = actionItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setSummaryItem(BranchClickHandler summaryItem) {
        // Stores the handler only; it sets no dirty bit and requests no rebind.
        this.summaryItem = summaryItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean temporarilyClosed;
        boolean notWaiting;
        boolean isOpen;
        String name;
        String subtitle;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BranchItemModel branchItemModel = this.actionItem;
        // Mask 5 covers bit 1 (item changed) and bit 4 (full rebind). Example: after construction
        // the flags are 4, and 4 & 5 = 4, so the views are bound; flags of 0 give 0 and no view is
        // touched.
        long dirtyFlags2 = dirtyFlags & 5;
        if (dirtyFlags2 != 0) {
            if (branchItemModel != null) {
                boolean open = branchItemModel.isOpen();
                String itemName = branchItemModel.getName();
                boolean waiting = branchItemModel.isWaiting();
                temporarilyClosed = branchItemModel.isTemporarilyClosed();
                subtitle = branchItemModel.getSubtitle();
                isOpen = open;
                name = itemName;
                notWaiting = !waiting;
            } else {
                isOpen = false;
                name = null;
                subtitle = null;
                temporarilyClosed = false;
                notWaiting = true;
            }
        } else {
            isOpen = false;
            name = null;
            subtitle = null;
            temporarilyClosed = false;
            notWaiting = false;
        }
        if (dirtyFlags2 != 0) {
            ViewKt.setVisible(this.firstView, isOpen);
            TextBindingAdapter.setText(this.secondView, name);
            TextBindingAdapter.setText(this.thirdView, subtitle);
            // notWaiting is !isWaiting, so the subtitle view gets true as its invisible flag
            // whenever the branch is not waiting.
            ViewKt.setInvisible(this.thirdView, notWaiting);
            ViewKt.setVisible(this.fourthView, temporarilyClosed);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int sub) {
        return false;
    }

    private InquiryTopDataBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The four TextViews are passed from slots 2, 1, 4 and 3, in that parameter order.
        super(component, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        this.thirdView.setTag(null);
        this.fourthView.setTag(null);
        root.setTag(2131296689, this);
        invalidateAll();
    }
}
