/*
 * Fills a savings row from a SpecItem and two booleans and sends row clicks to a SelectionHost.
 * Each setter sets its own dirty bit (item 1, flagged 2, selected 4, handler 8) and invalidateAll
 * sets 16. executeBindings snapshots and clears these bits under the lock, then updates texts and
 * visibilities from the item, colors and the enabled state from selected, and the card image from
 * flagged. The row click goes through an IndexedClickListener to onIndexedClick, which reads the
 * current item and handler at click time.
 */
package app.databinding2;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBindingAdapter;
import app.binding3.ViewKt;
import listeners.IndexedClickListener;
import selection.SelectionHost;
import selection.SpecItem;

public class ItemSavingsBindingImpl extends ItemSavingsBinding implements IndexedClickListener.OnIndexedClick {
    private static final SparseIntArray sViewsWithIds;
    /**
     * groupView and rootLayout are bound views kept privately; the root carries the click listener
     * and the background color.
     */
    private final Group groupView;
    private final View.OnClickListener rowClickListener;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps the three guideline ids to slots 10 to 12.
        sparseIntArray.put(2131296878, 10);
        sViewsWithIds.put(2131296879, 11);
        sViewsWithIds.put(2131296880, 12);
    }

    public ItemSavingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: 0 to 9 come from bound views and 10 to 12 from the guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ItemSavingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0: the row observes no LiveData, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[5], (ImageView)bindings[1], (AppCompatTextView)bindings[3], (TextView)bindings[2], (Guideline)bindings[10], (Guideline)bindings[11], (Guideline)bindings[12], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[6], (TextView)bindings[8]);
        this.dirtyFlags = -1L;
        this.accountNameText.setTag((Object)null);
        this.cardImage.setTag((Object)null);
        this.deadlineText.setTag((Object)null);
        this.depositAmountText.setTag((Object)null);
        this.depositText1.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.groupView = (Group)bindings[9];
        this.groupView.setTag((Object)null);
        this.depositText2.setTag((Object)null);
        this.depositText3.setTag((Object)null);
        this.maturityDateText.setTag((Object)null);
        root.setTag(2131296689, this);
        this.rowClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(16);
        this.requestRebind();
    }

    @Override
    public void setFlagged(boolean isFlagged) {
        this.flagged = isFlagged;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(18);
        this.requestRebind();
    }

    @Override
    public void setItem(SpecItem item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(22);
        this.requestRebind();
    }

    @Override
    public void setActionHandler(SelectionHost actionHandler) {
        this.actionHandler = actionHandler;
        synchronized(this) {
            // No block in executeBindings tests bit 8 on its own. The click path reads
            // actionHandler directly, so a new handler takes effect without any view update.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(38);
        this.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg) {
        // Does nothing unless both the handler and the item are set.
        SpecItem item = this.item;
        SelectionHost actionHandler = this.actionHandler;
        boolean hasActionHandler = actionHandler != null;
        boolean hasItem = item != null;
        if (hasActionHandler && hasItem) {
            actionHandler.onSpecSelected(item.getSpecId());
        }

    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags = 0L;
        synchronized(this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SpecItem item = this.item;
        boolean isFlagged = this.flagged;
        boolean isSelected = this.selected;
        String unitText = null;
        int accountNameColor = 0;
        String periodText;
        String amountText;
        String specId;
        String secondaryPeriodText;
        String maturityText;
        boolean localItemSelected;
        boolean isSecondaryPeriodVisible;
        boolean isUnitTextVisible;
        boolean detailVisible;
        // 17 is 16 | 1, so item texts are recomputed on a new item or a full rebind.
        if ((17L & localDirtyFlags) != 0L) {
            if (item != null) {
                periodText = item.getPeriodText();
                amountText = item.getAmountText();
                localItemSelected = item.isSelected();
                unitText = item.getUnitLabel();
                specId = item.getSpecId();
                secondaryPeriodText = item.getSecondaryPeriodText();
            } else {
                secondaryPeriodText = null;
                periodText = null;
                amountText = null;
                specId = null;
                localItemSelected = false;
            }

            // depositText2 and groupView are complements: for a given item.isSelected value,
            // exactly one of them is visible.
            detailVisible = !localItemSelected;
            Resources res = this.maturityDateText.getResources();
            // Formats the maturity text from a string resource with the unit label as its
            // argument; the view is hidden below when the label is null.
            maturityText = res.getString(2131886524, unitText);
            isUnitTextVisible = unitText != null;
            isSecondaryPeriodVisible = secondaryPeriodText != null;
        } else {
            secondaryPeriodText = null;
            periodText = null;
            amountText = null;
            specId = null;
            maturityText = null;
            isSecondaryPeriodVisible = false;
            detailVisible = false;
            isUnitTextVisible = false;
            localItemSelected = false;
        }

        // 20 is 16 | 4, so colors follow the binding's selected flag, not the item's own
        // isSelected.
        long selectionFlags = localDirtyFlags & 20L;
        int depositText3Color;
        int depositAmountColor;
        int rootBackgroundColor;
        if (selectionFlags != 0L) {
            if (selectionFlags != 0L) {
                if (isSelected) {
                    localDirtyFlags = localDirtyFlags | 64L | 256L | 1024L | 4096L;
                } else {
                    localDirtyFlags = localDirtyFlags | 32L | 128L | 512L | 2048L;
                }
            }

            // Each colored text takes one color resource when selected and another when not;
            // depositAmountText, depositText3 and accountNameText use the same pair.
            depositAmountColor = ViewDataBinding.getColorFromResource(this.depositAmountText, !isSelected ? 2131099778 : 2131099675);
            if (isSelected) {
                rootBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, 2131100294);
            } else {
                rootBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, 2131100318);
            }

            depositText3Color = isSelected ? ViewDataBinding.getColorFromResource(this.depositText3, 2131099675) : ViewDataBinding.getColorFromResource(this.depositText3, 2131099778);
            if (isSelected) {
                accountNameColor = ViewDataBinding.getColorFromResource(this.accountNameText, 2131099675);
            } else {
                accountNameColor = ViewDataBinding.getColorFromResource(this.accountNameText, 2131099778);
            }
        } else {
            // These zeros are never applied, because the color block below runs under the same
            // mask.
            rootBackgroundColor = 0;
            depositAmountColor = 0;
            depositText3Color = 0;
        }

        if ((17L & localDirtyFlags) != 0L) {
            // accountNameText shows getAmountText, deadlineText shows getPeriodText and
            // depositAmountText shows getSpecId.
            TextBindingAdapter.setText(this.accountNameText, (CharSequence)amountText);
            TextBindingAdapter.setText(this.deadlineText, (CharSequence)periodText);
            TextBindingAdapter.setText(this.depositAmountText, (CharSequence)specId);
            TextBindingAdapter.setText(this.depositText1, (CharSequence)secondaryPeriodText);
            ViewKt.setVisible(this.depositText1, isSecondaryPeriodVisible);
            ViewKt.setVisible(this.groupView, localItemSelected);
            ViewKt.setVisible(this.depositText2, detailVisible);
            TextBindingAdapter.setText(this.maturityDateText, (CharSequence)maturityText);
            ViewKt.setVisible(this.maturityDateText, isUnitTextVisible);
        }

        if ((localDirtyFlags & 20L) != 0L) {
            this.accountNameText.setTextColor(accountNameColor);
            ViewKt.setActivatedState(this.cardImage, isSelected);
            this.depositAmountText.setTextColor(depositAmountColor);
            // A new ColorDrawable is created on every selection change or full rebind.
            this.rootLayout.setBackground(new ColorDrawable(rootBackgroundColor));
            // A disabled view does not turn touches into clicks, so a row click reaches
            // onIndexedClick only while selected is true.
            this.rootLayout.setEnabled(isSelected);
            this.depositText3.setTextColor(depositText3Color);
        }

        if ((localDirtyFlags & 18L) != 0L) {
            // Bit 2 from setFlagged drives the card's selected state, while selected drives its
            // activated state above.
            ViewKt.setSelectedState(this.cardImage, isFlagged);
        }

        if ((localDirtyFlags & 16L) != 0L) {
            // The click listener is attached only on a full rebind.
            this.rootLayout.setOnClickListener(this.rowClickListener);
        }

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
            // Overwrites with 16; every mask tested contains 16, so all views refresh on the next
            // pass.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
