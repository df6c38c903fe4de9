/*
 * Declares the typed view handles and the inflate entry point for the fixed-deposit amount entry
 * screen, and a concrete subclass supplies the binding logic. inflate goes through the data
 * binding runtime with the fragment_fixed_deposit_add layout, and the runtime passes each view it
 * finds to the protected constructor. The screen only updates after a model is handed to
 * setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.FixedDepositAddViewModel;

public abstract class FixedDepositAddBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final Group contentGroup;
    public final DetectableSoftKeyLayout keyboardLayout;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final FloatingActionButton fab;
    public final TextView hintText;
    public final RecyclerView list;
    public final Spinner spinner;
    public final Toolbar toolbar;
    /**
     * Read by the subclass's binding pass and click handlers; null until setViewModel runs.
     */
    protected FixedDepositAddViewModel viewModel;

    /**
     * Receives every view the subclass finds in the layout but keeps only nine as fields; the
     * other arguments are accepted and dropped. The int goes to the base as the number of
     * observable slots the subclass uses.
     */
    protected FixedDepositAddBinding(Object obj, View view, int i, DetectableSoftKeyLayout detectableSoftKeyLayout, TextView textView, TextInputEditText textInputEdit, TextInputLayout textInputLayout, TextView textView2, TextView textView3, View view2, Group group, TextView textView4, TextView textView5, TextView textView6, FloatingActionButton floatingActionButton, RecyclerView recyclerView, ScrollView scrollView, Spinner spinner2, Toolbar toolbar2) {
        super(obj, view, i);
        this.keyboardLayout = detectableSoftKeyLayout;
        this.inputEdit = textInputEdit;
        this.inputLayout = textInputLayout;
        this.contentGroup = group;
        this.hintText = textView5;
        this.fab = floatingActionButton;
        this.list = recyclerView;
        this.spinner = spinner2;
        this.toolbar = toolbar2;
    }

    /**
     * z chooses whether the inflated root is attached to viewGroup. The cast holds because the
     * runtime builds the matching subclass for this layout.
     */
    public static FixedDepositAddBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return (FixedDepositAddBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_fixed_deposit_add, viewGroup, z, null);
    }

    /**
     * Implementations store the model and schedule a rebind instead of updating views at once.
     */
    public abstract void setViewModel(FixedDepositAddViewModel fixedDepositAddViewModel);
}
