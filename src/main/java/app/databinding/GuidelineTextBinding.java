/*
 * Abstract data binding that exposes a label text and a value text and holds a MyCardItemPresenter
 * as its model. Of the views passed to the constructor, only the last two text views are kept as
 * fields. Subclasses apply the presenter in setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.mycard.ui.MyCardItemPresenter;

public abstract class GuidelineTextBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    public final TextView labelText;
    protected MyCardItemPresenter model;
    public final TextView valueText;

    protected GuidelineTextBinding(Object obj, View view, int i, Guideline guideline, ImageView imageView2, View view2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.labelText = textView2;
        this.valueText = textView3;
    }

    public abstract void setModel(MyCardItemPresenter myCardItemPresenter);
}
