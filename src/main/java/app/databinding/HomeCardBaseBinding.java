/*
 * Declares the view fields of a card layout and a SavingDepositViewModel slot for subclasses to
 * bind. The constructor hands the binding component, root and observed-field count to the base
 * class and stores the views the class keeps. bind attaches an existing view to its binding, and
 * setViewModel is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.mycard.binding.SavingDepositViewModel;

public abstract class HomeCardBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView amountText;

    public final CardView card;

    public final ConstraintLayout container;

    public final Group contentGroup;

    public final TextView dateText;

    public final ImageView icon;

    public final ImageView iconBadge;

    public final ImageView iconLeft;

    public final ImageView iconRight;

    /**
     * Binding of an included layout rather than a plain view.
     */
    public final GuidelineTextBinding itemBinding;

    public final TextView noteText;

    public final ProgressBar progress;

    /**
     * Also the binding of an included layout, typed ErrorViewBinding.
     */
    public final ErrorViewBinding recommendLayout;

    public final TextView statusText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null before the first
     * set.
     */
    protected SavingDepositViewModel viewModel;

    /**
     * Arguments come in the order the subclass casts them from its mapped view array;
     * _localFieldCount is passed to the base class unchanged.
     */
    protected HomeCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon2, CardView card2, View divider, ErrorViewBinding recommendLayout2, Group contentGroup2, ImageView iconLeft2, ImageView iconRight2, ImageView badge, ImageView iconBadge2, ConstraintLayout container2, ProgressBar progress2, TextView titleText2, TextView description, TextView subtitleText2, TextView dateText2, TextView captionText, TextView amountText2, TextView statusText2, TextView optionText, TextView noteText2, GuidelineTextBinding itemBinding2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon2;
        this.card = card2;
        this.recommendLayout = recommendLayout2;
        this.contentGroup = contentGroup2;
        this.iconLeft = iconLeft2;
        this.iconRight = iconRight2;
        this.iconBadge = iconBadge2;
        this.container = container2;
        this.progress = progress2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.dateText = dateText2;
        this.amountText = amountText2;
        this.statusText = statusText2;
        this.noteText = noteText2;
        this.itemBinding = itemBinding2;
    }

    public static HomeCardBaseBinding bind(View view) {
        // value unused
        // Binds an already inflated view with no binding component. The cast requires the view to
        // come from this class's layout.
        return (HomeCardBaseBinding) ViewDataBinding.bind(null, view, 2131493120);
    }

    /**
     * Returns the last model set, or null if none was set.
     */
    public SavingDepositViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(SavingDepositViewModel savingDepositViewModel);
}
