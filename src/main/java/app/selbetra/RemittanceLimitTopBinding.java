/*
 * Abstract binding for the remittance-limit top screen, exposing two TextViews and the toolbar and
 * holding the RemittanceLimitTopViewModel. The subclass fills amountText from the view model's
 * limit text, enables limitText from its success state and wires the clicks. inflate builds the
 * concrete binding; setViewModel supplies the view model.
 */
package app.selbetra;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.settings.changeremittancelimit.RemittanceLimitTopViewModel;

public abstract class RemittanceLimitTopBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    // variable
    protected RemittanceLimitTopViewModel viewModel;

    @NonNull
    // views
    public final TextView amountText;

    @NonNull
    public final TextView limitText;

    @NonNull
    public final Toolbar toolbar;

    protected RemittanceLimitTopBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView amountText, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView limitText, @NonNull Toolbar toolbar, @NonNull View lineView, @NonNull View lineView2) {
        super(bindingComponent, root, localFieldCount);
        this.amountText = amountText;
        this.limitText = limitText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RemittanceLimitTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached; the caller adds the root to a hierarchy.
        return (RemittanceLimitTopBinding) ViewDataBinding.inflateInternal(inflater, 2131492925, null, false, null);
    }

    /**
     * Implementations mark the view model bit and request a rebind rather than binding at once.
     */
    public abstract void setViewModel(@Nullable RemittanceLimitTopViewModel viewModel);
}
