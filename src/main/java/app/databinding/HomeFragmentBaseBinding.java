/*
 * Holds the views of a card row as final references that a concrete subclass maps and passes in,
 * plus the card's view model. The subclass implements setViewModel and stores the model in the
 * viewModel field, which getViewModel returns. bind wraps an already inflated view by asking the
 * data binding mapper for its binding. recommendLayout is itself a binding, for the included
 * recommendation row, so that row's views are reached through it rather than directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import mycard.remittance.CardViewModel;

/**
 * Base of the remittance card binding (item_my_card_remittance): the views HomeFragmentBinding
 * sets up and the CardViewModel it binds.
 */
public abstract class HomeFragmentBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final ImageView icon;
    public final CardView card;
    public final View divider;
    public final ImageView cardIcon;
    public final ImageView iconRight;
    public final ConstraintLayout clickArea;
    public final Space space;
    public final TextView accountNoText;
    public final TextView amountText;
    public final TextView recipientText;
    public final TextView subjectText;
    public final TextView subtitleText;
    public final TextView summaryText;
    public final TextView titleText;
    public final TextView valueText;
    public final GuidelineTextBinding recommendLayout;

    protected CardViewModel viewModel;

    /**
     * The argument order fixes which mapped view lands in which field, so a subclass must pass
     * them in exactly this order; two views of the same type in swapped positions would still
     * compile.
     */
    protected HomeFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, CardView card, View divider, ImageView cardIcon, ImageView iconRight, ConstraintLayout clickArea, Space space, TextView accountNoText, TextView amountText, TextView recipientText, TextView subjectText, TextView subtitleText, TextView summaryText, TextView titleText, TextView valueText, GuidelineTextBinding recommendLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.card = card;
        this.divider = divider;
        this.cardIcon = cardIcon;
        this.iconRight = iconRight;
        this.clickArea = clickArea;
        this.space = space;
        this.accountNoText = accountNoText;
        this.amountText = amountText;
        this.recipientText = recipientText;
        this.subjectText = subjectText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.recommendLayout = recommendLayout;
    }

    public abstract void setViewModel(CardViewModel viewModel);

    public CardViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds an already inflated item_my_card_remittance view.
     */
    public static HomeFragmentBaseBinding bind(View view) {
        return (HomeFragmentBaseBinding) ViewDataBinding.bind(null, view, 2131493119);
    }
}
