/*
 * Exposes the message text view and a RefreshListener slot for a layout whose binding is obtained
 * from an already inflated view through bind. The subclass wires a click on the message text to
 * that listener.
 */
package app.auth.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.RefreshListener;

public abstract class SelectPhoneNumberBinding2 extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final TextView messageText;
    protected RefreshListener viewModel;

    public abstract void setViewModel(RefreshListener refreshListener);

    public RefreshListener getViewModel() {
        return viewModel;
    }

    /**
     * Binds an existing view using a fixed layout id; the cast assumes the view belongs to that
     * layout.
     */
    public static SelectPhoneNumberBinding2 bind(View view) {
        return (SelectPhoneNumberBinding2) ViewDataBinding.bind(null, view, 2131492960);
    }

    protected SelectPhoneNumberBinding2(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.messageText = textView;
    }
}
