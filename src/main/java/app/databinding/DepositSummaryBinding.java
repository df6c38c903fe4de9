/*
 * Abstract binding for a summary card. It exposes title, subtitle and amount text views, two
 * images, a group, the root layout and two included bindings, and it holds a
 * LanroTroDetailsViewModel that a subclass sets.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.lanrotro.details.LanroTroDetailsViewModel;

public abstract class DepositSummaryBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final GuidelineTextBinding actions;

    public final ImageView badge;

    public final TextView amountView;

    public final ImageView icon;

    public final Group group;

    public final ErrorViewBinding header;

    public final ConstraintLayout root;

    public final TextView subtitleView;

    public final TextView titleView;

    protected LanroTroDetailsViewModel summary;

    /**
     * Several arguments share a type and are told apart only by position, so the argument order
     * must match exactly what the concrete subclass passes.
     */
    protected DepositSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, CardView cardView0, View view1, ErrorViewBinding header, Group group, ImageView icon_, ImageView badge, ConstraintLayout root, TextView titleView, TextView textView1, TextView subtitleView_, TextView textView2, TextView textView3, TextView amountView, GuidelineTextBinding actions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.header = header;
        this.group = group;
        this.badge = badge;
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView_;
        this.amountView = amountView;
        this.actions = actions;
    }

    /**
     * Binds an already inflated view to this layout id, without inflating a new one and with no
     * binding component.
     */
    public static DepositSummaryBinding bind(View view) {
        // the value is not used
        return (DepositSummaryBinding) ViewDataBinding.bind(null, view, 2131493116);
    }

    /**
     * Returns the summary field, which stays null until a subclass sets it.
     */
    public LanroTroDetailsViewModel getSummary() {
        return summary;
    }

    public abstract void setSummary(LanroTroDetailsViewModel summary);
}
