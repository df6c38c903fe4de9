/*
 * Abstract binding for one notification row. It holds an icon, three text views, the hidden flag
 * and the row model that the implementation renders.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.qualatro.rgra.feature.notifications.list.NotificationItemModel;

public abstract class NotificationsListItemBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
    /**
     * Despite its name, this binds a view that is already inflated rather than inflating one. It
     * uses the layout id to pick the binding and passes no binding component.
     */
    public static NotificationsListItemBinding inflate(View view) {
        return (NotificationsListItemBinding) ViewDataBinding.bind(null, view, 2131493128);
    }

    public final ImageView icon;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView titleText;
    /**
     * Read by the implementation to decide the icon state; it defaults to false.
     */
    protected boolean hidden;
    /**
     * May be null, in which case the implementation clears all three texts.
     */
    protected NotificationItemModel viewModel;

    protected NotificationsListItemBinding(Object _bindingComponent, View root, int _localFieldCount, TextView firstText, TextView secondText, TextView titleText, ImageView icon) {
        super(_bindingComponent, root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.titleText = titleText;
        this.icon = icon;
    }

    public abstract void setHidden(boolean hidden);
    public abstract void setViewModel(NotificationItemModel viewModel);
}
