/*
 * Binds the fixed-deposit amount screen to its view model through one word of dirty bits.
 * setViewModel, LiveData change callbacks and invalidateAll set bits and ask for a rebind.
 * executeBindings then takes and clears the word under the lock and refreshes only the views whose
 * bits are set. Five LiveData sources are watched in numbered slots, and onFieldChange maps each
 * slot back to its bit. Typed text flows back to the model through inputWatcher, and two indexed
 * click listeners route taps to model calls.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.TextBindingAdapter;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import listeners.IndexedClickListener;
import app.binding3.EditTextKt;
import app.binding3.TextInputLayoutKt;
import app.binding3.ViewKt;
import jp.co.qualatro.rgra.BR;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel;


public class FixedDepositAddBindingImpl extends FixedDepositAddBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Maps the ids of views without binding expressions to their slots in the array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewIds;
    /**
     * Reverse half of the two-way amount field: on each text change it copies the edit's current
     * text into the model's amountInput. Nothing happens when the model or that LiveData is null.
     */
    private InverseBindingListener inputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getTextString(FixedDepositAddBindingImpl.this.inputEdit);
            FixedDepositAddViewModel fixedDepositAddViewModel = FixedDepositAddBindingImpl.this.viewModel;
            boolean z = true;
            if (fixedDepositAddViewModel != null) {
                androidx.lifecycle.MutableLiveData<String> mutableAmountInput = fixedDepositAddViewModel.getAmountInput();
                if (mutableAmountInput == null) {
                    z = false;
                }
                if (z) {
                    mutableAmountInput.setValue(text);
                }
            }
        }
    };
    /**
     * Bits: 1 amountInput, 2 hasInputError, 4 termWithInterest, 8 amountValue, 16 isReadyToSubmit,
     * 32 model replaced, 64 first-time setup. 128/256 and 512/1024 are set only inside
     * executeBindings to record which branch was taken. The word starts at -1, with every bit set,
     * until the constructor's invalidateAll sets it to 64.
     */
    private long dirtyFlags = -1;
    /**
     * Index 1, attached to the toolbar; onIndexedClick turns it into onCancelClicked.
     */
    private final View.OnClickListener nextListener;
    /**
     * Index 2, attached to the floating button; onIndexedClick turns it into showInputError.
     */
    private final View.OnClickListener submitListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        sparseIntArray.put(R.id.divider, 7);
        sparseIntArray.put(R.id.editLabel1, 8);
        sparseIntArray.put(R.id.editLabel2, 9);
        sparseIntArray.put(R.id.editLabel3, 10);
        sparseIntArray.put(R.id.editUnitText, 11);
        sparseIntArray.put(R.id.editUnitTextBarrier, 12);
        sparseIntArray.put(R.id.headerText, 13);
        sparseIntArray.put(R.id.labelText13, 14);
        sparseIntArray.put(R.id.list, 15);
    }

    public FixedDepositAddBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Sixteen slots, one for each bound or id-mapped view in the layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, null, sViewIds));
    }

    private FixedDepositAddBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 5, (DetectableSoftKeyLayout) objArr[0], (TextView) objArr[10], (TextInputEditText) objArr[3], (TextInputLayout) objArr[2], (TextView) objArr[8], (TextView) objArr[9], (View) objArr[12], (Group) objArr[5], (TextView) objArr[15], (TextView) objArr[4], (TextView) objArr[13], (FloatingActionButton) objArr[6], (RecyclerView) objArr[14], (ScrollView) objArr[7], (Spinner) objArr[11], (Toolbar) objArr[1]);
        // Clears the placeholder tags that the layout leaves on bound views.
        this.keyboardLayout.setTag(null);
        this.inputEdit.setTag(null);
        this.inputLayout.setTag(null);
        this.contentGroup.setTag(null);
        this.hintText.setTag(null);
        this.fab.setTag(null);
        this.toolbar.setTag(null);
        // Lets the runtime find this binding from the root view later.
        view.setTag(R.id.dataBinding, this);
        this.nextListener = new IndexedClickListener(this, 1);
        this.submitListener = new IndexedClickListener(this, 2);
        // Sets bit 64, so the first pass wires the formatter and listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void setViewModel(FixedDepositAddViewModel fixedDepositAddViewModel) {
        this.viewModel = fixedDepositAddViewModel;
        synchronized (this) {
            // Bit 32 is part of every field mask, so a new model forces all five LiveData to be
            // read and registered again.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void onIndexedClick(int i, View view) {
        boolean z = false;
        if (i == 1) {
            FixedDepositAddViewModel fixedDepositAddViewModel = this.viewModel;
            if (fixedDepositAddViewModel != null) {
                z = true;
            }
            if (z) {
                fixedDepositAddViewModel.onCancelClicked();
            }
        } else if (i == 2) {
            FixedDepositAddViewModel fixedDepositAddViewModel2 = this.viewModel;
            if (fixedDepositAddViewModel2 != null) {
                z = true;
            }
            if (z) {
                fixedDepositAddViewModel2.showInputError();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and zeroing the word together means a change that arrives during this pass
            // sets fresh bits and causes another pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FixedDepositAddViewModel fixedDepositAddViewModel = this.viewModel;
        DetectableSoftKeyLayout.SoftKeyListener softKeyListener;
        String str2;
        String str3;
        String str4;
        int i;
        boolean z2;
        boolean z3;
        // 127 covers bits 1 through 64. If none is set, every computed value keeps its null, 0 or
        // false default.
        if ((j & 127) != 0) {
            if ((j & 97) != 0) {
                LiveData mutableAmountInput = fixedDepositAddViewModel != null ? fixedDepositAddViewModel.getAmountInput() : null;
                // Slot 0 ties this LiveData to bit 1 through onFieldChange. With a null LiveData
                // the slot is left empty.
                updateLiveDataRegistration(0, mutableAmountInput);
                if (mutableAmountInput != null) {
                    str2 = (String) mutableAmountInput.getValue();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            long j2 = j & 98;
            if (j2 != 0) {
                LiveData<Boolean> hasInputError = fixedDepositAddViewModel != null ? fixedDepositAddViewModel.getHasInputError() : null;
                updateLiveDataRegistration(1, hasInputError);
                // safeUnbox turns a null Boolean into false, so a missing value means no error
                // text.
                boolean z = ViewDataBinding.safeUnbox(hasInputError != null ? hasInputError.getValue() : null);
                if (j2 != 0) {
                    j |= z ? 256 : 128;
                }
                if (z) {
                    // The required-field error appears only while hasInputError is true; otherwise
                    // null is passed and the layout's error is cleared.
                    str3 = this.inputLayout.getResources().getString(R.string.error_required);
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            long j3 = j & 100;
            if (j3 != 0) {
                LiveData<String> hintData = fixedDepositAddViewModel != null ? fixedDepositAddViewModel.getTermWithInterest() : null;
                updateLiveDataRegistration(2, hintData);
                if (hintData != null) {
                    str4 = hintData.getValue();
                } else {
                    str4 = null;
                }
                // i is 1 when the term hint has no value and 0 otherwise, and it picks the hint
                // text further down.
                if (str4 == null) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (j3 != 0) {
                    if (i != 0) {
                        j |= 1024;
                    } else {
                        j |= 512;
                    }
                }
            } else {
                str4 = null;
                i = 0;
            }
            if ((j & 104) != 0) {
                LiveData<Long> amount = fixedDepositAddViewModel != null ? fixedDepositAddViewModel.getAmountValue() : null;
                updateLiveDataRegistration(3, amount);
                Long l = amount != null ? amount.getValue() : null;
                // The button is enabled at 100 or more, and a null amount counts as 0. For
                // example, 99 or null leaves it disabled and 100 enables it.
                if ((l == null ? 0L : l.longValue()) >= 100L) {
                    z3 = true;
                } else {
                    z3 = false;
                }
            } else {
                z3 = false;
            }
            if ((j & 112) != 0) {
                LiveData<Boolean> contentVisible = fixedDepositAddViewModel != null ? fixedDepositAddViewModel.isReadyToSubmit() : null;
                updateLiveDataRegistration(4, contentVisible);
                z2 = ViewDataBinding.safeUnbox(contentVisible != null ? contentVisible.getValue() : null);
            } else {
                z2 = false;
            }
            softKeyListener = (j & 96) != 0 && fixedDepositAddViewModel != null ? fixedDepositAddViewModel.getKeyboardListener() : null;
        } else {
            softKeyListener = null;
            str2 = null;
            str4 = null;
            str3 = null;
            i = 0;
            z2 = false;
            z3 = false;
        }
        // Hint text is the term value followed by the do_check_deposit string. When the value is
        // null, the branch below puts a fixed resource string before that suffix instead. When bit
        // 4, 32 or 64 is not set, the hint view is left untouched.
        String str6 = (j & 512) != 0
                ? new StringBuilder().append(str4).append(this.hintText.getResources().getString(R.string.do_check_deposit)).toString() : null;
        long j4 = j & 100;
        if (j4 != 0) {
            if (i != 0) {
                str6 = this.hintText.getResources().getString(2131887109) + this.hintText.getResources().getString(R.string.do_check_deposit);
            }
        } else {
            str6 = null;
        }
        if ((j & 96) != 0) {
            this.keyboardLayout.setListener(softKeyListener);
        }
        if ((j & 97) != 0) {
            TextBindingAdapter.setText(this.inputEdit, str2);
        }
        // Bit 64 only: the formatter, the text watcher and both click listeners are installed on
        // the first pass after invalidateAll, not on later model changes.
        if ((64 & j) != 0) {
            EditTextKt.applyFormatter(this.inputEdit, Formatter.Yen);
            TextBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, this.inputWatcher);
            ViewClickCompat.setClickListenerCompat(this.fab, this.submitListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.nextListener);
        }
        if ((j & 98) != 0) {
            TextInputLayoutKt.setErrorText(this.inputLayout, str3);
        }
        if ((j & 112) != 0) {
            // Visibility follows isReadyToSubmit, and a null value is passed as false.
            ViewKt.setVisible(this.contentGroup, z2);
        }
        if (j4 != 0) {
            TextBindingAdapter.setText(this.hintText, str6);
        }
        if ((j & 104) != 0) {
            this.fab.setEnabled(z3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including bits added after the last pass.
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
            // Assigning instead of OR-ing drops any pending bits. Bit 64 is in every mask, so
            // every view is still recomputed.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            androidx.lifecycle.MutableLiveData mutableLiveData = (androidx.lifecycle.MutableLiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == 1) {
            LiveData liveData = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i == 2) {
            LiveData liveData2 = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (i == 3) {
            LiveData liveData3 = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (i != 4) {
            return false;
        } else {
            LiveData liveData4 = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }
}
