/*
 * Holds final references to the text views, layouts, list, refresh control and toolbar that
 * callers use, plus a view-model slot filled by a subclass's setViewModel. The constructor
 * receives every view the layout maps, including guidelines, headers and dividers, and stores
 * those named by the fields below. inflate builds the layout through the data-binding framework
 * and casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedViewModel;

public abstract class FixedDepositSummaryBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView noteText;

    public final AppCompatTextView depositAmountText;

    public final AppCompatTextView interestText;

    public final ConstraintLayout contentLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView statusText;

    public final ConstraintLayout detailsLayout;

    public final RecyclerView itemsList;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView emptyText;

    public final Toolbar toolbar;

    public final AppCompatTextView actionText;

    public final TextView confirmText;

    /**
     * Holds the model passed to the subclass's setViewModel. When it is null, the subclass leaves
     * every bound value at false or null.
     */
    protected FixedViewModel summaryViewModel;

    /**
     * Arguments arrive in parameter order, which is not the order of the fields; for example,
     * confirmText comes last, after actionText.
     */
    protected FixedDepositSummaryBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText, TextView subtitleText
        , TextView noteText, AppBarLayout appBar
        , AppCompatTextView depositAmountText, AppCompatTextView interestText
        , Guideline detailsLeftGuide, ConstraintLayout contentLayout
        , TextView detailsHeader, CoordinatorLayout coordinatorLayout
        , TextView depositsHeader, View depositsDivider
        , TextView statusText, ConstraintLayout detailsLayout
        , Guideline centerGuide, Guideline depositRightGuide
        , ConstraintLayout depositsLayout, TextView depositAmountLabel
        , TextView interestLabel, TextView statusTextTemp
        , RecyclerView itemsList, SwipeRefreshLayout swipeRefresh
        , View progress, ConstraintLayout summaryLayout
        , TextView emptyText, Toolbar toolbar
        , AppCompatTextView actionText, TextView confirmText
    ) {
        // localFieldCount reserves observed slots in the framework, and the subclass passes 5, one
        // for each LiveData it registers.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
        this.depositAmountText = depositAmountText;
        this.interestText = interestText;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.statusText = statusText;
        this.detailsLayout = detailsLayout;
        this.itemsList = itemsList;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.actionText = actionText;
        this.confirmText = confirmText;
    }

    public abstract void setViewModel(FixedViewModel viewModel);

    /**
     * With attachToRoot true the inflated hierarchy is added to root; the cast fails if that
     * layout yields a different binding type.
     */
    public static FixedDepositSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FixedDepositSummaryBinding) ViewDataBinding.inflateInternal(inflater, 2131493001, root, attachToRoot, null);
    }
}
