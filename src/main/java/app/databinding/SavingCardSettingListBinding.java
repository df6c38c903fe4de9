/*
 * Declares the view holder for the saving card list screen. It keeps the progress bar, the
 * recycler view, the toolbar and an included DialogButtonBinding for the empty state, plus a
 * DialogSpec adapter and a SavingCardSettingViewModel variable. Callers inflate it with inflate
 * and then supply the adapter and the view model through the two setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogSpec;
import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardSettingViewModel;

public abstract class SavingCardSettingListBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * emptyState is the binding of an included layout, not a view, so its own views are reached
     * through that binding.
     */
    protected SavingCardSettingListBinding(final java.lang.Object _bindingComponent, final View _root, final int _localFieldCount
        , final ProgressBar progressBar
        , final RecyclerView recyclerView
        , final Toolbar toolbar
        , final DialogButtonBinding emptyState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyState = emptyState;
    }
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final DialogButtonBinding emptyState;
    // variables
      protected DialogSpec mAdapter;
      protected SavingCardSettingViewModel mViewModel;


    public abstract void setAdapter(DialogSpec adapter);

    public abstract void setViewModel(SavingCardSettingViewModel viewModel);

    /**
     * The trailing null means no DataBindingComponent is supplied for this inflation.
     */
    public static SavingCardSettingListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // read only for its class-initialization side effect
        return (SavingCardSettingListBinding) ViewDataBinding.inflateInternal(inflater, jp.co.qualatro.rgra.feature.top.R.layout.saving_card_setting_list, root, attachToRoot, null);
    }
}
