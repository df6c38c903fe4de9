/*
 * Binds the remittance-limit top screen to RemittanceLimitTopViewModel through two observed
 * LiveData values. isSuccess enables limitText, and getLimitText supplies the text shown in
 * amountText. onFieldChange turns a LiveData change into a dirty bit; executeBindings reads the
 * flags under the lock, re-reads only the values whose bits are set and updates only the views
 * that depend on them. Clicks go through IndexedClickListener to onIndexedClick: limitText calls
 * emitClose and the toolbar calls emitNavigate. Both are attached only in the pass after
 * invalidateAll.
 */
package app.selbetra;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dialog.ToolbarUtils;

import app.helpers.UtilsKt;

import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopViewModel;

import listeners.IndexedClickListener;

public class RemittanceLimitTopBindingImpl extends RemittanceLimitTopBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Maps eleven view ids to slots 4 to 14 of the fifteen-slot bindings array; slots 0 to 3 come
     * from binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    // listeners
    @NonNull
    private final View.OnClickListener nextClickListener;
    @NonNull
    private final View.OnClickListener submitClickListener;

    // other fields
    private long dirtyFlags = -1L;

    public RemittanceLimitTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private RemittanceLimitTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 is isSuccess and slot 1 the limit text, matching
        // updateLiveDataRegistration(0) and (1) below.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (Guideline) bindings[10],
                (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[11],
                (TextView) bindings[8], (TextView) bindings[2], (Toolbar) bindings[1], (View) bindings[12], (View) bindings[7]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.amountText.setTag(null);
        this.limitText.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        // Index 2 makes onIndexedClick call emitClose; this listener is attached to limitText.
        this.nextClickListener = new IndexedClickListener(this, 2);
        // Index 1 makes onIndexedClick call emitNavigate; this listener is attached to the
        // toolbar.
        this.submitClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Local field 0 is isSuccess (bit 0x1) and 1 is the limit text (bit 0x2); any other id is
        // not observed and returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LiveData limitTextObj = (LiveData) object;
            // fieldId 0 means the whole value changed
            if (fieldId == 0) {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                    result = true;
                }
            }
            return result;
        }
        LiveData isSuccess = (LiveData) object;
        // Same rule for isSuccess: only a whole-value change marks 0x1 and reports true.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                result = true;
            }
        }
        return result;
    }

    @Override
    public void setViewModel(@Nullable RemittanceLimitTopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is inside both 0xd and 0xe, so a new view model makes the next pass re-read and
            // re-register both LiveData values.
            dirtyFlags |= 0x4L;
        }
        super.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside every mask, so this pass rebinds both values and attaches the
            // listeners.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onIndexedClick(int index, View view) {
        if (index != 1) {
            if (index == 2) {
                RemittanceLimitTopViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitClose();
                }
            }
        } else {
            RemittanceLimitTopViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.emitNavigate();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean isLoaded;
        RemittanceLimitTopViewModel viewModel = this.viewModel;
        AppString limitText = null;
        // 0xf covers all four bits; with none set both values keep their defaults and no view is
        // touched.
        if ((dirtyFlags & 0xfL) != 0L) {

            // 0xd is 0x8, 0x4 and 0x1. Example: isSuccess emits, onFieldChange sets 0x1; 0x1 & 0xd
            // is nonzero, so isSuccess is read and limitText updated, while 0x1 & 0xe is 0 and
            // amountText keeps its text.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<Boolean> isSuccess = viewModel != null ? viewModel.isSuccess() : null;
                // Registers the observer on the current LiveData; a null view model passes null,
                // which stops observing the old one.
                updateLiveDataRegistration(0, isSuccess);
                // safeUnbox turns a null Boolean into false, so with no view model or no value yet
                // limitText stays disabled.
                isLoaded = ViewDataBinding.safeUnbox(isSuccess != null ? isSuccess.getValue() : null);
            } else {
                isLoaded = false;
            }

            // 0xe is 0x8, 0x4 and 0x2: invalidation, a new view model or a limit-text change.
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData<AppString> limitTextObj = viewModel != null ? viewModel.getLimitText() : null;
                updateLiveDataRegistration(1, limitTextObj);
                // Null when the view model or its value is missing; that null is passed on to
                // setAppText.
                limitText = limitTextObj != null ? limitTextObj.getValue() : null;
            }
        } else {
            isLoaded = false;
        }

        // The view model's limit text is displayed in amountText; the view named limitText only
        // has its enabled state bound.
        if ((dirtyFlags & 0xeL) != 0L) {
            UtilsKt.setAppText(this.amountText, limitText);
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            this.limitText.setEnabled(isLoaded);
        }

        // Attached only after invalidateAll; the listeners read this.viewModel at click time, so a
        // new view model does not need them attached again.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.limitText.setOnClickListener(this.nextClickListener);
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.submitClickListener);
        }
    }

    static {
        // Slot numbers must match the casts in the private constructor; a wrong slot fails the
        // cast when the binding is built.
        SparseIntArray intArray = new SparseIntArray();
        sViewsWithIds = intArray;
        intArray.put(2131296656, 4);
        intArray.put(2131296873, 5);
        intArray.put(2131296874, 6);
        intArray.put(2131297666, 7);
        intArray.put(2131297596, 8);
        intArray.put(2131297554, 9);
        intArray.put(2131296875, 10);
        intArray.put(2131297561, 11);
        intArray.put(2131297665, 12);
        intArray.put(2131297496, 13);
        intArray.put(2131297497, 14);
    }
}
