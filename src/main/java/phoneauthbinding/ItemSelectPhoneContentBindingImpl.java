/*
 * The constructor looks up the root and three child views and builds one click listener that reads
 * the model only when clicked. Each block of executeBindings runs when its own LiveData bit, the
 * model bit or the full-rebind bit is set. The block re-registers that LiveData in its slot and
 * copies the value to its view. Later changes come back through onFieldChange as that slot's bit.
 */
package phoneauthbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding3.ViewKt;
import app.phoneauth.databinding.ItemPhoneAuthBinding;

import feature.phoneauth.select.SelectPhoneContentViewModel;

import jp.co.qualatro.rgra.R;

/**
 * Binding of item_select_phone_content: one phone number row. The first icon shows the phone's
 * icon, the second is visible while the row is selected, the root is activated with the phone, and
 * a click submits the row. Dirty bits: 1 to 8 the model's LiveData (slots 0 to 3), 16 model, 32
 * full rebind.
 */
public class ItemSelectPhoneContentBindingImpl extends ItemPhoneAuthBinding {
    private final View.OnClickListener mClickListener;
    /**
     * All bits are set, so the binding counts as pending before its first bind.
     */
    private long mDirtyFlags = -1L;

    public ItemSelectPhoneContentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // bindings[0] is the root, 1 and 2 are the icons and 3 is the label, in the order they are
        // passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemSelectPhoneContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        mClickListener = view -> {
            SelectPhoneContentViewModel model = this.model;
            if (model != null) {
                model.submitSelectedPhone();
            }
        };
        invalidateAll();
    }

    @Override
    public void setModel(SelectPhoneContentViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change (fieldId 0) of slots 0 to 3 counts; slot 2, for example, sets
        // 1 << 2 = 0x4, the activated bit.
        if (fieldId != 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectPhoneContentViewModel model = this.model;
        // 0x31 is slot 0 (0x1), the model (0x10) and a full rebind (0x20); the other blocks use
        // 0x2, 0x4 and 0x8 the same way.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<Integer> icon = model != null ? model.getIconResLiveData() : null;
            updateLiveDataRegistration(0, icon);
            Integer iconRes = icon != null ? icon.getValue() : null;
            // A null icon leaves the image already shown, so a reused row keeps its previous icon
            // until a value arrives.
            if (iconRes != null) {
                this.iconFirst.setImageResource(iconRes);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<Boolean> selected = model != null ? model.getSelectedLiveData() : null;
            updateLiveDataRegistration(1, selected);
            // safeUnbox turns a missing value into false, which hides the icon.
            ViewKt.setVisible(this.iconSecond, safeUnbox(selected != null ? selected.getValue() : null));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<Boolean> activated = model != null ? model.getActivatedLiveData() : null;
            updateLiveDataRegistration(2, activated);
            // A missing value likewise leaves the root not activated.
            ViewKt.setActivatedState(getRoot(), safeUnbox(activated != null ? activated.getValue() : null));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<String> phoneNo = model != null ? model.getPhoneNoLiveData() : null;
            updateLiveDataRegistration(3, phoneNo);
            TextViewBindingAdapter.setText(this.label, phoneNo != null ? phoneNo.getValue() : null);
        }
        // Set only on a full rebind, since the listener already reads the current model at click
        // time.
        if ((dirtyFlags & 0x20L) != 0) {
            getRoot().setOnClickListener(mClickListener);
        }
    }
}
