/*
 * Base binding for an error view with a message text and a retry button, plus a presenter slot
 * that subclasses fill through setActions; the constructor takes the button first, then the text.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mycard.ui.MyCardItemPresenter;

public abstract class ErrorViewBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    protected MyCardItemPresenter actions;
    public final TextView messageView;
    public final Button retryButton;

    public abstract void setActions(MyCardItemPresenter myCardItemPresenter);

    protected ErrorViewBinding(Object obj, View view, int i, Button button, TextView textView) {
        super(obj, view, i);
        this.retryButton = button;
        this.messageView = textView;
    }
}
