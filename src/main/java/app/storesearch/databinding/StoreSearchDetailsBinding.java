/*
 * Abstract binding for the store search details layout. It keeps the app bar, map view, toolbar
 * and recycler view as public fields, plus a view model that subclasses set.
 */
package app.storesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.co.qualatro.rgra.feature.inquiry.storesearch.details.StoreSearchDetailsViewModel;

public abstract class StoreSearchDetailsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * The implementation turns on dragging for this AppBarLayout.
     */
    public final AppBarLayout dragMapLayout;

    public final MapView mapView;

    public final Toolbar toolbar;

    public final RecyclerView recyclerView;

    /**
     * Assigned by the subclass's setViewModel and read when a click is dispatched.
     */
    protected StoreSearchDetailsViewModel viewModel;

    /**
     * Implemented to store the model, set a dirty bit and request a rebind.
     */
    public abstract void setViewModel(StoreSearchDetailsViewModel storeSearchDetailsViewModel);

    /**
     * The collapsing toolbar and coordinator layout parameters are accepted but not stored, so
     * callers cannot reach them through this binding.
     */
    protected StoreSearchDetailsBinding(Object obj, View view, int localFieldCount, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout, MapView mapView, RecyclerView recyclerView, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.dragMapLayout = appBarLayout;
        this.mapView = mapView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public static StoreSearchDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Static read kept for its class initialization side effect.
        // Uses the caller's parent and attachToRoot, unlike the inquiry bindings, which inflate
        // detached.
        return (StoreSearchDetailsBinding) ViewDataBinding.inflateInternal(inflater, 2131493066, root, attachToRoot, null);
    }
}
