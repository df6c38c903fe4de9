/*
 * Abstract binding for the fixed deposit withdraw layout. It holds the views that callers and
 * FixedDepositBinding need, and it declares the view-model setter that a subclass must implement.
 * The constructor takes every view the layout maps, passes the root and the observed-field count
 * up to the base binding, and keeps seven of the views as public fields. The static inflate method
 * inflates the layout through ViewDataBinding and casts the result to this type. Callers then call
 * setViewModel on that result to drive the bound views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.qualatro.rgra.R;
import selection.SelectionScreenModel;

public abstract class FixedDepositBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    // UI Views
    public final TextView titleView;

    /**
     * In FixedDepositBinding, this view's text color depends on whether the selected count is 5;
     * its text is never set there.
     */
    public final TextView subtitleView;

    public final RecyclerView listView;

    /**
     * FixedDepositBinding enables the swipe gesture from the model's continue flag, and a pull
     * calls the model's reset.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * FixedDepositBinding shows the selected count here as text, with 0 when the count or the
     * model is missing.
     */
    public final TextView descriptionView;

    /**
     * FixedDepositBinding enables this button only while the selected count is above zero, and a
     * click calls the model's load.
     */
    public final Button actionButton;

    /**
     * In FixedDepositBinding, a click on the toolbar calls the model's onConfirm.
     */
    public final Toolbar toolbar;

    // Data
    @Bindable
    protected SelectionScreenModel viewModel;

    // Constructor
    protected FixedDepositBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
                                     int fieldCount,
                                     TextView titleView,
                                     TextView pendingFixedDepositTitleView,
                                     TextView cancelFixedDepositNoteView,
                                     TextView subtitleView,
                                     TextView cancelFixedDepositNotesView,
                                     ConstraintLayout cancelFixedDepositNoteLayout,
                                     Guideline leftGuideline,
                                     Guideline rightGuideline,
                                     ConstraintLayout buttonLayout,
                                     TextView actionTextView,
                                     TextView buttonDescriptionTextView,
                                     RecyclerView listView,
                                     SwipeRefreshLayout swipeRefreshLayout,
                                     TextView descriptionView,
                                     View dividerView,
                                     Button actionButton,
                                     Toolbar toolbar) {
        // fieldCount is the number of observable slots the subclass registers; FixedDepositBinding
        // passes 3, one for each LiveData it watches. Only the seven views assigned below are
        // kept, and the other view arguments are not stored.
        super(bindingComponent, root, fieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.listView = listView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.descriptionView = descriptionView;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
    }

    // Methods
    @NonNull
    public static FixedDepositBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // value unused; the read initialises the class
        // Inflates with no binding component. parent may be null and attachToParent is passed on
        // unchanged. The cast assumes the binding made for this layout extends this class.
        return (FixedDepositBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fixed_deposit_withdraw, parent, attachToParent, null);
    }

    /**
     * Implementations store the model, set a dirty bit and request a rebind. null is accepted and
     * leaves the default values: empty title, count shown as 0, button and swipe disabled.
     */
    public abstract void setViewModel(@Nullable SelectionScreenModel viewModel);

}
