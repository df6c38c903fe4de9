/*
 * Declares the typed binding for a screen with a toolbar and a recycler view, plus the view model
 * slot that a concrete subclass fills through setViewModel. The static factory inflates the layout
 * and returns whichever binding the data-binding runtime creates for it.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.qualatro.rgra.feature.settings.cardusagesettings.CardUsageSettingsViewModel;

public abstract class CardUsageSettingsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected CardUsageSettingsViewModel viewModel;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected CardUsageSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static CardUsageSettingsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to its own hierarchy.
        return (CardUsageSettingsBinding) ViewDataBinding.inflateInternal(inflater, 2131492898, null, false, null);
    }

    public abstract void setViewModel(CardUsageSettingsViewModel ViewModel);
}
