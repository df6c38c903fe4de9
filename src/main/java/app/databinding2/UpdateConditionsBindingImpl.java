/*
 * Binds the update-conditions confirmation screen to its model through one word of dirty bits. A
 * model change, a LiveData update or invalidateAll sets bits. executeBindings then reads and
 * clears the word under the lock and refreshes only the affected views. Four LiveData sources are
 * watched in numbered slots, which onFieldChange turns back into bits. Three indexed click
 * listeners on the confirm button and toolbar call into the model through onIndexedClick.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapters.TextBindingAdapter;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import listeners.IndexedClickListener;
import app.helpers.UtilsKt;
import app.binding3.ViewKt;
import jp.co.qualatro.rgra.BR;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.DayOfMonthStrings;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.UpdateConditionsView;
import jp.co.qualatro.rgra.mpp.domain.DayOfMonth;
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance;

public class UpdateConditionsBindingImpl extends UpdateConditionsBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Ids of views without bindings, mapped to their slots in the mapBindings array.
     */
    private static final SparseIntArray sViewIds;
    private final View.OnClickListener cancelListener;
    /**
     * Bits: 1 accountNumber, 2 condition, 4 selectedAppStringDate, 8 message, 16 model replaced,
     * 32 first-time setup. The word starts at -1 until invalidateAll in the constructor sets it to
     * 32.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener nextListener;
    private final View.OnClickListener submitListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.amountUnitText, 8);
        sparseIntArray.put(R.id.balanceLabel, 9);
        sparseIntArray.put(R.id.balanceText, 10);
        sparseIntArray.put(R.id.balanceUnitText, 11);
        sparseIntArray.put(R.id.bottomContentSpace, 12);
        sparseIntArray.put(R.id.conditionLabelText, 13);
        sparseIntArray.put(R.id.conditionLabelText2, 14);
        sparseIntArray.put(R.id.conditionNoteText2, 15);
        sparseIntArray.put(R.id.detailBottomDivider, 16);
        sparseIntArray.put(R.id.guidelineMiddle, 17);
        sparseIntArray.put(R.id.labelText1, 18);
        sparseIntArray.put(R.id.labelText3, 19);
        sparseIntArray.put(R.id.labelTextBefore1, 20);
        sparseIntArray.put(R.id.logo, 21);
    }

    public UpdateConditionsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 22 slots cover the root, the bound views and every id in sViewIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 22, null, sViewIds));
    }

    private UpdateConditionsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 4, (FrameLayout) objArr[21], (Group) objArr[6], (Guideline) objArr[13], (Button) objArr[7], (View) objArr[20], (Space) objArr[16], (TextView) objArr[8], (AppCompatTextView) objArr[2], (TextView) objArr[9], (TextView) objArr[11], (AppCompatTextView) objArr[3], (TextView) objArr[18], (TextView) objArr[19], (TextView) objArr[14], (AppCompatTextView) objArr[4], (TextView) objArr[15], (AppCompatTextView) objArr[5], (TextView) objArr[12], (Toolbar) objArr[1], (View) objArr[10], (View) objArr[17]);
        this.conditionGroup.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.confirmButton.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.hintText.setTag(null);
        this.conditionText.setTag(null);
        this.toolbar.setTag(null);
        // Lets the runtime recover this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        // These ids choose the branch in onClick: 1 reset (the interruption dialog), 2 onDismissClicked (back), 3 onClickConfirm.
        this.submitListener = new IndexedClickListener(this, 2);
        this.cancelListener = new IndexedClickListener(this, 3);
        this.nextListener = new IndexedClickListener(this, 1);
        // The first pass sees bit 32, so the listeners are wired and every view is filled.
        invalidateAll();
    }

    @Override
    public void setViewModel(UpdateConditionsView updateConditionsView) {
        this.viewModel = updateConditionsView;
        synchronized (this) {
            // Bit 16 is in every field mask, so a new model causes all four LiveData to be read
            // and registered again.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int i, View view) {
        boolean z = false;
        if (i == 1) {
            UpdateConditionsView actions = this.viewModel;
            if (actions != null) {
                z = true;
            }
            if (z) {
                actions.reset();
            }
        } else if (i == 2) {
            UpdateConditionsView actions2 = this.viewModel;
            if (actions2 != null) {
                z = true;
            }
            if (z) {
                actions2.onDismissClicked();
            }
        } else if (i == 3) {
            UpdateConditionsView actions3 = this.viewModel;
            if (actions3 != null) {
                z = true;
            }
            if (z) {
                actions3.onClickConfirm();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Reading and clearing the word together means bits set during this pass schedule
            // another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        UpdateConditionsView updateConditionsView = this.viewModel;
        String str3 = null;
        String str;
        boolean z;
        AppString appString;
        AppString appString2;
        // 63 covers bits 1 through 32. With none set, every value stays null or false.
        if ((j & 63) != 0) {
            if ((j & 49) != 0) {
                LiveData<String> labelData = updateConditionsView != null ? updateConditionsView.getAccountNumber() : null;
                updateLiveDataRegistration(0, labelData);
                str = labelData != null ? labelData.getValue() : null;
            } else {
                str = null;
            }
            if ((j & 50) != 0) {
                LiveData<FixedDepositBalance.Savings.Condition> conditionData = updateConditionsView != null ? updateConditionsView.getCondition() : null;
                // The group is shown only when a Condition value exists. z drops to false when the
                // LiveData or its value is null.
                z = true;
                updateLiveDataRegistration(1, conditionData);
                FixedDepositBalance.Savings.Condition condition = conditionData != null ? conditionData.getValue() : null;
                DayOfMonth dayOfMonth = condition != null ? condition.getTransferDate() : null;
                if (condition == null) {
                    z = false;
                }
                // Called even when no condition exists, in which case it receives a null day.
                appString = DayOfMonthStrings.dayOfMonthLabel(dayOfMonth);
            } else {
                z = false;
                appString = null;
            }
            if ((j & 52) != 0) {
                LiveData<AppString> detailData = updateConditionsView != null ? updateConditionsView.getSelectedAppStringDate() : null;
                updateLiveDataRegistration(2, detailData);
                appString2 = detailData != null ? detailData.getValue() : null;
            } else {
                appString2 = null;
            }
            if ((j & 56) != 0) {
                LiveData<String> hintData = updateConditionsView != null ? updateConditionsView.getMessage() : null;
                updateLiveDataRegistration(3, hintData);
                if (hintData != null) {
                    str3 = hintData.getValue();
                }
                // Hint is the message, a space, then the do_check_confirm string. For example,
                // message "M" gives "M " followed by that string.
                str3 = new StringBuilder().append((str3 + " ")).append(this.hintText.getResources().getString(R.string.do_check_confirm)).toString();
            }
        } else {
            z = false;
            str3 = null;
            str = null;
            appString2 = null;
            appString = null;
        }
        if ((j & 50) != 0) {
            ViewKt.setVisible(this.conditionGroup, z);
            UtilsKt.setAppText(this.conditionText, appString);
        }
        // Bit 32 only: all three listeners are set once on the first pass, not again when the
        // model changes.
        if ((32 & j) != 0) {
            ViewClickCompat.setClickListenerCompat(this.confirmButton, this.cancelListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.nextListener);
            // The navigation icon and the toolbar click use different listeners, indices 2 and 1.
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.submitListener);
        }
        if ((49 & j) != 0) {
            TextBindingAdapter.setText(this.labelText, str);
        }
        if ((52 & j) != 0) {
            UtilsKt.setAppText(this.detailText, appString2);
        }
        if ((56 & j) != 0) {
            TextBindingAdapter.setText(this.hintText, str3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still set.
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
            // Assigning instead of OR-ing drops pending bits. Bit 32 is in every mask, so every
            // view is still recomputed.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            LiveData liveData = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == 1) {
            LiveData liveData2 = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i == 2) {
            LiveData liveData3 = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (i != 3) {
            return false;
        } else {
            LiveData liveData4 = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }
}
