/*
 * Abstract base for the store-search map screen. It holds the app bar, floating action button,
 * MapView, title text, RecyclerView and toolbar as public final fields, plus a protected
 * StoreSearchMapViewModel. inflate builds the layout through ViewDataBinding.inflateInternal with
 * a fixed layout id and casts the result, so callers get the generated subclass. The view model is
 * supplied afterwards through setMapViewModel.
 */
package app.storesearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.qualatro.rgra.feature.inquiry.storesearch.map.StoreSearchMapViewModel;

public abstract class StoreSearchMapBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Set by setMapViewModel in the subclass and read when a click arrives, so until it is set,
     * clicks on the bound views do nothing.
     */
    protected StoreSearchMapViewModel mapViewModel;

    /**
     * The subclass casts each mapped slot to the type at its position here, so reordering these
     * parameters means reordering those casts as well.
     */
    protected StoreSearchMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CollapsingToolbarLayout collapsingToolbar
        , FloatingActionButton fab
        , CoordinatorLayout constraintLayout
        , MapView mapView
        , TextView titleText
        , RecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.fab = fab;
        this.mapView = mapView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Inflate and bind to new root, optionally attach to parent.
     *
     */
    @NonNull
    public static StoreSearchMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the value read here is not used
        // Inflates a fixed layout resource and casts the result. Passing null uses no custom
        // DataBindingComponent.
        return (StoreSearchMapBinding) ViewDataBinding.inflateInternal(inflater, 2131493068, root, attachToRoot, null);
    }

    public abstract void setMapViewModel(@Nullable StoreSearchMapViewModel viewModel);
}
