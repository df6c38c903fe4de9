/*
 * Fills a deposit card from a DepositContent item and sends taps on the card back to the view
 * model. setItem and setViewModel store their values, set dirty bits 2 and 1 and request a rebind.
 * executeBindings writes the balance and rate texts when the item changed, and attaches the click
 * listener only on a full invalidation. A tap posts whatever item is stored at that moment, so a
 * view-model change alone needs no view update.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import listeners.IndexedClickListener;
import deposit.DepositContent;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopViewModel;

public class FixedDepositTopBindingImpl2 extends FixedDepositTopBinding4 implements IndexedClickListener.OnIndexedClick {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    private long dirtyFlags;
    static {
        // Slots 3 to 5 are found by these ids and become subtitleText, titleText and the unkept
        // view; slots 0 to 2 are the root, balance and rate views whose tags the constructor
        // clears.
        sViewsWithIds.put(2131296835, 3);
        sViewsWithIds.put(2131296460, 4);
        sViewsWithIds.put(2131296471, 5);
    }
    
    public FixedDepositTopBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FixedDepositTopBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[4]
        , (TextView)bindings[5]
        , (TextView)bindings[3]
        , (ConstraintLayout)bindings[0]
        , (TextView)bindings[1]
        , (TextView)bindings[2]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.balanceText.setTag(null);
        this.rateText.setTag(null);
        root.setTag(2131296689, this);
        // Source id 1 is the only one created here, which is why onIndexedClick does not inspect
        // sourceId.
        this.clickListener = (new IndexedClickListener(this, 1));
        this.invalidateAll();
    }
    
    @Override
    public void setItem(DepositContent item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
    
    @Override
    public void setViewModel(FixedDepositTopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(38);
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
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void onIndexedClick(int sourceId, View it) {
        FixedDepositTopViewModel viewModel = this.viewModel;
        DepositContent item = this.item;
        // A null view model ignores the tap; a null item is still posted.
        boolean hasViewModel = (viewModel != null);
        if (hasViewModel) {
            viewModel.postContent(item);
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DepositContent item = this.item;
        // Mask 6 covers bit 2 from setItem and bit 4 from invalidateAll; a view-model-only change
        // sets bit 1, giving 1 & 6 = 0, so the texts are skipped.
        long itemDirty = dirtyFlags & 6L;
        String format = null;
        String rateLabel;
        if(itemDirty != 0L) {
            String rate = null;
            String balanceValue;
            // With a null item, both rate and balanceValue stay null and still flow into the
            // formatting below.
            if (item != null) {
                rate = item.getRate();
                balanceValue = item.getBalance();
            } else {
                balanceValue = null;
            }

            // The rate text is the item's rate followed by a resource suffix, and the balance text
            // is the balance value put into a resource format string.
            rateLabel = new StringBuilder().append(rate).append(this.rateText.getResources().getString(2131887122)).toString();
            String balance = this.balanceText.getResources().getString(2131886427);
            format = String.format(balance, balanceValue);
        } else {
            rateLabel = null;
        }

        // Bit 4 is set only by invalidateAll, so the final listener is attached on the first pass
        // and not on every item change.
        if((dirtyFlags & 4L) != 0L) {
            ViewClickCompat.setClickListenerCompat(this.rootLayout, this.clickListener);
        }

        if(itemDirty != 0L) {
            TextBindingAdapter.setText(this.balanceText, format);
            TextBindingAdapter.setText(this.rateText, rateLabel);
        }
    }
}
