/*
 * Binds a term model to a row. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings later snapshots and clears the bits, then pushes the term's rate text, a
 * selection-dependent text color and the divider visibility into the views. Bit 1 tracks the term
 * model, bit 2 the list view model and bit 4 a full invalidation. A click on the root layout,
 * wired on the full bind, reads both fields at click time and asks the list view model to select
 * the term's index.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.binding3.ViewKt;
import app.dialog.ViewClickCompat;
import app.fixeddeposit.term.FixedDepositAddTermModel;
import app.fixeddeposit.term.InterestListViewModel;
import listeners.IndexedClickListener;
import jp.co.qualatro.rgra.mpp.domain.InterestRate;

public class AccountItemBindingImpl extends AccountItemBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps one view id to slot 4 of the array that mapBindings fills, which the constructor casts
     * to the Barrier.
     */
    private static final SparseIntArray viewsWithIds;
    private final View.OnClickListener clickListener;
    private final ConstraintLayout rootLayout;
    /**
     * Pending-change bits, guarded by synchronizing on this. Any nonzero value makes
     * hasPendingBindings report work.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131296510, 4);
    }

    public AccountItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewsWithIds));
    }

    private AccountItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Barrier) bindings[4], (View) bindings[2], (TextView) bindings[1], (View) bindings[3]);
        // All ones until invalidateAll below replaces it with 4, the full-rebind bit.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.itemDivider1.setTag(null);
        this.itemInterest.setTag(null);
        this.itemDivider2.setTag(null);
        view.setTag(2131296689, this);
        // Built with this binding as its OnIndexedClick target, so onIndexedClick handles the root
        // layout's clicks; executeBindings attaches it.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone still matches mask 5 in executeBindings, so
            // every view is refreshed, and it also makes the listener get attached.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        FixedDepositAddTermModel fixedDepositAddTermModel = this.firstItem;
        InterestListViewModel interestListViewModel = this.secondItem;
        if (interestListViewModel != null) {
            boolean hasTerm = true;
            if (fixedDepositAddTermModel == null) {
                hasTerm = false;
            }
            if (hasTerm) {
                interestListViewModel.selectTerm(fixedDepositAddTermModel.getIndex());
            }
        }
    }

    @Override
    public void setFirstItem(FixedDepositAddTermModel fixedDepositAddTermModel) {
        this.firstItem = fixedDepositAddTermModel;
        synchronized (this) {
            // Bit 1 is inside mask 5, so a new term updates the text, color and dividers on the
            // next executeBindings.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setSecondItem(InterestListViewModel interestListViewModel) {
        this.secondItem = interestListViewModel;
        synchronized (this) {
            // Bit 2 is outside masks 5 and 4, so setting only the list view model changes no view;
            // the field is read only when the row is clicked.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean selected;
        long dirtyFlags;
        int textColor;
        synchronized (this) {
            // Snapshot and clear happen under the lock. A setter that runs after this point sets
            // its bit again and schedules another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FixedDepositAddTermModel fixedDepositAddTermModel = this.firstItem;
        String interestText = null;
        // Mask 5 matches a term change (1) or a full invalidation (4). With a null term, the rate
        // text stays null, selection is false and the unselected color is chosen.
        if ((dirtyFlags & 5) != 0) {
            InterestRate interest = fixedDepositAddTermModel != null ? fixedDepositAddTermModel.getInterest() : null;
            boolean isSelected = fixedDepositAddTermModel != null ? fixedDepositAddTermModel.getSelected() : false;
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags = isSelected ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            if (interest != null) {
                interestText = interest.getRateText();
            }
            // Picks one of two color resources by selection: a selected term takes the first id
            // and an unselected one the second.
            textColor = ViewDataBinding.getColorFromResource(this.itemInterest, isSelected ? 2131100304 : 2131100305);
            selected = isSelected;
        } else {
            selected = false;
            textColor = 0;
        }
        if ((4 & dirtyFlags) != 0) {
            // Only a full invalidation attaches the listener. The listener object is final, so
            // term or view model updates never need to reattach it.
            ViewClickCompat.setClickListenerCompat(this.rootLayout, this.clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            // Divider 1 receives selected and divider 2 its negation, so exactly one of the two is
            // passed true.
            ViewKt.setVisible(this.itemDivider1, selected);
            TextBindingAdapter.setText(this.itemInterest, interestText);
            this.itemInterest.setTextColor(textColor);
            ViewKt.setVisible(this.itemDivider2, !selected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
