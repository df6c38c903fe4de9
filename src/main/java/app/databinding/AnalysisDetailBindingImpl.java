/*
 * Binds an analysis detail view model to the toolbar and forwards it into an included header
 * binding. The header binding is tracked under local field 0 and the view model's title LiveData
 * under local field 1; their changes set bits 0x1 and 0x2, setViewModel sets 0x4 and a full
 * invalidation sets 0x8. executeBindings reads the title, hands the view model to the header and
 * then runs the header's own pending bindings. The lifecycle owner, invalidation and pending
 * checks are passed on to the header in the same way.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import listeners.IndexedClickListener;
import app.dialog.ToolbarUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailViewModel;

public class AnalysisDetailBindingImpl extends AnalysisDetailBinding implements IndexedClickListener.OnIndexedClick {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // Seven binding slots; the view in slot 2 hosts an include whose binding lands in slot 3.
        includes = new IncludedLayouts(7);
        includes.setIncludes(2
            , new String[] {"view_analysis_details_header"}
            , new int[] {3}
            , new int[] {2131493239});
        viewIds = new SparseIntArray();
        viewIds.put(2131296892, 4);
        viewIds.put(2131296485, 5);
        viewIds.put(2131297199, 6);
    }
    private final View.OnClickListener mCallback;

    private long dirtyFlags = -1L;
    public AnalysisDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private AnalysisDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots for the header binding and the title
        // LiveData.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[5]
            , (CollapsingToolbarLayout) bindings[2]
            , (AnalysisDetailBinding2) bindings[3]
            , (CoordinatorLayout) bindings[4]
            , (ViewPager2) bindings[6]
            , (Toolbar) bindings[1]
            );
        this.collapsingToolbar.setTag(null);
        // Links the header to this binding, so a rebind the header requests is handled through
        // this one.
        this.setContainedBinding(this.header);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(2131296689, this);
        this.mCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so that its own LiveData observers become
        // active.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets the variable value for viewModel to the new value.
     */
    @Override
    public void setViewModel(AnalysisDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the observer slots, 0 for the header and 1 for the title
        // LiveData; any other id is ignored.
        switch(localFieldId) {
            case 0 :
                return onChangeHeader((AnalysisDetailBinding2) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(AnalysisDetailBinding2 Header, int fieldId) {
        // Only field id 0, a change of the whole object, marks the header bit; property-specific
        // ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int clickRoot, android.view.View clickSource) {
        // localize variables for thread safety
        AnalysisDetailViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A navigation click calls triggerClose on the current view model and does nothing while
        // none is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.triggerClose();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        AnalysisDetailViewModel viewModel = mViewModel;
        LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String analysisDetailViewModelTitleValue = null;

        // Mask 0xe covers the title, view model and full-bind bits: when only the title emits, 0x2
        // & 0xe is non-zero and the toolbar text is refreshed, while 0x2 & 0xc is zero, so the
        // header keeps its view model.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.getTitle()
            viewModelTitle = ((viewModel) != null) ? viewModel.getTitle() : null;
            // Moves the slot-1 observer onto the current title LiveData; a null view model clears
            // the slot and leaves the title null.
            updateLiveDataRegistration(1, viewModelTitle);

            if (viewModelTitle != null) {
                // read viewModel.getTitle().getValue()
                analysisDetailViewModelTitleValue = viewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.header.setViewModel(viewModel);
        }
        // The navigation listener is set only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            ToolbarUtils.setNavigationClickListener(this.toolbar, mCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.toolbar.setTitle(analysisDetailViewModelTitleValue);
        }
        // Runs on every pass, so the header's pending work is flushed together with this
        // binding's, even when none of this binding's bits were set.
        ViewDataBinding.executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts as pending work here.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        // Invalidating the header too keeps a full rebind from leaving its views stale.
        header.invalidateAll();
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
