/*
 * Abstract binding for the summary_item layout. It keeps five text views for callers and declares
 * the setter through which a DepositSummaryViewModel reaches a subclass. Unlike the screen
 * bindings here, it is obtained with bind on a view that already exists, not by inflating. The
 * constructor hands the root and the observed-field count to the base binding and stores the
 * title, subtitle, value, amount and note views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import summary.DepositSummaryViewModel;

public abstract class SummaryItemBaseBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    // UI Views
    public final AppCompatTextView itemTitle;

    public final AppCompatTextView itemSubtitle;

    public final TextView itemValue;

    public final AppCompatTextView itemAmount;

    public final TextView itemNote;

    // Data
    @Bindable
    protected DepositSummaryViewModel viewModel;

    // Constructor
    protected SummaryItemBaseBinding(@Nullable Object dataBindingComponent,
                                     @NonNull View root,
                                     int fieldCount,
                                     AppCompatTextView titleText,
                                     AppCompatTextView subtitleText,
                                     TextView valueText,
                                     Guideline left,
                                     Guideline right,
                                     Guideline bottom,
                                     AppCompatTextView amountText,
                                     AppCompatTextView headerAmountText,
                                     TextView noteText) {
        // The three guidelines and headerAmountText are accepted but not stored, so callers cannot
        // reach them through this type.
        super(dataBindingComponent, root, fieldCount);
        this.itemTitle = titleText;
        this.itemSubtitle = subtitleText;
        this.itemValue = valueText;
        this.itemAmount = amountText;
        this.itemNote = noteText;
    }

    /**
     * The view passed in must already be inflated from summary_item. The result is marked
     * nullable, so callers should handle null.
     */
    @Nullable
    public static SummaryItemBaseBinding bind(@NonNull View view) {
        // value unused; the read initialises the class
        // Binds a view that is already inflated, with no binding component. The cast holds only if
        // the view is a summary_item root.
        return (SummaryItemBaseBinding) ViewDataBinding.bind(null, view, R.layout.summary_item);
    }

    /**
     * The model may be null.
     */
    public abstract void setViewModel(@Nullable DepositSummaryViewModel viewModel);

}
