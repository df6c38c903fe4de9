package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mycard.ui.MyCardItemPresenter;

/**
 * Binding of view_home_recommend, the band that a Home card includes (GuidelineTextBinding): its
 * views, and the card's presenter as its model, which it binds to nothing.
 */
public class ViewHomeRecommendBinding extends GuidelineTextBinding {
    public ViewHomeRecommendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ViewHomeRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[1], (ImageView) bindings[2], (View) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        for (Object view : bindings) {
            if (view != null) ((View) view).setTag(null);
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    @Override
    public void setModel(MyCardItemPresenter myCardItemPresenter) {
        this.model = myCardItemPresenter;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
