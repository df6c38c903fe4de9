/*
 * Shows one BranchInfo in a GridLayout. setDetailItem stores the item, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then copies the branch name, description, address and phone
 * number into text views, and shows or hides the address and phone rows depending on whether those
 * strings are null. Mask 0x3 (item or everything) gates all of the work, so any pending pass
 * rewrites every view together.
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
import app.branch.summary.BranchInfo;

public class DetailBindingImpl extends DetailBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only one view is found by id rather than by a layout tag; it lands in slot 7 of the
        // eight slots filled by mapBindings.
        sViewsWithIds.put(2131296534, 7);
    }
    // 0x1: detailItem, 0x2: everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.addressLabel.setTag(null);
        this.addressView.setTag(null);
        this.branchNameView.setTag(null);
        this.descriptionView.setTag(null);
        ((GridLayout) bindings[0]).setTag(null);
        this.phoneLabel.setTag(null);
        this.phoneView.setTag(null);
        // Stores this binding on the root under a fixed tag key, so a later lookup from the same
        // root view returns this instance instead of binding again.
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
    public void setDetailItem(@Nullable BranchInfo DetailItem) {
        this.detailItem = DetailItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Passes a fixed property id to registered property-change listeners before scheduling the
        // rebind; the single-item setters in the Count, Single and Summary bindings pass the same
        // id.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BranchInfo detailItem = this.detailItem;
        String detailItemPhoneNumber = null;
        boolean detailItemPhoneNumberNotNull = false;
        String detailItemAddress = null;
        String detailItemDescription = null;
        boolean detailItemAddressNotNull = false;
        String detailItemBranchName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all four strings null, so both null checks below yield false and
            // every text view is cleared.
            if (detailItem != null) {
                // read detailItem.getPhoneNumber()
                detailItemPhoneNumber = detailItem.getPhoneNumber();
                // read detailItem.getBranchName()
                detailItemBranchName = detailItem.getBranchName();
                // read detailItem.getDescription()
                detailItemDescription = detailItem.getDescription();
                // read detailItem.getAddress()
                detailItemAddress = detailItem.getAddress();
            }

            // read detailItem.getPhoneNumber() != null
            detailItemPhoneNumberNotNull = (detailItemPhoneNumber) != (null);
            // read detailItem.getAddress() != null
            detailItemAddressNotNull = (detailItemAddress) != (null);
        }
        // Example: an item with a null address and phone "03" gives addressLabel and addressView a
        // visible value of false and empty text. phoneLabel and phoneView get true, and phoneView
        // shows "03". The branch name and description views never have their visibility changed
        // here.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewKt.setVisible(this.addressLabel, detailItemAddressNotNull);
            TextViewBindingAdapter.setText(this.addressView, detailItemAddress);
            ViewKt.setVisible(this.addressView, detailItemAddressNotNull);
            TextViewBindingAdapter.setText(this.branchNameView, detailItemBranchName);
            TextViewBindingAdapter.setText(this.descriptionView, detailItemDescription);
            ViewKt.setVisible(this.phoneLabel, detailItemPhoneNumberNotNull);
            TextViewBindingAdapter.setText(this.phoneView, detailItemPhoneNumber);
            ViewKt.setVisible(this.phoneView, detailItemPhoneNumberNotNull);
        }
    }
}
