/*
 * Shows one account on a saving card row and reports taps on it. Each setter stores its variable,
 * sets one dirty bit and asks for a rebind. executeBindings then takes and clears the bits under
 * the lock and rewrites only the views whose inputs changed: the account number and the
 * Formatter.Yen deposit balance come from the item, and the date text comes from the label. A tap
 * on the root layout hands the current item to the view model.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import listeners.IndexedClickListener;
import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardActions;
import jp.co.qualatro.rgra.mpp.domain.Account;

public class SavingCardAmountBindingImpl extends SavingCardAmountBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Two views that have ids but no binding expressions go to slots 4 and 5 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 0x1 item, 0x2 label, 0x4 view model and 0x8 full refresh, and the constructor's
     * invalidateAll replaces this starting value with 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback6;

    static {
        sViewsWithIds.put(2131297462, 4);
        sViewsWithIds.put(2131297477, 5);
    }

    public SavingCardAmountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SavingCardAmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.label.setTag(null);
        this.labelView3.setTag(null);
        this.labelView4.setTag(null);
        root.setTag(2131296689, this);
        // Built with this binding as its handler, and executeBindings attaches it to the root
        // layout on a full refresh only.
        mCallback6 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(Account Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SavingCardActions ViewModel) {
        // Bit 0x4 is in no mask that executeBindings tests, so no view changes here, and taps read
        // mViewModel at the moment they happen.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        Account item = mItem;
        // viewModel
        SavingCardActions viewModel = mViewModel;
        // A tap before a view model is set is ignored, and the item is passed on even when it is
        // null.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onAccountSelected(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing inside the lock means a setter that runs mid-pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // localize variables for thread safety
        // item
        Account item = mItem;
        // label
        String label = mLabel;
        // 0x9 is the item bit plus the full-refresh bit, and 0xa below pairs the label bit with
        // the full-refresh bit the same way.
        long itemFlags = 0x9L & dirtyFlags;
        String itemName;
        String itemApproxValueString;
        if (itemFlags != 0L) {
            long itemApproxValueLong;
            if (item != null) {
                itemApproxValueLong = item.getDepositBalance();
                itemName = item.getAccountNo();
            } else {
                // With no item the balance falls back to 0, so the amount view shows "0" passed
                // through Formatter.Yen and the account number view gets null text.
                itemApproxValueLong = 0L;
                itemName = null;
            }
            itemApproxValueString = String.valueOf(itemApproxValueLong);
        } else {
            itemName = null;
            itemApproxValueString = null;
        }
        long labelFlags = 0xaL & dirtyFlags;
        if ((dirtyFlags & 0x8L) != 0L) {
            ViewClickCompat.setClickListenerCompat(this.mboundView0, this.mCallback6);
        }
        if (itemFlags != 0L) {
            TextViewBindingAdapter.setText(this.label, itemName);
            TextView amountView = this.labelView3;
            Formatter formatter = Formatter.Yen;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amountView, "<this>");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemApproxValueString, "formatString");
            amountView.setText(formatter == null ? null : formatter.format(itemApproxValueString));
        }
        // Only a label change or a full refresh rewrites the date text, so an item change leaves
        // it as it was.
        if (labelFlags != 0L) {
            TextView labelTextView = this.labelView4;
            UtilsKt.setFormattedDate(labelTextView, label, null, labelTextView.getResources().getString(2131887124));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered, so there is no field change to handle.
        return false;
    }
}
