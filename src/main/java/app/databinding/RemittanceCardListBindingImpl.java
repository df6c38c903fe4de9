/*
 * Drives a card list screen from one boolean LiveData on the view model. When it holds true, the
 * included unavailable view is shown and the progress bar and list are hidden; otherwise the
 * reverse. The dialog spec goes to the included binding as its presenter, and a toolbar tap calls
 * the view model's close action. Dirty bits are 0x1 LiveData value, 0x2 included binding, 0x4
 * item, 0x8 view model and 0x10 full refresh. The included binding shares this binding's lifecycle
 * owner, invalidation and pending state, and is flushed at the end of every executeBindings pass.
 */
package app.databinding;

import app.binding3.ViewKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import listeners.IndexedClickListener;
import app.dialog.DialogSpec;
import app.dialog.ToolbarUtils;

import jp.co.qualatro.rgra.feature.top.mycardsettings.remittance.RemittanceCardSettingViewModel;

@SuppressWarnings("unchecked")
public class RemittanceCardListBindingImpl extends RemittanceCardListBinding
    implements IndexedClickListener.OnIndexedClick {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root (index 0) holds one include whose binding lands at index 4 of the bindings
        // array.
        sIncludes.setIncludes(0, new String[] {"view_unavailable"}, new int[] {4}, new int[] {2131493265});
        sViewsWithIds = null;
    }
    // click listeners
    private final View.OnClickListener mCallback4;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RemittanceCardListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RemittanceCardListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Two local field slots: 0 for the observed LiveData and 1 for the included binding.
        super(bindingComponent, root, 2
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            , (DialogButtonBinding) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        // Marks the included binding as contained by this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.unavailableView);
        root.setTag(2131296689, this);
        mCallback4 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding observes its LiveData with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.unavailableView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change waiting only in the included binding still counts as pending here.
        if (unavailableView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Invalidating this binding also invalidates the child, so a full refresh redraws the
        // included view too.
        unavailableView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds whichever LiveData was last registered from the view model; a
                // change to its value sets bit 0x1.
                return onChangeViewModelCloses((LiveData<Boolean>) object, (int) fieldId);
            case 1:
                return onChangeUnavailableView((DialogButtonBinding) object, (int) fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCloses(LiveData<Boolean> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUnavailableView(DialogButtonBinding UnavailableView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(DialogSpec Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setViewModel(RemittanceCardSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    /**
     * Only the toolbar uses this listener, and every source id leads to onClose when a view model
     * is set.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel
        RemittanceCardSettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClose();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean visibleNotViewModelClosesGetValue = false;
        boolean viewModelClosesGetValue = false;

        // localize variables for thread safety
        // viewModel.closes
        LiveData<Boolean> viewModelCloses = null;
        // viewModel
        RemittanceCardSettingViewModel viewModel = mViewModel;
        // item
        DialogSpec item = mItem;

        // Mask 0x19 means the LiveData value changed, the view model was replaced, or a full
        // refresh is due.
        if ((dirtyFlags & 0x19L) != 0) {

            if (viewModel != null) {
                viewModelCloses = viewModel.getCanSetMyCard();
            }
            // Without a view model the LiveData stays null, and registering null in slot 0 drops
            // the earlier observer.
            updateLiveDataRegistration(0, viewModelCloses);

            // read ViewDataBinding.safeUnbox(viewModel.closes.getValue())
            viewModelClosesGetValue = ViewDataBinding.safeUnbox(
                    viewModelCloses != null ? viewModelCloses.getValue() : null);
            // read !ViewDataBinding.safeUnbox(viewModel.closes.getValue())
            visibleNotViewModelClosesGetValue = ViewDataBinding.safeUnbox(!viewModelClosesGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewKt.setVisible(this.progressBar, visibleNotViewModelClosesGetValue);
            ViewKt.setVisible(this.recyclerView, visibleNotViewModelClosesGetValue);
            ViewKt.setVisible(this.unavailableView.getRoot(), viewModelClosesGetValue);
        }
        // The toolbar listener is installed only on a full refresh, and the helper debounces it.
        if ((dirtyFlags & 0x10L) != 0) {

            ToolbarUtils.setOnClickListenerDebounced(this.toolbar, this.mCallback4);
        }
        // Mask 0x14 means the item changed or a full refresh is due. A null item is handed to the
        // included binding as is.
        if ((dirtyFlags & 0x14L) != 0) {

            this.unavailableView.setPresenter(item);
        }
        // Runs the included binding's pending work after setPresenter, so it draws with the new
        // presenter in the same pass.
        ViewDataBinding.executeBindingsOn(this.unavailableView);
    }
    /*flag mapping
        flag 0 (0x1L): viewModel.closes
        flag 1 (0x2L): unavailableView
        flag 2 (0x4L): item
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll()
    flag mapping end*/
}
