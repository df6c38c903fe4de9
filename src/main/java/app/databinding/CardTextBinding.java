/*
 * Abstract data binding for a card layout. It exposes the card view and its title text and holds a
 * NoticeViewModel as its model. Subclasses apply the model in setModel, and getModel returns
 * whatever was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import mycard.notice.NoticeViewModel;

public abstract class CardTextBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final CardView cardView;
    protected NoticeViewModel model;
    public final TextView titleText;

    protected CardTextBinding(Object obj, View view, int i, CardView cardView2, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.cardView = cardView2;
        this.titleText = textView2;
    }

    /**
     * Attaches a binding to an already inflated view of one fixed layout, passing no binding
     * component.
     */
    public static CardTextBinding bind(View view) {
        return (CardTextBinding) ViewDataBinding.bind(null, view, 2131493118);
    }

    public NoticeViewModel getModel() {
        return this.model;
    }

    public abstract void setModel(NoticeViewModel noticeViewModel);
}
