/*
 * Connects the saving card settings screen to SavingCardSettingViewModel in both directions. The
 * title LiveData fills the edit text, and a null card id puts a close icon on the toolbar. Taps on
 * the save button and the toolbar call the view model. Text edits and soft keyboard changes flow
 * back through two InverseBindingListener fields into the view model's MutableLiveData. Dirty bits
 * drive each pass: 0x1 is the title input, 0x2 confirm visibility, 0x4 the view model and 0x8
 * one-time setup. Setting the view model refreshes both LiveData registrations.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import app.binding3.DetectableSoftKeyLayoutKt;
import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingViewModel;

public class FragmentSavingCardSettingBindingImpl extends FragmentSavingCardSettingBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Views that have ids but no binding expressions are placed at slots 4 to 7 of the bindings
     * array, where mapBindings fills them in.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.qualatro.rgra.feature.top.R.id.progress_bar, 4);
        sViewsWithIds.put(jp.co.qualatro.rgra.feature.top.R.id.scroll_view, 5);
        sViewsWithIds.put(jp.co.qualatro.rgra.feature.top.R.id.hint_text_view, 6);
        sViewsWithIds.put(jp.co.qualatro.rgra.feature.top.R.id.edit_text_label, 7);
    }
    // listeners
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;

    public FragmentSavingCardSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 3 are bound views, and 4 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentSavingCardSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, the title input and confirm visibility LiveData, are observed through
        // updateLiveDataRegistration slots 0 and 1.
        super(bindingComponent, root, 2
            , (DetectableSoftKeyLayout) bindings[0]
            , (EmojiEditText) bindings[2]
            , (FloatingActionButton) bindings[3]
            , (TextInputLayout) bindings[7]
            , (ProgressBar) bindings[4]
            , (ScrollView) bindings[5]
            , (TextView) bindings[6]
            , (Toolbar) bindings[1]
            );
        this.softKeyLayout.setTag(null);
        this.editText.setTag(null);
        this.saveButton.setTag(null);
        this.toolbar.setTag(null);
        // tags the root view with this binding
        root.setTag(2131296689, this);
        // listeners
        mClickListener3 = new IndexedClickListener(this, 3);
        mClickListener1 = new IndexedClickListener(this, 1);
        mClickListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask that executeBindings tests (0xf, 0xd, 0xc, 0xe and
                // 0x8), so this one bit refreshes every view and installs the listeners.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(SavingCardSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 sits in the masks 0xd, 0xc and 0xe. A new view model therefore re-reads the
            // title, card id and confirm flag and moves both LiveData registrations onto its
            // objects, but the setup listeners are not installed again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title LiveData and 1 is the confirm visibility LiveData, matching
        // the slots given to updateLiveDataRegistration. The casts depend on that pairing.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsConfirmVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleInput, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsConfirmVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsConfirmVisible, int fieldId) {
        // Bit 0x2 falls only within the masks 0xf and 0xe. A confirm visibility change therefore
        // re-reads that LiveData without touching the title text or the toolbar icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a LiveData change that lands mid-pass
        // sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleInputGet = null;
        SavingCardSettingViewModel viewModel = mViewModel;
        LiveData<java.lang.String> viewModelTitleInput = null;
        LiveData<java.lang.Boolean> viewModelIsConfirmVisible = null;
        Drawable CompatgetDrawableandroidxAppcompatToolbarGetContextDrawableIcClose24px = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xd covers a changed title, view model or setup. A null view model leaves
            // viewModelTitleInputGet null, and that null then clears the edit text.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.getTitleInput() : null
                    viewModelTitleInput = (viewModel != null) ? viewModel.getTitleInput() : null;
                    updateLiveDataRegistration(0, viewModelTitleInput);

                    // read viewModel.getTitleInput().getValue()
                    viewModelTitleInputGet = (viewModelTitleInput != null) ? viewModelTitleInput.getValue() : null;
            }
            if ((dirtyFlags & 0xcL) != 0) {

                        // The card id is a plain getter and is not observed, so it is re-read only
                        // when the view model or setup bit is set.
                        java.lang.Object viewModelCardId = null;
                        if (viewModel != null) {
                            // read viewModel.getCardId()
                            viewModelCardId = viewModel.getCardId();
                        }
                    boolean viewModelCardIdNull = false;
                    // read viewModel.getCardId() == null
                    viewModelCardIdNull = (viewModelCardId) == (null);
                    // 0x20 marks a null card id and 0x10 a present one. Both are set only on the
                    // local copy, not on mDirtyFlags.
                    if((dirtyFlags & 0xcL) != 0) {
                        if(viewModelCardIdNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // the close icon only when there is no card id
                        CompatgetDrawableandroidxAppcompatToolbarGetContextDrawableIcClose24px = (viewModelCardIdNull) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(toolbar.getContext(), jp.co.qualatro.rgra.feature.top.R.drawable.ic_close_24px) : (Drawable)(null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        // read viewModel != null ? viewModel.isConfirmVisible() : null
                        viewModelIsConfirmVisible = (viewModel != null) ? viewModel.isConfirmVisible() : null;
                        // Slot 1 is pointed at the current view model's confirm visibility
                        // LiveData, so later changes to it arrive as bit 0x2.
                        updateLiveDataRegistration(1, viewModelIsConfirmVisible);
                        // read viewModel.isConfirmVisible().getValue()
                        java.lang.Boolean viewModelIsConfirmVisibleGetValue = (viewModelIsConfirmVisible != null) ? viewModelIsConfirmVisible.getValue() : null;
                        ViewDataBinding.safeUnbox(viewModelIsConfirmVisibleGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.softKeyLayout, "<this>");
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Setup pass, set only by invalidateAll in this class. It installs the soft-key and
            // text callbacks, the click listeners and the length cap once.
            DetectableSoftKeyLayoutKt.bindSoftKeyListener(this.softKeyLayout, this.mSwitchCallback);
            // Caps the title at 15 characters.
            UtilsKt.setMaxLength(this.editText, 15);
            // mTextCallback runs after each text change and copies the text into titleInput. That
            // sets bit 0x1 and schedules a rebind of the edit text.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.mTextCallback);
            ViewClickCompat.setClickListenerCompat(this.saveButton, mClickListener3);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, mClickListener1);
            ToolbarUtils.setNavigationClickListener(this.toolbar, mClickListener2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for mask 0xd, so a null view model or a null title clears the edit text.
            TextViewBindingAdapter.setText(this.editText, viewModelTitleInputGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A non-null card id passes null here, which removes the navigation icon.
            this.toolbar.setNavigationIcon(CompatgetDrawableandroidxAppcompatToolbarGetContextDrawableIcClose24px);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at tap time, and each branch does nothing while it is null. Id 3
        // saves through onComplete, id 1 goes back and id 2 dismisses.
        SavingCardSettingViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onComplete();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackRequested();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDismissRequested();
                }
                break;
            }
        }
    }
    // two-way binding: writes the soft-key layout state back to the view model
    private InverseBindingListener mSwitchCallback= new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the current soft keyboard visibility into isConfirmVisible, and so back into
            // bit 0x2 through slot 1. The value is dropped when the view model or its LiveData is
            // null.
            final boolean newValue = DetectableSoftKeyLayoutKt.isSoftKeyboardVisible(softKeyLayout);

            SavingCardSettingViewModel viewModel = mViewModel;
            boolean javaLangObjectNull = false;
            javaLangObjectNull = (viewModel) != (null);
            if (javaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> confirmVisible = viewModel.isConfirmVisible();
                javaLangObjectNull = (confirmVisible) != (null);
                if (javaLangObjectNull) {
                    confirmVisible.setValue(newValue);
                }
            }
        }
    };
    // two-way binding: writes the edited text back to the view model
    private InverseBindingListener mTextCallback= new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the edit text's current string into titleInput. It does nothing when the view
            // model or that LiveData is null.
            final java.lang.String newValue = TextViewBindingAdapter.getTextString(editText);

            SavingCardSettingViewModel viewModel = mViewModel;
            boolean javaLangObjectNull = false;
            javaLangObjectNull = (viewModel) != (null);
            if (javaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> titleInput = viewModel.getTitleInput();
                javaLangObjectNull = (titleInput) != (null);
                if (javaLangObjectNull) {
                    titleInput.setValue(newValue);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
