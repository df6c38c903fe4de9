/*
 * Declares the views of a top screen layout (app bar, list, swipe-refresh container, title and
 * toolbar) and two view model slots, TopViewModel and HomeViewModel, whose setters a subclass
 * supplies. inflate builds the fixed layout with no binding component and returns it typed as this
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.qualatro.rgra.feature.top.TopViewModel;
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel;

public abstract class TopBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final AppBarLayout appBar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView titleText;

    public final Toolbar toolbar;

    /**
     * Both view models are null until their setters run; the subclass reads them while binding and
     * on refresh.
     */
    protected HomeViewModel homeViewModel;

    protected TopViewModel viewModel;

    /**
     * Arguments come in the order the subclass casts them from its mapped view array.
     */
    protected TopBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar2, CoordinatorLayout coordinator, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefresh2, TextView titleText2, Toolbar toolbar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar2;
        this.recyclerView = recyclerView2;
        this.swipeRefresh = swipeRefresh2;
        this.titleText = titleText2;
        this.toolbar = toolbar2;
    }

    public abstract void setHomeViewModel(HomeViewModel homeViewModel2);

    public abstract void setViewModel(TopViewModel topViewModel);

    public static TopBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // value unused
        // Inflates the fixed layout with no binding component. The result is cast, so that layout
        // must bind to a subclass of this type.
        return (TopBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131493005, root, attachToRoot, null);
    }
}
