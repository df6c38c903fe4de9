/*
 * Abstract binding for the licenses screen, exposing a RecyclerView and a toolbar and holding the
 * LicensesViewModel used for back navigation. inflate creates the concrete binding, and
 * setViewModel supplies the view model that the toolbar click reaches.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.feature.settings.licenses.LicensesViewModel;

public abstract class LicensesBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    // variable
    protected LicensesViewModel viewModel;

    @NonNull
    // views
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    protected LicensesBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static LicensesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller adds the root.
        return (LicensesBinding) ViewDataBinding.inflateInternal(inflater, 2131492912, null, false, null);
    }

    public abstract void setViewModel(@Nullable LicensesViewModel viewModel);

    /**
     * Returns whatever was last set, which may be null.
     */
    public LicensesViewModel getViewModel() {
        return viewModel;
    }
}
