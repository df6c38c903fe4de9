/*
 * Declares the view handles and the inflate entry point for the savings-account update-conditions
 * confirmation screen, and a concrete subclass does the binding. inflate goes through the data
 * binding runtime with the fragment_saving_add_account_update_conditions_confirm layout, and the
 * runtime builds the subclass and passes the located views to the protected constructor. Views
 * change only after a model is supplied through setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions.UpdateConditionsView;

public abstract class UpdateConditionsBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final Group conditionGroup;
    public final AppCompatTextView conditionText;
    public final Button confirmButton;
    public final AppCompatTextView detailText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView labelText;
    public final Toolbar toolbar;
    /**
     * Model of type UpdateConditionsView; null until setViewModel runs.
     */
    protected UpdateConditionsView viewModel;

    /**
     * Of the views the subclass passes in, only seven become fields. Layout, guideline, spacing
     * and plain label views are accepted and dropped.
     */
    protected UpdateConditionsBinding(Object obj, View view, int i, FrameLayout frameLayout, Group group, Guideline guideline, Button button, View view2, Space space, TextView textView, AppCompatTextView appCompatTextView, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView2, TextView textView4, TextView textView5, TextView textView6, AppCompatTextView appCompatTextView3, TextView textView7, AppCompatTextView appCompatTextView4, TextView textView8, Toolbar toolbar2, View view3, View view4) {
        super(obj, view, i);
        this.conditionGroup = group;
        this.confirmButton = button;
        this.labelText = appCompatTextView;
        this.detailText = appCompatTextView2;
        this.hintText = appCompatTextView3;
        this.conditionText = appCompatTextView4;
        this.toolbar = toolbar2;
    }

    /**
     * The cast holds because the runtime builds the matching subclass for this layout. z chooses
     * whether the root is attached to viewGroup.
     */
    public static UpdateConditionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return (UpdateConditionsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_saving_add_account_update_conditions_confirm, viewGroup, z, null);
    }

    /**
     * The subclass stores the model and schedules a rebind.
     */
    public abstract void setViewModel(UpdateConditionsView updateConditionsView);
}
