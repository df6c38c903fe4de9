/*
 * Connects the add-saving-account layout to its view model in both directions. Four LiveData
 * values from the view model (deposit input, error state, keyboard flag and validity) are observed
 * through numbered slots; onFieldChange sets a dirty bit per slot and executeBindings later copies
 * only the changed values into the views. The opposite direction runs through two inverse
 * listeners that write typed text and keyboard visibility back into the view model, while three
 * indexed click listeners route toolbar and submit clicks to onIndexedClick. The dirtyFlags field
 * is shared between these paths and is read and written only under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.TextBindingAdapter;
import app.binding3.DetectableSoftKeyLayoutKt;
import app.binding3.EditTextKt;
import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.common.util.Formatter;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountViewModel;

public class FragmentAddSavingAccountBindingImpl extends FragmentAddSavingAccountBinding implements IndexedClickListener.OnIndexedClick {
    /**
     * Maps the ids of views that carry no binding expression to their slots, 5 to 8, in the array
     * filled by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Two-way listener for the soft-key layout: each change pushes the current keyboard visibility
     * into the view model's depositInputChanged LiveData.
     */
    private InverseBindingListener checkedListener;
    /**
     * Two-way listener for the amount field: each text change stores the current text into the
     * view model's initialDepositInput LiveData.
     */
    private InverseBindingListener textListener;
    /**
     * Built in the constructor with ids 1 to 3; the id tells onIndexedClick which view was
     * clicked.
     */
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Bits 1, 2, 4 and 8 mark LiveData slots 0 to 3 as changed, 16 marks a new view model and 32
     * forces a full rebind; executeBindings consumes and clears them.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297305, 5);
        sViewsWithIds.put(2131297520, 6);
        sViewsWithIds.put(2131296716, 7);
        sViewsWithIds.put(2131296718, 8);
    }

    public FragmentAddSavingAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: indices 0 to 4 come from bound views in the layout, and 5 to 8 come from the
        // sViewsWithIds table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentAddSavingAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 4 matches the four LiveData slots registered in executeBindings.
        super(bindingComponent, root, 4, (DetectableSoftKeyLayout)bindings[0], (TextInputEditText)bindings[3], (TextInputLayout)bindings[2], (TextView)bindings[7], (TextView)bindings[8], (FloatingActionButton)bindings[4], (ScrollView)bindings[5], (TextView)bindings[6], (Toolbar)bindings[1]);
        this.checkedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // When no view model or no LiveData is present the visibility change is simply
                // dropped, so the callback never fails on a missing model.
                boolean isSoftKeyboardVisibleChecked = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(FragmentAddSavingAccountBindingImpl.this.softKeyLayout);
                AddSavingAccountViewModel viewModel = FragmentAddSavingAccountBindingImpl.this.viewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    androidx.lifecycle.MutableLiveData<Boolean> isKeyboardVisible = viewModel.getDepositInputChanged();
                    boolean hasLiveData = isKeyboardVisible != null;
                    if (hasLiveData) {
                        isKeyboardVisible.setValue(isSoftKeyboardVisibleChecked);
                    }
                }

            }
        };
        this.textListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // As with the keyboard listener, a missing view model or LiveData drops the typed
                // text without error.
                String textChecked = TextBindingAdapter.getTextString(FragmentAddSavingAccountBindingImpl.this.amountInput);
                AddSavingAccountViewModel viewModel = FragmentAddSavingAccountBindingImpl.this.viewModel;
                boolean hasViewModel = viewModel != null;
                if (hasViewModel) {
                    androidx.lifecycle.MutableLiveData<String> inputtedAmount = viewModel.getInitialDepositInput();
                    boolean hasLiveData = inputtedAmount != null;
                    if (hasLiveData) {
                        inputtedAmount.setValue(textChecked);
                    }
                }

            }
        };
        // Starts with every bit set, but invalidateAll at the end of the constructor replaces this
        // with 32.
        this.dirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to locate these views.
        this.softKeyLayout.setTag((Object)null);
        this.amountInput.setTag((Object)null);
        this.amountLayout.setTag((Object)null);
        this.submitButton.setTag((Object)null);
        this.toolbar.setTag((Object)null);
        // Stores this binding on the root view under a keyed tag so it can be looked up from the
        // view later.
        root.setTag(2131296689, this);
        this.thirdClickListener = new IndexedClickListener(this, 3);
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Schedules the first full rebind, which installs the listeners and the formatter because
        // bit 32 is set.
        this.invalidateAll();
    }

    @Override
    public void setViewModel(AddSavingAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 16 lies inside every per-slot mask (49, 50, 52, 56), so a new view model makes
            // the next pass re-read and re-register all four LiveData values.
            this.dirtyFlags |= 16L;
        }

        // Notifies property observers of this binding under the generated property id before the
        // rebind is scheduled.
        this.notifyPropertyChanged(38);
        this.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg) {
        AddSavingAccountViewModel viewModel;
        boolean hasViewModel;
        // Ids 1 and 2 come from the toolbar's debounced click and its navigation click, and both
        // reset the view model; id 3 comes from the submit button. While the view model is null,
        // any click does nothing.
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                hasViewModel = (AddSavingAccountViewModel)viewModel != null;
                if (hasViewModel) {
                    ((AddSavingAccountViewModel)viewModel).reset();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                hasViewModel = (AddSavingAccountViewModel)viewModel != null;
                if (hasViewModel) {
                    ((AddSavingAccountViewModel)viewModel).reset();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                hasViewModel = (AddSavingAccountViewModel)viewModel != null;
                if (hasViewModel) {
                    ((AddSavingAccountViewModel)viewModel).onClickGoToTermsOrConfirm();
                }
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isErrorInput = false;
        String depositAmountString = null;
        InputState inputState = null;
        AddSavingAccountViewModel viewModel;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change flagged while views are
            // being updated is kept for the next pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        viewModel = this.viewModel;
        boolean isNextEnabled = false;
        // 63 covers bits 1 through 32; if none is set, no LiveData is read at all.
        if ((63L & dirtyFlags) != 0L) {
            LiveData isNextEnabled2;
            // 49 is 32 | 16 | 1, so the deposit text is refreshed on a full rebind, a new view
            // model or a change to slot 0. Example: with only bit 8 set (validity changed), 8 & 49
            // = 0, so this block and the text update below are skipped and only the button is
            // touched.
            if ((dirtyFlags & 49L) != 0L) {
                isNextEnabled2 = null;
                if (viewModel != null) {
                    isNextEnabled2 = viewModel.getInitialDepositInput();
                }

                // Points slot 0 at the current LiveData so its changes reach onFieldChange;
                // passing null when there is no view model stops observing the previous one.
                this.updateLiveDataRegistration(0, isNextEnabled2);
                if (isNextEnabled2 != null) {
                    depositAmountString = (String)isNextEnabled2.getValue();
                }
            }

            if ((dirtyFlags & 50L) != 0L) {
                isNextEnabled2 = null;
                if (viewModel != null) {
                    isNextEnabled2 = viewModel.getDepositErrorState();
                }

                this.updateLiveDataRegistration(1, isNextEnabled2);
                if (isNextEnabled2 != null) {
                    inputState = (InputState)isNextEnabled2.getValue();
                }
            }

            if ((dirtyFlags & 52L) != 0L) {
                isNextEnabled2 = null;
                if (viewModel != null) {
                    isNextEnabled2 = viewModel.getDepositInputChanged();
                }

                this.updateLiveDataRegistration(2, isNextEnabled2);
                Boolean isErrorInput2 = null;
                if (isNextEnabled2 != null) {
                    isErrorInput2 = (Boolean)isNextEnabled2.getValue();
                }

                // safeUnbox turns a null Boolean into false.
                isErrorInput = ViewDataBinding.safeUnbox(isErrorInput2);
            }

            if ((dirtyFlags & 56L) != 0L) {
                isNextEnabled2 = null;
                if (viewModel != null) {
                    isNextEnabled2 = viewModel.getDepositValid();
                }

                this.updateLiveDataRegistration(3, isNextEnabled2);
                Boolean isNextEnabledValue = null;
                if (isNextEnabled2 != null) {
                    isNextEnabledValue = (Boolean)isNextEnabled2.getValue();
                }

                // A missing view model, a missing LiveData or a null value therefore leaves the
                // submit button disabled.
                isNextEnabled = ViewDataBinding.safeUnbox(isNextEnabledValue);
            }
        }

        // Bit 32 is set only by invalidateAll, so the formatter, the text watcher and the click
        // listeners are installed once per full rebind rather than on every value change.
        if ((dirtyFlags & 32L) != 0L) {
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, this.checkedListener);
            EditTextKt.applyFormatter(this.amountInput, Formatter.Yen);
            // The watcher is what calls textListener, which writes the typed amount into slot 0's
            // LiveData. That setValue marks bit 1 again, so the next pass calls setText with the
            // same text.
            TextBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.textListener);
            ViewClickCompat.setClickListenerCompat(this.submitButton, this.thirdClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.firstClickListener);
            ToolbarUtils.setNavigationClickListener(this.toolbar, this.secondClickListener);
        }

        if ((dirtyFlags & 49L) != 0L) {
            TextBindingAdapter.setText(this.amountInput, (CharSequence)depositAmountString);
        }

        if ((dirtyFlags & 50L) != 0L) {
            // Passes the error state to the layout helper with no extra TextView; the state is
            // null when there is no view model or no value.
            TextInputLayoutKt.observeInputState(this.amountLayout, inputState, (TextView)null, false);
        }

        if ((dirtyFlags & 56L) != 0L) {
            this.submitButton.setEnabled(isNextEnabled);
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
            // Overwrites rather than ORs, leaving only bit 32; because 32 lies in every mask, the
            // next pass still refreshes every view.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean fieldChangeCompatible;
        LiveData data;
        androidx.lifecycle.MutableLiveData liveData;
        // localFieldId is the slot given to updateLiveDataRegistration, and LiveData changes
        // arrive with fieldId 0. Any other combination returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                liveData = (androidx.lifecycle.MutableLiveData)object;
                fieldChangeCompatible = fieldId == 0;
                if (fieldChangeCompatible) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }
                }

                return fieldChangeCompatible;
            case 1:
                data = (LiveData)object;
                fieldChangeCompatible = fieldId == 0;
                if (fieldChangeCompatible) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                }

                return fieldChangeCompatible;
            case 2:
                liveData = (androidx.lifecycle.MutableLiveData)object;
                fieldChangeCompatible = fieldId == 0;
                if (fieldChangeCompatible) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                    }
                }

                return fieldChangeCompatible;
            case 3:
                data = (LiveData)object;
                fieldChangeCompatible = fieldId == 0;
                if (fieldChangeCompatible) {
                    synchronized(this) {
                        this.dirtyFlags |= 8L;
                    }
                }

                return fieldChangeCompatible;
            default:
                return false;
        }
    }
}
