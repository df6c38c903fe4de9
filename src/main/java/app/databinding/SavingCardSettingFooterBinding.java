/*
 * Declares the view holder for the saving card settings footer. It holds a SavingCardActions
 * presenter that the subclass calls when the footer is tapped, and callers get it through bind on
 * an inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.top.mycardsettings.saving.SavingCardActions;

public abstract class SavingCardSettingFooterBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    /**
     * footerText is not kept as a field, so it is reachable only through the root view.
     */
    protected SavingCardSettingFooterBinding(final java.lang.Object _bindingComponent, final View _root, final int _localFieldCount
        , final TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    // variables
      protected SavingCardActions mPresenter;


    public abstract void setPresenter(SavingCardActions presenter);

    public static SavingCardSettingFooterBinding bind(View view) {
        // read only for its class-initialization side effect
        return (SavingCardSettingFooterBinding) ViewDataBinding.bind(null, view, jp.co.qualatro.rgra.feature.top.R.layout.saving_card_setting_footer);
    }
}
