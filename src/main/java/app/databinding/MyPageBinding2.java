/*
 * Binds a page with a swipe-refresh layout, a toolbar and an included empty-state layout to two
 * models. The top model's demo flag hides the toolbar menu items, and the page model's
 * contentShown LiveData is bound both ways to the refresh indicator. Setters and the LiveData
 * callback set bits in mDirtyFlags: 0x1 include, 0x2 contentShown, 0x4 top model, 0x8 page model,
 * 0x10 full rebind. executeBindings takes these bits and updates only the affected views. The
 * refresh gesture and the toolbar navigation click call the page model, and do nothing while it is
 * null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.SwipeRefreshLayoutKt;
import listeners.IndexedClickListener;
import callbacks.RefreshCallback;
import app.dialog.ToolbarUtils;
import jp.co.qualatro.rgra.BR;
import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel;

public class MyPageBinding2 extends MyPageBinding implements RefreshCallback.RefreshHandler, IndexedClickListener.OnIndexedClick {

    /**
     * The header layout is included inside slot 2 and fills slot 4, which becomes the
     * MyPageBaseBinding passed to the super constructor; views with only an id take slots 5 to 7
     * of 8.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final SwipeRefreshLayout mboundView1;
    @Nullable
    private final View.OnClickListener mOnClickListener1;
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener1;
    /**
     * This is the reverse half of the two-way binding. It reads whether mboundView1 is refreshing
     * and writes that into contentShown, and does nothing while the page model or its LiveData is
     * null. While slot 1 observes that LiveData, the write sets 0x2 and schedules a pass that
     * pushes the same value back to the layout.
     */
    @NonNull
    private InverseBindingListener mCallback2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isRefreshing = SwipeRefreshLayoutKt.isRefreshing(mboundView1);
            MyPageViewModel myPageViewModel = mMyPageViewModel;
            boolean myPageViewModelHasData = (myPageViewModel != null);
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> myPageViewModelContentShown = null;
            if (myPageViewModelHasData) {
                myPageViewModelContentShown = myPageViewModel.getContentShown();
                boolean myPageViewModelContentShownHasData = (myPageViewModelContentShown != null);
                if (myPageViewModelContentShownHasData) {
                    myPageViewModelContentShown.setValue(isRefreshing);
                }
            }
        }
    };
    /**
     * Guarded by synchronized(this); invalidateAll in the constructor replaces the all-ones start
     * value with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[]{"view_my_page_header"},
                new int[]{4}, new int[]{R.layout.view_my_page_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.pageRecyclerView, 7);
    }

    public MyPageBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MyPageBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 2 matches id 0 (empty-state include) and id 1 (contentShown) in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
                , (MyPageBaseBinding) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.mboundView1 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3];
        this.mboundView1.setTag(null);
        this.mToolbar.setTag(null);
        setContainedBinding(this.mEmptyState);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]).setTag(null);
        root.setTag(2131296689, this);
        // listeners
        this.mOnRefreshListener1 = new RefreshCallback(this, 2);
        this.mOnClickListener1 = new IndexedClickListener(this, 1);
        // Runs after both listeners exist, because only the 0x10 bit set here makes
        // executeBindings attach them.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only the demo flag reads the top model, so setting it marks 0x4, which reaches just the
     * toolbar-menu section.
     */
    @Override
    public void setViewModel(@Nullable jp.co.qualatro.rgra.feature.top.TopViewModel viewModel) {
        this.mTopViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Marks 0x8, which re-reads contentShown and moves the slot-1 observer to the new model's
     * LiveData.
     */
    @Override
    public void setMyPageViewModel(@Nullable jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel myPageViewModel) {
        this.mMyPageViewModel = myPageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * A null page model makes the refresh gesture a no-op.
     */
    @Override
    public final void handleRefresh(int sourceId) {
        // myPageViewModel != null
        boolean myPageViewModelJavaLangObjectNull = false;
        // myPageViewModel
        jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel myPageViewModel = mMyPageViewModel;


        myPageViewModelJavaLangObjectNull = (myPageViewModel) != (null);
        if (myPageViewModelJavaLangObjectNull) {


            myPageViewModel.onRefresh();
        }
    }

    /**
     * The one listener that reaches here is attached as the toolbar navigation click.
     */
    @Override
    public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
        // myPageViewModel != null
        boolean myPageViewModelJavaLangObjectNull = false;
        // myPageViewModel
        jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel myPageViewModel = mMyPageViewModel;


        myPageViewModelJavaLangObjectNull = (myPageViewModel) != (null);
        if (myPageViewModelJavaLangObjectNull) {


            myPageViewModel.emitPageEvent();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once, so every section in this pass sees the same pair even if a
        // setter runs at the same time.
        jp.co.qualatro.rgra.feature.top.TopViewModel viewModel = mTopViewModel;
        jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel myPageViewModel = mMyPageViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> myPageViewModelContentShown = null;
        boolean myPageViewModelContentShownGetValue = false;
        boolean viewModelDemoNot = false;
        boolean viewModelDemo = false;
        java.lang.Boolean myPageViewModelContentShownAndroidxLifecycleLiveDataBoolean = null;

        // With no top model, viewModelDemo stays false and its negation is true, so the menu items
        // are shown.
        if ((dirtyFlags & 0x14L) != 0) {


            if (viewModel != null) {
                // read viewModel.demo
                viewModelDemo = viewModel.isDemo();
            }

            // read !viewModel.demo
            viewModelDemoNot = !viewModelDemo;
        }
        // A null model, LiveData or value unboxes to false, which stops the refresh indicator.
        if ((dirtyFlags & 0x1aL) != 0) {


            if (myPageViewModel != null) {
                // read myPageViewModel.contentShown
                myPageViewModelContentShown = myPageViewModel.getContentShown();
            }
            updateLiveDataRegistration(1, myPageViewModelContentShown);


            if (myPageViewModelContentShown != null) {
                // read myPageViewModel.contentShown.getValue()
                myPageViewModelContentShownAndroidxLifecycleLiveDataBoolean = myPageViewModelContentShown.getValue();
            }


            // read safeUnbox(myPageViewModel.contentShown.getValue())
            myPageViewModelContentShownGetValue = androidx.databinding.ViewDataBinding.safeUnbox(myPageViewModelContentShownAndroidxLifecycleLiveDataBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            SwipeRefreshLayoutKt.setRefreshing(this.mboundView1, myPageViewModelContentShownGetValue);
        }
        // The refresh listener and mCallback2 are handed over once per full rebind. Both read
        // mMyPageViewModel when they are called, so a model change needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            SwipeRefreshLayoutKt.bindOnRefreshListener(this.mboundView1, mOnRefreshListener1, mCallback2);
            ToolbarUtils.setNavigationClickListener(this.mToolbar, mOnClickListener1);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            ToolbarUtils.setMenuItemsVisible(this.mToolbar, viewModelDemoNot);
        }
        // Flushes the include in the same pass, after this binding's own views are updated.
        executeBindingsOn(mEmptyState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, because executeBindings flushes it.
        if (mEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigning 0x10 is enough because each mask tested in executeBindings (0x14, 0x1a and 0x10)
     * contains it. The include is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        mEmptyState.invalidateAll();
        requestRebind();
    }

    /**
     * Slot 0 is the empty-state include and slot 1 the contentShown LiveData. Their handlers set
     * 0x1 and 0x2, and only for BR._all.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyState((MyPageBaseBinding) object, fieldId);
            case 1:
                return onChangeMyPageViewModelContentShown((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyState(MyPageBaseBinding EmptyState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMyPageViewModelContentShown(androidx.lifecycle.MutableLiveData<java.lang.Boolean> MyPageViewModelContentShown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
