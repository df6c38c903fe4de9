/*
 * Drives a keyword search screen from a StoreSearchKeywordViewModel. setViewModel stores the model
 * and requests a rebind. executeBindings reads the model's getHasItems() LiveData and registers it
 * in local slot 0, so its changes set dirty bit 0x1 through onFieldChange; it then shows the hint
 * text and the keyword list opposite to each other. On full invalidation it installs a click
 * listener on the empty text that calls navigateBack, plus an editor-action dispatcher on the
 * keyword input. _internalCallbackOnTextChanged forwards text to loadAction.
 */
package app.storesearch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding3.ViewKt;
import app.dialog.EditorActionDispatcher;
import app.dialog.SearchEditorCallback;
import app.dialog.ViewClickCompat;
import listeners.IndexedClickListener;
import app.generated.callback.TextChangeHandler;

import jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword.StoreSearchKeywordViewModel;

public class StoreSearchKeywordBindingImpl extends StoreSearchKeywordBinding implements TextChangeHandler.TextChangeCallback, IndexedClickListener.OnIndexedClick {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297323, 5);
        sViewsWithIds.put(2131297320, 6);
    }
    // 0x1: viewModel.showList, 0x2: viewModel, 0x4: everything
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final SearchEditorCallback mCallback2;
    private final View.OnClickListener mCallback1;

    public StoreSearchKeywordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private StoreSearchKeywordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single LiveData slot registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[6]
            , (ConstraintLayout) bindings[5]
            );
        this.emptyText.setTag(null);
        this.hintText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.keywordList.setTag(null);
        this.keywordInput.setTag(null);
        root.setTag(2131296689, this);
        // Callback ids 1 and 2 are handed back as sourceId; neither handler below branches on it.
        this.mCallback2 = new TextChangeHandler(this, 1);
        this.mCallback1 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slot 0 is the only observed field; any other slot id returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowList((LiveData<Boolean>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowList(LiveData<Boolean> viewModelShowList, int fieldId) {
        // 0 is the id for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that this change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StoreSearchKeywordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreSearchKeywordViewModel viewModel = this.viewModel;
        boolean viewModelShowListInverse = false;
        boolean viewModelShowListGetValue;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> viewModelShowList = null;
            if (viewModel != null) {
                // read viewModel.showList
                viewModelShowList = viewModel.getHasItems();
            }
            // Re-registering on every pass moves the observation to whichever LiveData the current
            // model returns, and passing null when there is no model drops the old registration.
            updateLiveDataRegistration(0, viewModelShowList);

            // read viewModel.showList.getValue()
            viewModelShowListGetValue = safeUnbox(viewModelShowList != null ? viewModelShowList.getValue() : null);
            // read !viewModel.showList.getValue()
            viewModelShowListInverse = safeUnbox(!viewModelShowListGetValue);
        } else {
            // Needed because the variable has no initializer and Java requires it to be assigned
            // before the read below; that read only runs under the same 0x7 mask.
            viewModelShowListGetValue = false;
        }
        // Listeners are attached only when the everything bit 0x4 is set, which after construction
        // happens only through invalidateAll, so a new view model does not reinstall them.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewClickCompat.setClickListenerCompat(this.emptyText, mCallback1);
            EditText androidTextViewSetOnEditorActionListenerAtTextViewAndroid = this.keywordInput;
            SearchEditorCallback mCallback2TextViewAndroidSetOnEditorActionListener = mCallback2;
            androidTextViewSetOnEditorActionListenerAtTextViewAndroid.setOnEditorActionListener(new EditorActionDispatcher(null, null, null, mCallback2TextViewAndroidSetOnEditorActionListener, null, null, null, null));
        }
        // Example: if hasItems holds true, the list is shown and the hint hidden. If it holds
        // false or null, or there is no model at all, the value unboxes to false, so the hint is
        // shown and the list hidden.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewKt.setVisible(this.hintText, viewModelShowListInverse);
            ViewKt.setVisible(this.keywordList, viewModelShowListGetValue);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        StoreSearchKeywordViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The click source is ignored: any click routed here navigates back when a model is set.
        if (viewModelJavaLangObjectNull) {
            viewModel.navigateBack();
        }
    }
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence callbackArg_0) {
        StoreSearchKeywordViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        CharSequence callbackArg_0_1 = callbackArg_0;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the typed text is dropped, not stored.
        if (viewModelJavaLangObjectNull) {
            viewModel.loadAction(callbackArg_0_1);
        }
    }
}
