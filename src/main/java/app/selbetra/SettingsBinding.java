/*
 * Abstract binding for the settings screen, exposing a RecyclerView, a SwipeRefreshLayout and a
 * toolbar, and holding the SettingsViewModel. The subclass drives the refresh spinner from the
 * view model and sends refresh and toolbar events to it. inflate creates the concrete binding, and
 * setViewModel supplies the view model.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.qualatro.rgra.feature.settings.top.SettingsViewModel;

public abstract class SettingsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    // variable
    protected SettingsViewModel viewModel;

    @NonNull
    // views
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    protected SettingsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false; the caller attaches the root.
        return (SettingsBinding) ViewDataBinding.inflateInternal(inflater, 2131492930, null, false, null);
    }

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}
