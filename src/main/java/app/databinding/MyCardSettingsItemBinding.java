/*
 * Binds one selectable card-type row in the card settings list. Three setters (listener, card
 * type, view model) each set their own dirty bit and request a rebind. executeBindings refreshes
 * the image and the two texts only when the listener has changed or on a full refresh. A tap on
 * the root layout calls the view model's selectType with the card type current at that moment.
 * Bits: 0x1 listener, 0x2 card type, 0x4 view model, 0x8 full refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.ViewClickCompat;
import listeners.IndexedClickListener;
import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.common.AppString;
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsModel;
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsViewModel;
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType;

public class MyCardSettingsItemBinding extends MyCardSettingsBinding implements IndexedClickListener.OnIndexedClick {

    // click callbacks
    private final View.OnClickListener mCallback3;

    public MyCardSettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five tagged views: the CardView in slot 0 is the root, and the rest go to the superclass
        // in slot order 4, 1, 3, 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private MyCardSettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.cardImage.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.typeText.setTag(null);
        root.setTag(2131296689, this);
        // listeners
        mCallback3 = new IndexedClickListener(this, 1);
        // Replaces the all-ones initial value with 0x8, so the first pass fills the views and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void setListener(MyCardSettingsModel listener) {
        this.settingsListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setCardType(MyCardType cardType) {
        this.cardType = cardType;
        synchronized(this) {
            // Card type and view model are read only when a tap happens, so bits 0x2 and 0x4
            // update no views, though they still trigger a rebind pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void setViewModel(MyCardSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks executeBindings checks (0x9 and 0x8), so it refreshes the texts
            // and installs the click listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so nothing can report
        // a change here.
        return false;
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // Both are read when the tap happens. A null view model ignores the tap, while a null card
        // type is passed to selectType as it is.
        MyCardType cardType = this.cardType;
        MyCardSettingsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.selectType(cardType);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and then clears the bits under the lock, so a setter running during this pass
            // keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        MyCardSettingsModel listener = this.settingsListener;
        int listenerImageRes = 0;
        long listenerFlags = dirtyFlags & 0x9L;
        AppString listenerDescription = null;
        AppString listenerTitle = null;

        // With no listener, the image gets resource 0 and both texts get null, replacing the
        // previous values.
        if (listenerFlags != 0 && listener != null) {
            // read listener.imageRes, listener.title, listener.description
            listenerImageRes = listener.getImageRes();
            listenerTitle = listener.getTitle();
            listenerDescription = listener.getDescription();
        }
        if (listenerFlags != 0) {
            this.cardImage.setImageResource(listenerImageRes);
            // nameText shows the listener's description and typeText shows its title.
            UtilsKt.setAppText(this.nameText, listenerDescription);
            UtilsKt.setAppText(this.typeText, listenerTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener never changes, so it is attached only on a full refresh.
            ViewClickCompat.setClickListenerCompat(this.rootLayout, mCallback3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
