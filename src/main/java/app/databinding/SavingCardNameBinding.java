/*
 * Declares the typed view holder for a saving card name row, with five exposed text views and a
 * withdrawal detail view model that a concrete subclass binds to them. getViewModel returns the
 * last stored model, or null before any model is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import app.withdrawal.ui.WithdrawalDetailViewModel;

public abstract class SavingCardNameBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    protected WithdrawalDetailViewModel mViewModel;
    public final TextView amountEdit;
    public final TextView nameView;
    public final EmojiTextView noticeView;
    public final TextView nameEdit;
    public final EmojiTextView requiredTextView;

    protected SavingCardNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView amountEdit
        , TextView nameView
        , EmojiTextView noticeView
        , TextView nameEdit
        , EmojiTextView requiredTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountEdit = amountEdit;
        this.nameView = nameView;
        this.noticeView = noticeView;
        this.nameEdit = nameEdit;
        this.requiredTextView = requiredTextView;
    }

    /**
     * Binds an existing view without a binding component, so the cast holds only when the view's
     * layout maps to this type.
     */
    public static SavingCardNameBinding bindView(View view) {
        return (SavingCardNameBinding) ViewDataBinding.bind(null, view, 2131493160);
    }

    public WithdrawalDetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(WithdrawalDetailViewModel ViewModel);

}
