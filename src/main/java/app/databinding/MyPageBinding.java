/*
 * Declares the binding for the my-page layout. The empty-state include, the recycler view and the
 * toolbar are public final fields. Subclasses implement the two view model setters that fill
 * mTopViewModel and mMyPageViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.qualatro.rgra.feature.top.TopViewModel;
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel;

public abstract class MyPageBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected TopViewModel mTopViewModel;
    protected MyPageViewModel mMyPageViewModel;
    public final MyPageBaseBinding mEmptyState;
    public final RecyclerView mRecyclerView;
    public final Toolbar mToolbar;

    protected MyPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout noliAppbarLayout
        , CoordinatorLayout noliContents
        , MyPageBaseBinding emptyState
        , RecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mEmptyState = emptyState;
        this.mRecyclerView = recyclerView;
        this.mToolbar = toolbar;
    }

    /**
     * Inflates the layout by its fixed id with no DataBindingComponent and casts the result.
     * attachToRoot decides whether the new view is added to root.
     */
    public static MyPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MyPageBinding) ViewDataBinding.inflateInternal(inflater, 2131493024, root, attachToRoot, null);
    }

    /**
     * Takes the TopViewModel despite the general name; the page's own model goes through
     * setMyPageViewModel.
     */
    public abstract void setViewModel(TopViewModel topViewModel);

    public abstract void setMyPageViewModel(MyPageViewModel myPageViewModel);
}
