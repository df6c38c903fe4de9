/*
 * Binds a keypad screen to a PasscodeViewModel: four indicator images, ten number buttons, a
 * delete button, a close button and a toolbar. Setters and LiveData observers only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * just the views whose inputs changed. The current input text goes out to every key as a tag
 * string and comes back through one inverse listener per key, which copies that key's tag into the
 * view model's input text. Close and toolbar clicks reach onIndexedClick through
 * IndexedClickListener.
 */
package app.passcode.ui;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding3.ButtonKt;
import app.binding3.ImageButtonKt;
import app.binding3.ViewKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;

import jp.co.qualatro.rgra.common.util.binding.NumberButtonType;
import jp.co.qualatro.rgra.feature.passcode.PasscodeViewModel;

public class PasscodeFragmentBindingImpl extends PasscodeFragmentBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps view ids to binding slots 18–25 so mapBindings can place views that carry no binding
     * tag into those slots of the 26-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296883, 18);
        sViewsWithIds.put(2131296882, 19);
        sViewsWithIds.put(2131296889, 20);
        sViewsWithIds.put(2131296888, 21);
        sViewsWithIds.put(2131297023, 22);
        sViewsWithIds.put(2131296726, 23);
        sViewsWithIds.put(2131296673, 24);
        sViewsWithIds.put(2131296562, 25);
    }

    /**
     * mCallback10 reaches onIndexedClick with id 2 (close) and mCallback9 with id 1 (toolbar).
     * They are not the same as mCallback9_ and mCallback10_, which are inverse listeners for
     * numberButton6 and numberButton7.
     */
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    /**
     * Bits: 1 input text changed, 2 loading changed, 4 biometrics value changed, 8 toolbarVisible
     * set, 16 view model set, 32 full invalidate. It is read and written only under
     * synchronized(this). The initial -1 is overwritten with 32 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PasscodeFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                       final View root) {
        // mapBindings walks the root view and fills a 26-slot array. The private constructor
        // relies on these exact slot positions when it casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private PasscodeFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                        final View root, final Object[] bindings) {
        // Slot 0 is the root layout, slot 1 the toolbar, slots 2–5 the indicators and 6–17 the
        // buttons. The local field count of 3 matches LiveData registrations 0, 1 and 2 used in
        // executeBindings.
        super(bindingComponent, root, 3, (ImageButton) bindings[15], (ConstraintLayout) bindings[25],
                (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5],
                (ConstraintLayout) bindings[24], (ImageButton) bindings[17], (TextView) bindings[23],
                (Button) bindings[13], (Button) bindings[10], (Button) bindings[9],
                (Guideline) bindings[19], (Guideline) bindings[18], (Guideline) bindings[21],
                (Guideline) bindings[20], (ImageView) bindings[22], (Button) bindings[14],
                (Button) bindings[6], (Button) bindings[12], (Button) bindings[11], (Button) bindings[8],
                (Toolbar) bindings[1], (Button) bindings[7], (Button) bindings[16]);
        // Each bound view's tag is reset to null once mapBindings has located it.
        this.closeButton.setTag(null);
        this.indicator1.setTag(null);
        this.indicator2.setTag(null);
        this.indicator3.setTag(null);
        this.indicator4.setTag(null);
        this.deleteButton.setTag(null);
        this.numberButton1.setTag(null);
        this.numberButton2.setTag(null);
        this.numberButton3.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.numberButton4.setTag(null);
        this.numberButton5.setTag(null);
        this.numberButton6.setTag(null);
        this.numberButton7.setTag(null);
        this.numberButton8.setTag(null);
        this.toolbar.setTag(null);
        this.numberButton9.setTag(null);
        this.numberButton10.setTag(null);

        // Attaches this binding to the root view under a resource-id key.
        root.setTag(2131296689, this);
        this.mCallback10 = new IndexedClickListener(this, 2);
        this.mCallback9 = new IndexedClickListener(this, 1);
        // Sets bit 32, so the first executeBindings attaches every listener and computes every
        // value.
        this.invalidateAll();
    }

    /**
     * The field is written before bit 8 is set, so the executeBindings that requestRebind
     * schedules reads the new value under mask 40.
     */
    @Override
    public void setToolbarVisible(final boolean ToolbarVisible) {
        this.mToolbarVisible = ToolbarVisible;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Bit 16 is part of masks 49, 50 and 52. A new view model therefore makes executeBindings
     * re-read all three LiveData and move their registrations onto the new objects.
     */
    @Override
    public void setViewModel(final PasscodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 input text, 1 loading, 2
     * biometrics. The cast to LiveData therefore matches what was registered in that slot. Unknown
     * slots return false, which means no rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelInputText((MutableLiveData<String>) object, fieldId);
            case 1:
                return this.onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 2:
                return this.onChangeViewModelIsCloseEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts as a change. It sets bit 1 and returns true so that a rebind follows.
     */
    private boolean onChangeViewModelInputText(final MutableLiveData<String> ViewModelInputText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2, which masks 50 and 55 test, so the close button visibility is recomputed.
     */
    private boolean onChangeViewModelLoading(final LiveData<Boolean> ViewModelLoading, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4, which masks 52 and 55 test, so the close button's enabled state and tint are
     * recomputed.
     */
    private boolean onChangeViewModelIsCloseEnabled(final LiveData<Boolean> ViewModelIsCloseEnabled, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Inverse path for the delete button. bindNumberButton receives this listener, and when it
     * fires the button's current tag string is written into getInputText. Nothing is written while
     * mViewModel or its input LiveData is null.
     */
    private final InverseBindingListener mCallback1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = ImageButtonKt.getTagString(PasscodeFragmentBindingImpl.this.deleteButton);

            final PasscodeViewModel viewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            // The name is inverted: the flag is true when viewModel is present.
            final boolean viewModelIsNull = viewModel != null;
            if (viewModelIsNull) {
                final MutableLiveData<String> viewModelInputText = viewModel.getInputText();

                final boolean viewModelInputTextIsNull = viewModelInputText != null;
                if (viewModelInputTextIsNull) {

                    viewModelInputText.setValue(value);
                }
            }
        }
    };

    /**
     * Same inverse path as mCallback1, reading numberButton1's tag.
     */
    private final InverseBindingListener mCallback4 = new InverseBindingListener() {
        @Override
        public void onChange() {

            final String readButtonValue = ButtonKt.getTagString(PasscodeFragmentBindingImpl.this.numberButton1);

            final PasscodeViewModel activatedViewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            final boolean isViewModelActivated = activatedViewModel != null;

            if (isViewModelActivated) {
                final MutableLiveData<String> viewModelInputText = activatedViewModel.getInputText();

                final boolean isInputTextAvailable = viewModelInputText != null;
                if (isInputTextAvailable) {

                    viewModelInputText.setValue(readButtonValue);
                }
            }
        }
    };


    /**
     * Same inverse path, reading numberButton2's tag.
     */
    private final InverseBindingListener mCallback5 = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = ButtonKt.getTagString(PasscodeFragmentBindingImpl.this.numberButton2);

            final PasscodeViewModel viewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            final boolean viewModelIsNull = viewModel != null;
            if (viewModelIsNull) {
                final MutableLiveData<String> viewModelInputText = viewModel.getInputText();

                final boolean viewModelInputTextIsNull = viewModelInputText != null;
                if (viewModelInputTextIsNull) {

                    viewModelInputText.setValue(value);
                }
            }
        }
    };

    /**
     * Same inverse path, reading numberButton3's tag.
     */
    private final InverseBindingListener mCallback6 = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = ButtonKt.getTagString(PasscodeFragmentBindingImpl.this.numberButton3);

            final PasscodeViewModel viewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            final boolean viewModelIsNull = viewModel != null;
            if (viewModelIsNull) {
                final MutableLiveData<String> viewModelInputText = viewModel.getInputText();

                final boolean viewModelInputTextIsNull = viewModelInputText != null;
                if (viewModelInputTextIsNull) {

                    viewModelInputText.setValue(value);
                }
            }
        }
    };

    /**
     * Same inverse path, reading numberButton4's tag.
     */
    private final InverseBindingListener mCallback7 = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = ButtonKt.getTagString(PasscodeFragmentBindingImpl.this.numberButton4);

            final PasscodeViewModel viewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            final boolean viewModelIsNull = viewModel != null;
            if (viewModelIsNull) {
                final MutableLiveData<String> viewModelInputText = viewModel.getInputText();

                final boolean viewModelInputTextIsNull = viewModelInputText != null;
                if (viewModelInputTextIsNull) {

                    viewModelInputText.setValue(value);
                }
            }
        }
    };

    /**
     * Same inverse path, reading numberButton5's tag.
     */
    private final InverseBindingListener mCallback8 = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = ButtonKt.getTagString(PasscodeFragmentBindingImpl.this.numberButton5);

            final PasscodeViewModel viewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            final boolean viewModelIsNull = viewModel != null;
            if (viewModelIsNull) {
                final MutableLiveData<String> viewModelInputText = viewModel.getInputText();

                final boolean viewModelInputTextIsNull = viewModelInputText != null;
                if (viewModelInputTextIsNull) {

                    viewModelInputText.setValue(value);
                }
            }
        }
    };

    /**
     * Same inverse path, reading numberButton6's tag; the trailing underscore keeps it apart from
     * the click listener mCallback9.
     */
    private final InverseBindingListener mCallback9_ = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = ButtonKt.getTagString(PasscodeFragmentBindingImpl.this.numberButton6);

            final PasscodeViewModel viewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            final boolean viewModelIsNull = viewModel != null;
            if (viewModelIsNull) {
                final MutableLiveData<String> viewModelInputText = viewModel.getInputText();

                final boolean viewModelInputTextIsNull = viewModelInputText != null;
                if (viewModelInputTextIsNull) {

                    viewModelInputText.setValue(value);
                }
            }
        }
    };

    /**
     * Same inverse path, reading numberButton7's tag; it is kept apart from the click listener
     * mCallback10.
     */
    private final InverseBindingListener mCallback10_ = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = ButtonKt.getTagString(PasscodeFragmentBindingImpl.this.numberButton7);

            final PasscodeViewModel viewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            final boolean viewModelIsNull = viewModel != null;
            if (viewModelIsNull) {
                final MutableLiveData<String> viewModelInputText = viewModel.getInputText();

                final boolean viewModelInputTextIsNull = viewModelInputText != null;
                if (viewModelInputTextIsNull) {

                    viewModelInputText.setValue(value);
                }
            }
        }
    };

    /**
     * Same inverse path, reading numberButton8's tag.
     */
    private final InverseBindingListener mCallback11 = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = ButtonKt.getTagString(PasscodeFragmentBindingImpl.this.numberButton8);

            final PasscodeViewModel viewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            final boolean viewModelIsNull = viewModel != null;
            if (viewModelIsNull) {
                final MutableLiveData<String> viewModelInputText = viewModel.getInputText();

                final boolean viewModelInputTextIsNull = viewModelInputText != null;
                if (viewModelInputTextIsNull) {

                    viewModelInputText.setValue(value);
                }
            }
        }
    };

    /**
     * Same inverse path, reading numberButton9's tag.
     */
    private final InverseBindingListener mCallback12 = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = ButtonKt.getTagString(PasscodeFragmentBindingImpl.this.numberButton9);

            final PasscodeViewModel viewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            final boolean viewModelIsNull = viewModel != null;
            if (viewModelIsNull) {
                final MutableLiveData<String> viewModelInputText = viewModel.getInputText();

                final boolean viewModelInputTextIsNull = viewModelInputText != null;
                if (viewModelInputTextIsNull) {

                    viewModelInputText.setValue(value);
                }
            }
        }
    };

    /**
     * Same inverse path, reading numberButton10's tag.
     */
    private final InverseBindingListener mCallback13 = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String value = ButtonKt.getTagString(PasscodeFragmentBindingImpl.this.numberButton10);

            final PasscodeViewModel viewModel = PasscodeFragmentBindingImpl.this.mViewModel;

            final boolean viewModelIsNull = viewModel != null;
            if (viewModelIsNull) {
                final MutableLiveData<String> viewModelInputText = viewModel.getInputText();

                final boolean viewModelInputTextIsNull = viewModelInputText != null;
                if (viewModelInputTextIsNull) {

                    viewModelInputText.setValue(value);
                }
            }
        }
    };

    /**
     * id comes from the IndexedClickListener that fired: 1 is the toolbar and calls
     * onNavigationClick, 2 is the close button and calls onCloseClick. mViewModel is read at click
     * time, so a null model or any other id does nothing.
     */
    @Override
    public final void onIndexedClick(final int id, final View v) {
        final PasscodeViewModel viewModel;
        boolean viewModelIsNull;
        switch (id) {
            case 1:
                viewModel = mViewModel;
                viewModelIsNull = viewModel != null;
                if (viewModelIsNull) {
                    viewModel.onNavigationClick();
                }
                break;
            case 2:
                viewModel = mViewModel;
                viewModelIsNull = viewModel != null;
                if (viewModelIsNull) viewModel.onCloseClick();
                break;
        }
    }

    /**
     * Applies pending changes to the views. Each group of work runs only when its mask shares a
     * bit with the snapshot, and values computed under a mask are applied only under that same
     * mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared inside one lock. A setter or observer that fires during
        // binding sets fresh bits for the next pass and does not lose them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean toolbarVisible = mToolbarVisible;
        PasscodeViewModel viewModel = mViewModel;
        int inputLength = 0;
        int indicator1Color;
        int indicator2Color;
        int indicator3Color;
        int indicator4Color;
        boolean closeButtonInvisible;
        boolean closeEnabled;
        int closeButtonColor;
        String inputText;

        // 55 is bits 1, 2, 4, 16 and 32, that is every input that needs the view model's LiveData.
        // A toolbar-only change (bit 8) skips all of this.
        if ((dirtyFlags & 55L) != 0L) {
            // 49 is bits 1, 16 and 32: the input text changed, a new model was set, or everything
            // was invalidated.
            if ((dirtyFlags & 49L) != 0L) {
                LiveData<String> viewModelInputText;
                if (viewModel != null) {
                    viewModelInputText = viewModel.getInputText();
                } else {
                    viewModelInputText = null;
                }
                // Observes this LiveData in slot 0 so that its changes reach onFieldChange with
                // localFieldId 0. A null value drops the previous observation.
                updateLiveDataRegistration(0, viewModelInputText);
                if (viewModelInputText != null) {
                    inputText = viewModelInputText.getValue();
                } else {
                    inputText = null;
                }
                // A null model, LiveData or value leaves inputLength at 0, and every indicator
                // then takes the second color.
                if (inputText != null) {
                    inputLength = inputText.length();
                }

                boolean lengthGreaterThanZero = inputLength > 0;
                boolean lengthGreaterThanThree = inputLength > 3;
                boolean lengthGreaterThanTwo = inputLength > 2;
                boolean lengthGreaterThanOne = inputLength > 1;

                // These extra bits go only into the local copy; mDirtyFlags was already cleared.
                if ((dirtyFlags & 49L) != 0L) {
                    if (lengthGreaterThanZero) dirtyFlags |= 2048L;
                    else dirtyFlags |= 1024L;
                }

                if ((dirtyFlags & 49L) != 0L) {
                    if (lengthGreaterThanThree) dirtyFlags |= 512L;
                    else dirtyFlags |= 256L;
                }

                if ((dirtyFlags & 49L) != 0L) {
                    if (lengthGreaterThanTwo) dirtyFlags |= 32768L;
                    else dirtyFlags |= 16384L;
                }

                if ((dirtyFlags & 49L) != 0L) {
                    if (lengthGreaterThanOne) dirtyFlags |= 128L;
                    else dirtyFlags |= 64L;
                }

                // Indicators show the active color once enough digits have been entered.
                indicator1Color = lengthGreaterThanZero
                        ? getColorFromResource(this.indicator1, 2131100308)
                        : getColorFromResource(this.indicator1, 2131099791);
                // For input "123", inputLength is 3: indicators 1–3 get the first color resource
                // and indicator4 the second.
                indicator4Color = lengthGreaterThanThree
                        ? getColorFromResource(this.indicator4, 2131100308)
                        : getColorFromResource(this.indicator4, 2131099791);
                indicator3Color = lengthGreaterThanTwo
                        ? getColorFromResource(this.indicator3, 2131100308)
                        : getColorFromResource(this.indicator3, 2131099791);
                indicator2Color = lengthGreaterThanOne
                        ? getColorFromResource(this.indicator2, 2131100308)
                        : getColorFromResource(this.indicator2, 2131099791);
            } else {
                // These zeros are never applied, because the tint and tag step tests the same mask
                // 49.
                indicator2Color = 0;
                indicator4Color = 0;
                indicator3Color = 0;
                inputText = null;
                indicator1Color = 0;
            }

            if ((dirtyFlags & 50L) != 0L) {
                LiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(1, viewModelLoading);
                // The value is the negation of loading: true gives false, and false or a null
                // LiveData or value (safeUnbox gives false) gives true.
                closeButtonInvisible = safeUnbox(!safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null));
            } else {
                closeButtonInvisible = false;
            }

            if ((dirtyFlags & 52L) != 0L) {
                LiveData<Boolean> viewModelIsCloseEnabled;
                if (viewModel != null) {
                    // Slot 2 observes getBiometricsEnabled; its value drives the close button's
                    // enabled state and tint.
                    viewModelIsCloseEnabled = viewModel.getBiometricsEnabled();
                } else {
                    viewModelIsCloseEnabled = null;
                }
                updateLiveDataRegistration(2, viewModelIsCloseEnabled);
                // safeUnbox turns a missing or null value into false, which disables the close
                // button.
                closeEnabled = safeUnbox(viewModelIsCloseEnabled != null ? viewModelIsCloseEnabled.getValue() : null);
                if ((dirtyFlags & 52L) != 0L) {
                    if (closeEnabled) dirtyFlags |= 8192L;
                    else dirtyFlags |= 4096L;
                }
                // The color is resolved through the close button's context from one of two
                // resources chosen by closeEnabled.
                closeButtonColor = getColorFromResource(this.closeButton, closeEnabled ? 2131100266 : 2131100263);
            } else {
                closeEnabled = false;
                closeButtonColor = 0;
            }
        } else {
            // Nothing matched mask 55. These defaults are never applied, because every later step
            // uses a mask that contains a bit from 55 or checks bit 8 alone.
            indicator2Color = 0;
            indicator4Color = 0;
            indicator3Color = 0;
            closeButtonInvisible = false;
            indicator1Color = 0;
            inputText = null;
            closeEnabled = false;
            closeButtonColor = 0;
        }

        // The enabled state and tint follow from bits 4, 16 or 32, so they are refreshed whenever
        // their source or the model changes.
        if ((dirtyFlags & 52L) != 0L) {
            closeButton.setEnabled(closeEnabled);

            // setImageTintList exists only from API 21, so older devices keep the default tint.
            if (getBuildSdkInt() >= 21) {
                closeButton.setImageTintList(ColorStateList.valueOf(closeButtonColor));
            }
        }

        if ((dirtyFlags & 50L) != 0L) {
            // The close button's invisibility is refreshed whenever loading or the model changes.
            ViewKt.setInvisible(this.closeButton, closeButtonInvisible);
        }

        // Bit 32 alone means invalidateAll, so listeners are attached at construction and on later
        // full invalidations, not on every data change.
        if ((dirtyFlags & 32L) != 0L) {
            ViewClickCompat.setClickListenerCompat(this.closeButton, mCallback10);

            ImageButtonKt.bindNumberButton(this.deleteButton, NumberButtonType.Delete, mCallback1);

            ButtonKt.bindNumberButton(this.numberButton1, NumberButtonType.Number, mCallback4);
            ButtonKt.bindNumberButton(this.numberButton2, NumberButtonType.Number, mCallback5);
            ButtonKt.bindNumberButton(this.numberButton3, NumberButtonType.Number, mCallback6);
            ButtonKt.bindNumberButton(this.numberButton4, NumberButtonType.Number, mCallback7);
            ButtonKt.bindNumberButton(this.numberButton5, NumberButtonType.Number, mCallback8);
            ButtonKt.bindNumberButton(this.numberButton6, NumberButtonType.Number, mCallback9_);
            ButtonKt.bindNumberButton(this.numberButton7, NumberButtonType.Number, mCallback10_);
            ButtonKt.bindNumberButton(this.numberButton8, NumberButtonType.Number, mCallback11);
            // The toolbar's listener is mCallback9, so a toolbar click reaches onIndexedClick with
            // id 1.
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mCallback9);
            ButtonKt.bindNumberButton(this.numberButton9, NumberButtonType.Number, mCallback12);
            ButtonKt.bindNumberButton(this.numberButton10, NumberButtonType.Number, mCallback13);
        }

        // Each key gets the same input text as its tag. The inverse listeners read that tag back,
        // so tag and view model stay in step.
        if ((dirtyFlags & 49L) != 0L) {
            if (getBuildSdkInt() >= 21) {
                this.indicator1.setImageTintList(ColorStateList.valueOf(indicator1Color));
                this.indicator2.setImageTintList(ColorStateList.valueOf(indicator2Color));
                this.indicator3.setImageTintList(ColorStateList.valueOf(indicator3Color));
                this.indicator4.setImageTintList(ColorStateList.valueOf(indicator4Color));
            }

            ImageButtonKt.setTagString(this.deleteButton, inputText);
            ButtonKt.setTagString(this.numberButton1, inputText);
            ButtonKt.setTagString(this.numberButton2, inputText);
            ButtonKt.setTagString(this.numberButton3, inputText);
            ButtonKt.setTagString(this.numberButton4, inputText);
            ButtonKt.setTagString(this.numberButton5, inputText);
            ButtonKt.setTagString(this.numberButton6, inputText);
            ButtonKt.setTagString(this.numberButton7, inputText);
            ButtonKt.setTagString(this.numberButton8, inputText);
            ButtonKt.setTagString(this.numberButton9, inputText);
            ButtonKt.setTagString(this.numberButton10, inputText);
        }

        // 40 is bits 8 and 32, so toolbar visibility updates on its setter or on a full
        // invalidate.
        if ((dirtyFlags & 40L) != 0L) {
            ViewKt.setVisible(this.toolbar, toolbarVisible);
        }
    }

    /**
     * Any bit still set means a rebind is owed; the check is made under the same lock the setters
     * use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Overwrites the flags with 32 instead of OR-ing it in. Bit 32 is in every mask, so the next
     * pass recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        super.requestRebind();
    }
}
