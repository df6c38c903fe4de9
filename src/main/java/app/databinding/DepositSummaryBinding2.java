/*
 * Base binding for a deposit summary card with two cards, an amount switcher and an included error
 * view. It holds the views as public final fields, and a summary model behind setSummary and
 * getSummary. A generated subclass passes the views to the constructor by position, and bind
 * attaches a binding of this type to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.top.deposit.AmountSwitcherView;

public abstract class DepositSummaryBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final AmountSwitcherView amountSwitcher;
    public final LinearLayout amountRow;
    public final ErrorViewBinding errorView;
    public final CardView firstCard;
    public final ImageView firstIcon;
    public final Group firstGroup;
    public final TextView firstLabel;
    public final CardView secondCard;
    public final ImageView secondIcon;
    public final Group secondGroup;
    public final TextView secondLabel;
    public final ImageView thirdIcon;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final ConstraintLayout contentLayout;
    /**
     * getSummary returns this as it is; it stays null until something assigns it.
     */
    protected app.home.deposit.DepositCardViewModel summary;

    public abstract void setSummary(app.home.deposit.DepositCardViewModel depositSummaryViewModel);

    /**
     * Assignment is by position, not by parameter name: imageView4 becomes thirdIcon, textView2 to
     * textView4 become firstLabel to thirdLabel, and textView6 becomes fourthLabel.
     */
    protected DepositSummaryBinding2(Object obj, View view, int i, AmountSwitcherView amountSwitcherView, ImageView imageView, ImageView imageView2, CardView cardView, ErrorViewBinding errorViewBinding, Group group, Group group2, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, CardView cardView2) {
        super(obj, view, i);
        this.amountSwitcher = amountSwitcherView;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.firstCard = cardView;
        this.errorView = errorViewBinding;
        this.firstGroup = group;
        this.secondGroup = group2;
        this.thirdIcon = imageView4;
        this.contentLayout = constraintLayout;
        this.amountRow = linearLayout;
        this.firstLabel = textView2;
        this.secondLabel = textView3;
        this.thirdLabel = textView4;
        this.fourthLabel = textView6;
        this.secondCard = cardView2;
    }

    /**
     * The cast assumes the view was inflated from this layout resource.
     */
    public static DepositSummaryBinding2 bind(View view) {
        // The value is not used; no binding component is passed on.
        return (DepositSummaryBinding2) ViewDataBinding.bind(null, view, 2131493117);
    }

    public app.home.deposit.DepositCardViewModel getSummary() {
        return this.summary;
    }
}
