/*
 * Declares the seven views of one loan row and the two values it works with, a LoanCardContent
 * item and a BorrowingContentListener. Both setters are left to the concrete binding. The
 * constructor only stores the views it is given, matched by parameter position. bind asks data
 * binding for the binding registered for item_borrowing_content and casts it, so the view must
 * come from that layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.qualatro.rgra.R;
import jp.co.qualatro.rgra.feature.borrowing.BorrowingContentListener;
import jp.co.qualatro.rgra.feature.borrowing.LoanCardContent;

/**
 * Binding of item_borrowing_content: one loan row (BorrowingDetailBindingImpl binds it).
 */
public abstract class BorrowingDetailBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    @NonNull
    public final TextView additionalView;

    @NonNull
    public final LinearLayout additionalGroupView;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView suffixView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView unitView;

    @Nullable
    protected LoanCardContent item;

    @Nullable
    protected BorrowingContentListener listener;

    /**
     * The view parameters after _localFieldCount are positional. Passing two TextViews swapped
     * still compiles but sends text to the wrong view.
     */
    protected BorrowingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView additionalView, LinearLayout additionalGroupView, TextView bodyView, TextView subtitleView,
            TextView suffixView, TextView titleView, TextView unitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalView = additionalView;
        this.additionalGroupView = additionalGroupView;
        this.bodyView = bodyView;
        this.subtitleView = subtitleView;
        this.suffixView = suffixView;
        this.titleView = titleView;
        this.unitView = unitView;
    }

    public abstract void setItem(@Nullable LoanCardContent item);

    public abstract void setListener(@Nullable BorrowingContentListener listener);

    @NonNull
    public static BorrowingDetailBinding bind(@NonNull View view) {
        return (BorrowingDetailBinding) bind(null, view, R.layout.item_borrowing_content);
    }
}
