/*
 * Binds the fragment_input_pin layout to a FirstStepViewModel in both directions. The model's pin
 * LiveData fills the text field, and its isPinValid LiveData decides whether the floating action
 * button is enabled. Edits in the field are written back into pin through an inverse listener.
 * Both LiveData objects are observed in slots 0 and 1; their changes arrive in onFieldChange and
 * set dirty bits, which executeBindings reads to decide which views to refresh. Three click
 * listeners forward fixed indices to onIndexedClick.
 */
package app.firststep.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.adapters.TextBindingAdapter;

import app.binding3.EditTextKt;
import app.binding3.ImageButtonKt;
import app.dialog.ToolbarUtils;

import listeners.IndexedClickListener;

import jp.co.qualatro.rgra.BR;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.firststep.FirstStepViewModel;

public class FirstStepFormBindingImpl2 extends FirstStepFormBinding2 implements IndexedClickListener.OnIndexedClick {

    /**
     * Slots 4 to 7 are views without binding expressions. Slots 0 to 3 hold the root, the toolbar,
     * the text field and the button, which the constructor reads.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.progress_bar, 4);
        viewIdMap.put(R.id.scroll_view, 5);
        viewIdMap.put(R.id.title_text, 6);
        viewIdMap.put(R.id.pin_input_layout, 7);
    }

    // Writes the edited text back into the view model's pin
    private InverseBindingListener emailChangedListener = new InverseBindingListener() {
        // Reads the field text through TextBindingAdapter.getTextString and stores it with
        // setValue. It skips the write when either the model or its pin LiveData is null. Once
        // executeBindings has registered pin in slot 0, this write comes back as a pin change and
        // sets bit 0x1.
        @Override
        public void onChange() {
            // InputEditText
            TextView inputEditTextView = FirstStepFormBindingImpl2.this.inputEdit;
            // firstStepViewModel != null
            boolean firstStepViewModelJavaLangObjectNull = false;
            // firstStepViewModel.getPin()
            androidx.lifecycle.MutableLiveData<String> firstStepViewModelPin = null;
            // firstStepViewModel.pin != null
            boolean firstStepViewModelPinJavaLangObjectNull = false;
            // FirstStepViewModel
            FirstStepViewModel firstStepViewModel = FirstStepFormBindingImpl2.this.viewModel;

            // TextBindingAdapter.getTextString(InputEditText)
            String inputEditinputEmailInverseAdaptera = TextBindingAdapter.getTextString(inputEditTextView);

            firstStepViewModelJavaLangObjectNull = (firstStepViewModel) != (null);
            if (firstStepViewModelJavaLangObjectNull) {


                firstStepViewModelPin = firstStepViewModel.getPin();

                firstStepViewModelPinJavaLangObjectNull = (firstStepViewModelPin) != (null);
                if (firstStepViewModelPinJavaLangObjectNull) {




                    firstStepViewModelPin.setValue(inputEditinputEmailInverseAdaptera);
                }
            }
        }
    };
    /**
     * Bit 0x1 means the pin value changed, 0x2 the isPinValid value changed, 0x4 a new view model
     * and 0x8 a full invalidation. The starting value of -1 sets every bit until the constructor's
     * invalidateAll assigns 0x8.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener fabClickListener;
    private final View.OnClickListener navigationClickListener;
    private final View.OnClickListener menuClickListener;

    public FirstStepFormBindingImpl2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private FirstStepFormBindingImpl2(DataBindingComponent bindingComponent, View view,
                                      Object[] bindingComponents) {
        // The 2 is the number of observed fields; it matches slots 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, view, 2
                , (DetectableSoftKeyLayout) bindingComponents[0]
                , (FloatingActionButton) bindingComponents[3]
                , (TextInputEditText) bindingComponents[2]
                , (TextInputLayout) bindingComponents[7]
                , (ProgressBar) bindingComponents[4]
                , (ScrollView) bindingComponents[5]
                , (TextView) bindingComponents[6]
                , (Toolbar) bindingComponents[1]
        );
        this.softKeyLayout.setTag(null);
        this.fab.setTag(null);
        this.inputEdit.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Indices for onIndexedClick: 3 for the button, and 1 and 2 for the two toolbar listeners.
        fabClickListener = new IndexedClickListener(this, 3);
        navigationClickListener = new IndexedClickListener(this, 1);
        menuClickListener = new IndexedClickListener(this, 2);
        // This sets 0x8, which belongs to both the 0xd and 0xe masks. The first executeBindings
        // therefore installs the listeners and also reads pin and isPinValid.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // Slot 0 is the pin LiveData and slot 1 is isPinValid, matching the indices given to
        // updateLiveDataRegistration; any other slot returns false.
        switch (index) {
            case 0 :
                return onChangeViewModelPin((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsPinValid((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPin(androidx.lifecycle.MutableLiveData<String> ViewModelPin, int fieldId) {
        // Only BR._all marks the pin dirty; any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPinValid(LiveData<Boolean> ViewModelIsPinValid, int fieldId) {
        // Follows the same rule as for pin, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FirstStepViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in both 0xd and 0xe. A new model therefore causes both pin and isPinValid
            // to be read again, and both registrations move to the new model's LiveData objects.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * This is used from the data-bound generated code from the layout XML file.
     */
    @Override
    public final void onIndexedClick(int id, View view) {
        // Each case does nothing while the model is null, so clicks before setViewModel are
        // dropped.
        switch (id) {
            case 1: {
                // FirstStepViewModel
                FirstStepViewModel firstStepViewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (firstStepViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    firstStepViewModel.onClickClose();
                }
                break;
            }
            case 2: {
                // FirstStepViewModel
                FirstStepViewModel firstStepViewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (firstStepViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    firstStepViewModel.emitLoadingEvent();
                }
                break;
            }
            case 3: {
                // FirstStepViewModel
                FirstStepViewModel firstStepViewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (firstStepViewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    firstStepViewModel.onClickLearnMore();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that lands while
            // binding runs sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // FirstStepViewModel
        FirstStepViewModel firstStepViewModel = this.viewModel;
        // ViewModel.pin.getValue()
        String viewModelPinGetValue = null;
        // ViewModel.isPinValid.getValue() unboxed
        boolean viewModelIsPinValidJavaLangBooleanViewModelViewModelUnboxedObjectviewModel0 = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x8|0x4|0x1, so pin is read again on full invalidation, on a new model or on
            // a pin change. For example, flags 0x2 alone give 0x2 & 0xd = 0, so the text is left
            // alone when only validity changes.
            if ((dirtyFlags & 0xdL) != 0) {
                // ViewModelPin
                LiveData viewModelPin = null;

                if (firstStepViewModel != null) {
                    // read FirstStepViewModel.pin
                    viewModelPin = firstStepViewModel.getPin();
                }
                // This is called even when viewModelPin is null, which clears the slot 0
                // registration instead of leaving an old LiveData observed.
                updateLiveDataRegistration(0, viewModelPin);

                if (viewModelPin != null) {
                    // read FirstStepViewModel.pin.getValue()
                    viewModelPinGetValue = (String) viewModelPin.getValue();
                }
            }
            // 0xe is 0x8|0x4|0x2, so validity is read again on full invalidation, on a new model
            // or on an isPinValid change.
            if ((dirtyFlags & 0xeL) != 0) {
                // ViewModelIsPinValid
                LiveData<Boolean> viewModelIsPinValid = null;

                if (firstStepViewModel != null) {
                    // read FirstStepViewModel.isPinValid
                    viewModelIsPinValid = firstStepViewModel.isPinValid();
                }
                updateLiveDataRegistration(1, viewModelIsPinValid);

                // read FirstStepViewModel.isPinValid.getValue()
                viewModelIsPinValidJavaLangBooleanViewModelViewModelUnboxedObjectviewModel0 = ViewDataBinding.safeUnbox(viewModelIsPinValid != null ? viewModelIsPinValid.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener and watcher setup runs only under 0x8, that is from invalidateAll, and
            // never on model or LiveData changes alone.
            this.fab.setOnClickListener(fabClickListener);
            EditTextKt.bindEditorActionView(this.inputEdit, fab);
            EditTextKt.configureActionMenu(this.inputEdit, true, false, false, false);
            // The watcher reports edits to emailChangedListener, which writes them into pin.
            TextBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, emailChangedListener);
            // The toolbar gets two listeners: index 1, which calls onClickClose, through
            // setOnClickListenerDebounced, and index 2, which calls emitLoadingEvent, through
            // setNavigationClickListener.
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, navigationClickListener);
            ToolbarUtils.setNavigationClickListener(this.toolbar, menuClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ImageButtonKt.setButtonEnabled(this.fab, viewModelIsPinValidJavaLangBooleanViewModelViewModelUnboxedObjectviewModel0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The pin string is still null here when there is no model or no pin LiveData, and
            // that null is passed to setText.
            TextBindingAdapter.setText(this.inputEdit, viewModelPinGetValue);
        }
    }

}
