/*
 * Binds one MiscPhoneModel into a detail row. setItem stores the model, sets dirty bit 1 and
 * requests a rebind, and invalidateAll sets bit 2. executeBindings takes and clears the flags
 * under the lock. If either bit is set, it reads the phone number, label and top/bottom position
 * flags from the item and pushes them into the spacers and text views. Both bits fall under the
 * same mask 3, so any change redraws every bound view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.binding3.ViewKt;
import app.helpers.UtilsKt;
import misc.MiscPhoneModel;

import jp.co.qualatro.rgra.common.AppString;

public class ItemDetailBindingImpl extends ItemDetailBinding {

    private static final SparseIntArray sViewIds;
    private long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        // Slots 6 and 7 come from this id map; slots 0 to 5 are filled from the layout's binding
        // tags.
        sViewIds.put(2131296510, 6);
        sViewIds.put(2131296872, 7);
    }

    public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: 6 is the barrier, 7 the guideline, 5 the top
        // spacer, 1 the bottom spacer, and 2 to 4 the title, subtitle and value texts.
        super(bindingComponent, root, 0, (Barrier) bindings[6], (Guideline) bindings[7], (Space) bindings[5], (Space) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tags that mapBindings used to locate these views.
        this.topSpacer.setTag(null);
        this.bottomSpacer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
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
            // Bit 2 is outside the setItem bit but inside mask 3, so a full invalidation redraws
            // all views even when no item has been set.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setItem(MiscPhoneModel Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        AppString mItemLabel = null;
        String mItemPhoneNumber = null;
        boolean itemIsTopPosition = false;
        boolean itemIsBottomPosition = false;
        boolean subtitleVisible = false;
        boolean valueVisible = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read outside the lock. A setItem that lands after the flags were cleared sets its bit
        // again, so its model is applied on the next pass.
        MiscPhoneModel mItem = this.mItem;
        if ((dirtyFlags & 3L) != 0) {
            // With a null item, the label and number stay null and both position flags stay false,
            // so both spacers are hidden.
            if (mItem != null) {
                mItemPhoneNumber = mItem.getPhoneNumber();
                itemIsTopPosition = mItem.isTopPosition();
                itemIsBottomPosition = mItem.isBottomPosition();
                mItemLabel = mItem.getLabel();
            }
            // Exactly one of subtitle and value is visible. For example, a number "123" shows the
            // subtitle with that text and hides the value view, while a null number hides the
            // subtitle and shows the value view.
            valueVisible = mItemPhoneNumber == null;
            subtitleVisible = mItemPhoneNumber != null;
        }
        if ((dirtyFlags & 3L) != 0) {
            ViewKt.setVisible(this.topSpacer, itemIsTopPosition);
            ViewKt.setVisible(this.bottomSpacer, itemIsBottomPosition);
            UtilsKt.setAppText(this.titleText, mItemLabel);
            TextBindingAdapter.setText(this.subtitleText, mItemPhoneNumber);
            ViewKt.setVisible(this.subtitleText, subtitleVisible);
            ViewKt.setVisible(this.valueText, valueVisible);
        }
    }
}
