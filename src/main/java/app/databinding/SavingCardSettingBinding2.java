/*
 * Binds an account settings screen made of a toolbar whose tap calls onBackRequested, a progress
 * bar and list that are shown together, and an included unavailable view that is shown instead of
 * them. Two LiveData booleans decide which side is visible: the access error is read first, and
 * the list-empty state is read only when there is no error. The included binding gets the adapter
 * as its presenter, shares this binding's lifecycle owner, and is invalidated, executed and
 * checked for pending work together with this binding.
 */
package app.databinding;

import app.binding3.ViewKt;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogSpec;
import app.dialog.ToolbarUtils;
import listeners.IndexedClickListener;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingViewModel;

public class SavingCardSettingBinding2 extends SavingCardSettingListBinding implements IndexedClickListener.OnIndexedClick {

    /**
     * Slot 4 of the five-slot bindings array receives the included "view_unavailable" layout,
     * which sits under the root at slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Bits are 0x1 access-error stream, 0x2 included binding, 0x4 list-empty stream, 0x8 adapter,
     * 0x10 view model and 0x20 full refresh. executeBindings adds 0x40 for the no-error branch and
     * 0x80 for the error branch.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback13;

    static {
        sIncludes.setIncludes(0, new String[]{"view_unavailable"}, new int[]{4}, new int[]{2131493265});
    }

    public SavingCardSettingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private SavingCardSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ProgressBar) bindings[2], (RecyclerView) bindings[3],
                (Toolbar) bindings[1], (DialogButtonBinding) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setContainedBinding(emptyState);
        root.setTag(2131296689, this);
        mCallback13 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setAdapter(DialogSpec Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x8 feeds only the 0x28 mask, so a new adapter only reaches the included binding as
            // its presenter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SavingCardSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in the 0x35 mask, so a new view model re-reads the access error and then,
            // when there is no error, the list-empty state.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        SavingCardSettingViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onBackRequested();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DialogSpec adapter = mAdapter;
        SavingCardSettingViewModel viewModel = mViewModel;
        // 0x35 is 0x20 | 0x10 | 0x4 | 0x1, so the error stream is re-read on a full refresh, on a
        // new view model, or when either stream changes, since visibility depends on both.
        long errorFlags = dirtyFlags & 0x35L;
        boolean showContent = false;
        boolean hasAccessError;
        if (errorFlags != 0L) {
            LiveData<Boolean> viewModelAccountAccessErrorBean;
            if (viewModel != null) {
                viewModelAccountAccessErrorBean = viewModel.getAccountAccessErrorBean();
            } else {
                viewModelAccountAccessErrorBean = null;
            }
            updateLiveDataRegistration(0, viewModelAccountAccessErrorBean);
            // safeUnbox turns a missing stream or a null value into false.
            hasAccessError = ViewDataBinding.safeUnbox(viewModelAccountAccessErrorBean != null ? viewModelAccountAccessErrorBean.getValue() : null);
            if (errorFlags != 0L) {
                // These derived bits live only in the local copy, not in mDirtyFlags, and they
                // pick the branch below.
                if (hasAccessError) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            hasAccessError = false;
        }
        boolean isAccountListEmpty;
        // the list state is only read when there is no access error
        if ((dirtyFlags & 0x40L) != 0L) {
            LiveData<Boolean> viewModelIsAccountListEmpty;
            if (viewModel != null) {
                viewModelIsAccountListEmpty = viewModel.isAccountListEmpty();
            } else {
                viewModelIsAccountListEmpty = null;
            }
            updateLiveDataRegistration(2, viewModelIsAccountListEmpty);
            isAccountListEmpty = ViewDataBinding.safeUnbox(viewModelIsAccountListEmpty != null ? viewModelIsAccountListEmpty.getValue() : null);
        } else {
            // With an access error this stream is not re-read and its slot 2 registration stays as
            // it was. The false value here does not matter, because the error already forces the
            // unavailable view.
            isAccountListEmpty = false;
        }
        long visibilityFlags = 0x35L & dirtyFlags;
        boolean showUnavailable;
        if (visibilityFlags != 0L) {
            // Worked example: no error and an empty list give showUnavailable true and showContent
            // false, which hides the progress bar and the list and shows the included root. An
            // error alone gives the same result without the list state being read.
            showUnavailable = hasAccessError ? true : isAccountListEmpty;
            showContent = !showUnavailable;
        } else {
            showUnavailable = false;
        }
        if (visibilityFlags != 0L) {
            ViewKt.setVisible(this.progressBar, showContent);
            ViewKt.setVisible(this.recyclerView, showContent);
            ViewKt.setVisible(this.emptyState.getRoot(), showUnavailable);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            // The listener never changes, so it is attached on a full refresh only, and the view
            // model is read when the toolbar is tapped.
            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback13);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            // Mask 0x28 is the adapter bit plus the full-refresh bit.
            this.emptyState.setPresenter(adapter);
        }
        // Runs on every pass so that pending work in the included binding is flushed in the same
        // pass.
        ViewDataBinding.executeBindingsOn(emptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, so its views are also rebound in full.
        emptyState.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slots 0 and 2 are the two LiveData booleans and slot 1 is the included binding, and a
        // true result requests a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelAccountAccessErrorBean((LiveData<Boolean>) variable, fieldId);
            }
            case 1: {
                return onChangeEmptyState((DialogButtonBinding) variable, fieldId);
            }
            case 2: {
                return onChangeViewModelIsAccountListEmpty((LiveData<Boolean>) variable, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelAccountAccessErrorBean(LiveData<Boolean> ViewModelAccountAccessErrorBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(DialogButtonBinding EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAccountListEmpty(LiveData<Boolean> ViewModelIsAccountListEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Marks 0x4, which is inside 0x35, so the error stream is re-read along with the
                // list-empty state.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
