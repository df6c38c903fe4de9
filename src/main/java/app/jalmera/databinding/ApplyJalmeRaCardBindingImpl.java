/*
 * Keeps the card application form and its view model in step in both directions. LiveData values
 * flow into the next button, the type spinner, the name field and its layout, and user edits flow
 * back through two inverse listeners. setViewModel and the LiveData callbacks routed through
 * onFieldChange record each change as a bit in mDirtyFlags. executeBindings later takes and clears
 * those bits and updates only the views whose mask matches. Click listeners are attached on the
 * initial pass and route through onIndexedClick, which reads the current view model at click time.
 */
package app.jalmera.databinding;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.TextBindingAdapter;

import app.binding3.InputState;
import app.binding3.TextInputLayoutKt;
import app.binding3.ViewKt;

import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.BR;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.jalmera.ApplyJalmeRaCardViewModel;

import listeners.IndexedClickListener;

public class ApplyJalmeRaCardBindingImpl extends ApplyJalmeRaCardBinding implements IndexedClickListener.OnIndexedClick {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps views that have ids but no binding expression to their slots in the mapped array,
        // indexes 6 to 9, after the root at 0 and the bound views at 1 to 5; slot 7 is handed to
        // the constructor as the title TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(2131297601, 7);
        sViewsWithIds.put(R.id.action, 8);
        sViewsWithIds.put(R.id.separator, 9);
    }
    // Writes the selected spinner position back to viewModel.occupationPosition
    private InverseBindingListener cardTypeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int callbackArg_0 = cardTypeSpinner.getSelectedItemPosition();
            ApplyJalmeRaCardViewModel viewModel = ApplyJalmeRaCardBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Integer> viewModelOccupationPosition = viewModel.getOccupationPosition();
                if (viewModelOccupationPosition != null) {
                    // Writing the LiveData makes onFieldChange set bit 0x10, and the next pass
                    // pushes the same position back to the spinner;
                    // AdapterViewBindingAdapter.setSelectedItemPosition leaves the spinner alone
                    // when it already shows that position.
                    viewModelOccupationPosition.setValue(callbackArg_0);
                }
            }
        }
    };
    // Writes the entered text back to viewModel.otherOccupationState
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextBindingAdapter.getTextString(nameInput);
            ApplyJalmeRaCardViewModel viewModel = ApplyJalmeRaCardBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelOtherOccupationState = viewModel.getOtherOccupationState();
                if (viewModelOtherOccupationState != null) {
                    viewModelOtherOccupationState.setValue(callbackArg_0);
                }
            }
        }
    };
    // Dirty bits 0x1..0x10 are the observed LiveData fields, 0x20 the view model, 0x40 the initial binding
    private long mDirtyFlags = -1L;

    private final View.OnClickListener mCallback3; // viewModel.requestPinNavigation()
    private final View.OnClickListener mCallback2; // viewModel.emitPinNavigation()
    private final View.OnClickListener mCallback1; // viewModel.emitNextEvent()


    public ApplyJalmeRaCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, five bound views and four id-only views; null means the layout has
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ApplyJalmeRaCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData fields this binding can observe, matching local field ids 0
        // to 4 in onFieldChange and executeBindings.
        super(bindingComponent, root, 5
            , (Button) bindings[5]
            , (ScrollView) bindings[6]
            , (View) bindings[9]
            , (Spinner) bindings[2]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (Toolbar) bindings[1]
            );
        // The plain tags of the mapped views are cleared; the root instead carries this binding
        // under a keyed tag.
        this.nextButton.setTag(null);
        ((DetectableSoftKeyLayout) bindings[0]).setTag(null);
        this.cardTypeSpinner.setTag(null);
        this.nameInput.setTag(null);
        this.nameInputLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Each IndexedClickListener passes its index back to onIndexedClick. In the 0x40 pass, 3
        // goes on nextButton, 1 on the toolbar's debounced click and 2 on its navigation click.
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        // Comes after the callbacks are created, so the 0x40 pass it schedules attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
    public void setViewModel(@Nullable ApplyJalmeRaCardViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanSubmit((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOtherOccupationInputState((LiveData<InputState>) object, fieldId);
            case 2 :
                return onChangeViewModelOtherOccupationState((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowOtherOccupation((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelOccupationPosition((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanSubmit(LiveData<Boolean> ViewModelCanSubmit, int fieldId) {
        // Only BR._all, the field id a LiveData update arrives with, marks the field dirty; any
        // other id returns false and triggers no pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherOccupationInputState(LiveData<InputState> ViewModelOtherOccupationInputState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOtherOccupationState(MutableLiveData<String> ViewModelOtherOccupationState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowOtherOccupation(LiveData<Boolean> ViewModelShowOtherOccupation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOccupationPosition(MutableLiveData<Integer> ViewModelOccupationPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApplyJalmeRaCardViewModel viewModel = this.viewModel;
        boolean viewModelCanSubmitValue;
        InputState viewModelOtherOccupationInputStateValue;
        String viewModelOtherOccupationStateValue;
        boolean viewModelShowOtherOccupationValue;
        int viewModelOccupationPositionValue;

        // 0x7f covers every bit. Each view update below is gated by the same mask that computed
        // its value, so the defaults assigned in the else branches never reach a view.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // Registering on each recompute moves the observer to the current model's
                // LiveData, and a null model drops it. Example: after setViewModel(null), flags
                // 0x20 enter here, getValue is skipped, safeUnbox(null) gives false, and
                // nextButton is disabled.
                LiveData<Boolean> viewModelCanSubmit = viewModel != null ? viewModel.getCanSubmit() : null;
                updateLiveDataRegistration(0, viewModelCanSubmit);
                viewModelCanSubmitValue = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
            } else {
                viewModelCanSubmitValue = false;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<InputState> viewModelOtherOccupationInputState = viewModel != null ? viewModel.getOtherOccupationInputState() : null;
                updateLiveDataRegistration(1, viewModelOtherOccupationInputState);
                viewModelOtherOccupationInputStateValue = viewModelOtherOccupationInputState != null ? viewModelOtherOccupationInputState.getValue() : null;
            } else {
                viewModelOtherOccupationInputStateValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> viewModelOtherOccupationState = viewModel != null ? viewModel.getOtherOccupationState() : null;
                updateLiveDataRegistration(2, viewModelOtherOccupationState);
                viewModelOtherOccupationStateValue = viewModelOtherOccupationState != null ? viewModelOtherOccupationState.getValue() : null;
            } else {
                viewModelOtherOccupationStateValue = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Boolean> viewModelShowOtherOccupation = viewModel != null ? viewModel.getShowOtherOccupation() : null;
                updateLiveDataRegistration(3, viewModelShowOtherOccupation);
                viewModelShowOtherOccupationValue = ViewDataBinding.safeUnbox(viewModelShowOtherOccupation != null ? viewModelShowOtherOccupation.getValue() : null);
            } else {
                viewModelShowOtherOccupationValue = false;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Integer> viewModelOccupationPosition = viewModel != null ? viewModel.getOccupationPosition() : null;
                updateLiveDataRegistration(4, viewModelOccupationPosition);
                // A null model or unset value unboxes to 0, so the spinner is moved to its first
                // position.
                viewModelOccupationPositionValue = ViewDataBinding.safeUnbox(viewModelOccupationPosition != null ? viewModelOccupationPosition.getValue() : null);
            } else {
                viewModelOccupationPositionValue = 0;
            }
        } else {
            viewModelOtherOccupationInputStateValue = null;
            viewModelOtherOccupationStateValue = null;
            viewModelOccupationPositionValue = 0;
            viewModelCanSubmitValue = false;
            viewModelShowOtherOccupationValue = false;
        }
        // Example: a canSubmit update sets only 0x1, and a pass with flags 0x1 touches nothing but
        // this setEnabled call.
        if ((dirtyFlags & 0x61L) != 0) {
            this.nextButton.setEnabled(viewModelCanSubmitValue);
        }
        // Listeners are attached only when 0x40 is set; they read viewModel when they fire, so a
        // later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.nextButton, mCallback3);
            // Both nulls mean no item-selected or nothing-selected handler is given, so only the
            // inverse listener reacts to selection changes.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.cardTypeSpinner, null, null, cardTypeListener);
            TextBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mCallback1);
            ToolbarUtils.setNavigationClickListener(this.toolbar, mCallback2);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.cardTypeSpinner, viewModelOccupationPositionValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextBindingAdapter.setText(this.nameInput, viewModelOtherOccupationStateValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Visibility of the name field layout follows showOtherOccupation, and a null value
            // unboxes to false.
            ViewKt.setVisible(this.nameInputLayout, viewModelShowOtherOccupationValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextInputLayoutKt.observeInputState(this.nameInputLayout, viewModelOtherOccupationInputStateValue, null, false);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                ApplyJalmeRaCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.requestPinNavigation();
                }
                break;
            }
            case 2: {
                ApplyJalmeRaCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitPinNavigation();
                }
                break;
            }
            case 1: {
                ApplyJalmeRaCardViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitNextEvent();
                }
                break;
            }
        }
    }
}
