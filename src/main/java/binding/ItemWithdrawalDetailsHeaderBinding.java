/*
 * Shows a withdrawal header from a WithdrawalHeaderViewModel. setState, invalidateAll and LiveData
 * changes each set a dirty bit and request a rebind. executeBindings later takes and clears the
 * bits and refreshes only the text views whose bits are set, swapping its LiveData observers to
 * whatever the current state holds.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.databinding.StateTextBinding;
import app.helpers.UtilsKt;
import app.withdrawal.ui.WithdrawalHeaderViewModel;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.AppString;

/**
 * Binding of item_withdrawal_details_header: the header title and the month's summary. Dirty bits: 1
 * title, 2 summaryText (LiveData slots 0 and 1), 4 state, 8 full rebind.
 */
public class ItemWithdrawalDetailsHeaderBinding extends StateTextBinding {
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the
     * full-rebind bit before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItemWithdrawalDetailsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at index 0 and the three text views handed to the superclass at
        // indexes 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemWithdrawalDetailsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setState(WithdrawalHeaderViewModel state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (field id 0) from slot 0 or 1 count; a new summary value from
        // slot 1 sets 1L << 1 = 2.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives while binding runs
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WithdrawalHeaderViewModel state = this.state;
        // 0xD is 1, 4 and 8, so the title is re-read on a title change, a new state or a full
        // rebind, but not on a summary change alone (2).
        if ((dirtyFlags & 0xDL) != 0) {
            LiveData<AppString.StringId> title = state != null ? state.getTitle() : null;
            updateLiveDataRegistration(0, title);
            UtilsKt.setAppText(this.titleView, title != null ? title.getValue() : null);
        }
        if ((dirtyFlags & 0xEL) != 0) {
            LiveData<String> summary = state != null ? state.getSummaryText() : null;
            updateLiveDataRegistration(1, summary);
            TextViewBindingAdapter.setText(this.valueView, summary != null ? summary.getValue() : null);
        }
    }
}
