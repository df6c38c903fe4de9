/*
 * Declares the views and the card view model for a binding of one card layout. Subclasses supply
 * the concrete setViewModel and store the model in mViewModel, which getViewModel reads back.
 * Selected constructor views are stored as public final fields, two of them nested include
 * bindings. Some field names differ from their parameters, such as btnCardImage stored as
 * mCardIcon and extraPrimary as mCard.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import ui.jalmera.JalmeRaCardViewModel;

public abstract class MyCardBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    /**
     * Written by the subclass's setViewModel and read back through getViewModel.
     */
    protected JalmeRaCardViewModel mViewModel;
    public final ImageView mCardIcon;
    public final ActionRowBaseBinding mPrimaryInclude;
    public final Group mGroup;
    public final ImageView mArrowIcon;
    public final ConstraintLayout mContainer;
    public final TextView mTitleText;
    public final TextView mSubtitleText;
    public final TextView mValueText;
    public final CardView mCard;
    public final GuidelineTextBinding mCardInclude;

    protected MyCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier7
        , ImageView btnCardImage
        , CardView extraAdditional
        , ActionRowBaseBinding primaryInclude
        , Group btnOtherCard
        , ImageView cardLogo
        , ImageView cardBrand
        , ImageView arrowIcon
        , ConstraintLayout container
        , TextView titleText
        , TextView labelText
        , TextView noteText
        , TextView subtitleText
        , TextView captionText
        , TextView detailText
        , TextView valueText
        , CardView extraPrimary
        , GuidelineTextBinding cardInclude
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCardIcon = btnCardImage;
        this.mPrimaryInclude = primaryInclude;
        this.mGroup = btnOtherCard;
        this.mArrowIcon = arrowIcon;
        this.mContainer = container;
        this.mTitleText = titleText;
        this.mSubtitleText = subtitleText;
        this.mValueText = valueText;
        this.mCard = extraPrimary;
        this.mCardInclude = cardInclude;
    }

    /**
     * Attaches to an already inflated view using a fixed layout id and no DataBindingComponent.
     * The cast assumes that layout's binding class extends this one.
     */
    public static MyCardBinding bind(View view) {
        return (MyCardBinding) ViewDataBinding.bind(null, view, 2131493123);
    }

    /**
     * Returns the model last stored by the subclass setter, or null before one is set.
     */
    public JalmeRaCardViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(JalmeRaCardViewModel viewModel);
}
