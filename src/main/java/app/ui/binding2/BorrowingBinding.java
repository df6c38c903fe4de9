package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.qualatro.rgra.feature.borrowing.BorrowingViewModel;

/**
 * Base for the borrowing screen binding. setViewModel implementations must mark the binding dirty,
 * so that the next rebind reads the new model.
 */
public abstract class BorrowingBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @Bindable
    protected BorrowingViewModel viewModel;

    @NonNull
    public final Button button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    protected BorrowingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        , ConstraintLayout parent
        , RecyclerView recyclerView
        , View space
        , SwipeRefreshLayout swipeRefresh
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BorrowingBinding inflate(@NonNull LayoutInflater inflater) {
        // static read from the data binding utility; the value is not used
        // No parent is given and attachToRoot is false, so the returned root is detached. The
        // caller must add it to a view hierarchy itself.
        return inflateInternal(inflater, 2131492897, null, false, null);
    }

    public abstract void setViewModel(@Nullable BorrowingViewModel viewModel);

}
