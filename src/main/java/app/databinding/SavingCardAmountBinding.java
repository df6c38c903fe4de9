/*
 * Declares the typed view holder for a saving card amount row. It exposes three text views and the
 * item, label and view model variables, which a concrete subclass turns into view updates through
 * its setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardActions;
import jp.co.qualatro.rgra.mpp.domain.Account;

public abstract class SavingCardAmountBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    protected String mLabel;
    protected Account mItem;
    protected SavingCardActions mViewModel;
    public final TextView label;
    public final TextView labelView3;
    public final TextView labelView4;

    protected SavingCardAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        , TextView labelView
        , TextView labelView2
        , TextView labelView3
        , TextView labelView4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.labelView3 = labelView3;
        this.labelView4 = labelView4;
    }

    /**
     * Binds an already inflated view with no binding component and casts the result, so the cast
     * holds only when the view's layout maps to this binding type.
     */
    public static SavingCardAmountBinding bindView(View view) {
        return (SavingCardAmountBinding) ViewDataBinding.bind(null, view, 2131493135);
    }

    public abstract void setItem(Account Item);

    public abstract void setLabel(String Label);

    public abstract void setViewModel(SavingCardActions ViewModel);

}
