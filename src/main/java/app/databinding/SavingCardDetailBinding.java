/*
 * Declares the typed view holder for a saving card detail row, with six exposed views plus a view
 * model variable that a concrete subclass binds to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.analysis.category.AnalysisCategoryViewModel;

public abstract class SavingCardDetailBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * Written only through the subclass's setViewModel, and both binding passes and taps read the
     * model from this field.
     */
    protected AnalysisCategoryViewModel mViewModel;
    public final TextView labelView;
    public final TextView labelView2;
    public final ImageView logoView;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView valueView2;

    protected SavingCardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelView
        , TextView labelView2
        , ImageView logoView
        , TextView titleView
        , TextView valueView
        , Space space
        , TextView valueView2
        , TextView trailingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.labelView2 = labelView2;
        this.logoView = logoView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.valueView2 = valueView2;
    }

    /**
     * Binds an existing view without a binding component, so the cast succeeds only when the
     * view's layout maps to this type.
     */
    public static SavingCardDetailBinding bindView(View view) {
        return (SavingCardDetailBinding) ViewDataBinding.bind(null, view, 2131493078);
    }

    /**
     * Returns null until setViewModel has been called, and afterwards returns whatever model was
     * last stored.
     */
    public AnalysisCategoryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(AnalysisCategoryViewModel ViewModel);

}
