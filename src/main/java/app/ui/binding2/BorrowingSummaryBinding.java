package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.borrowing.HeaderData;

/**
 * Exposes only label and value. The date and amount shown come from the bound HeaderData.
 */
public abstract class BorrowingSummaryBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {

    @Bindable
    protected HeaderData summary;

    @NonNull
    public final TextView label;

    @NonNull
    public final AppCompatTextView value;

    protected BorrowingSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView asOf
        , TextView label
        , AppCompatTextView value
        , TextView space
        , TextView yenSuffix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.value = value;
    }

    @NonNull
    public static BorrowingSummaryBinding inflate(@NonNull View root) {
        // static read from the data binding utility; the value is not used
        // Binds the given, already inflated root instead of inflating a new one, and uses no
        // binding component.
        return (BorrowingSummaryBinding) bind(null, root, 2131493080);
    }

    public abstract void setSummary(@Nullable HeaderData summary);

}
