/*
 * Binds three LiveData values of MyPageViewModel to three text views. The info, the points text
 * and the name text are observed under local ids 0, 1 and 2, with dirty bits 0x1, 0x2 and 0x4.
 * setViewModel adds 0x8 and invalidateAll sets 0x10. executeBindings takes and clears the bits,
 * reads each value whose mask matches, records null outcomes as derived bits, and substitutes
 * placeholders. It then writes the points text to nameText, the customer name from info to
 * balanceText, and the name text, formatted as a date, to pointsText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapters.TextBindingAdapter;
import app.helpers.UtilsKt;
import jp.co.qualatro.rgra.feature.top.mypage.MyPageViewModel;
import jp.co.qualatro.rgra.mpp.domain.MyPageInfo;

public class MyPageSummaryBinding extends MyPageBaseBinding {
  private static final SparseIntArray VIEW_IDS;

  static {
    // Maps three views that have ids but no binding tags to slots 4 to 6 of the seven-slot array.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131296491, 4);
    VIEW_IDS.put(2131296468, 5);
    VIEW_IDS.put(2131297723, 6);
  }

  public MyPageSummaryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }

  private MyPageSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable local fields, which matches the ids 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
    );
    this.nameText.setTag(null);
    this.balanceText.setTag(null);
    this.pointsText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(2131296689, this);
    invalidateAll();
  }

  /**
   * Bits above 0x10 exist only on the local copy inside executeBindings, where they record null
   * and non-null outcomes.
   */
  private long dirtyFlags = -1L;

  @Override
  public void setViewModel(MyPageViewModel viewModel) {
    // Stored before the 0x8 bit is set under the lock, so the requested rebind reads the new
    // model. 0x8 is part of all three value masks.
    this.viewModel = viewModel;
    synchronized(this) {
      this.dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    MyPageViewModel viewModel = this.viewModel;
    boolean infoNull = false;
    boolean pointsTextNull;
    MyPageInfo info;
    String pointsTextValue;
    String nameTextValue;
    boolean nameTextNull;
    if ((0x1fL & dirtyFlags) != 0L) {
      // Mask 0x19 is the info bit plus 0x8 and 0x10. Null info adds 0x400 and non-null info adds
      // 0x200.
      long infoFlags = dirtyFlags & 0x19L;
      // Starts true and is cleared only when a non-null points value is read. The else branch
      // resets it to false.
      pointsTextNull = true;
      if (infoFlags != 0L) {
        LiveData<MyPageInfo> viewModelInfo;
        if (viewModel != null) {
          viewModelInfo = viewModel.getInfo();
        } else {
          viewModelInfo = null;
        }
        updateLiveDataRegistration(0, viewModelInfo);
        if (viewModelInfo != null) {
          info = viewModelInfo.getValue();
        } else {
          info = null;
        }
        if (info == null) {
          infoNull = true;
        }
        if (infoFlags != 0L) {
          if (infoNull) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
      } else {
        info = null;
      }
      long pointsFlags = dirtyFlags & 0x1aL;
      if (pointsFlags != 0L) {
        LiveData viewModelPointsText = viewModel != null ? viewModel.getPointsText() : null;
        updateLiveDataRegistration(1, viewModelPointsText);
        if (viewModelPointsText != null) {
          pointsTextValue = (String) viewModelPointsText.getValue();
        } else {
          pointsTextValue = null;
        }
        if (pointsTextValue != null) {
          pointsTextNull = false;
        }
        if (pointsFlags != 0L) {
          dirtyFlags |= pointsTextNull ? 64L : 32L;
        }
      } else {
        pointsTextValue = null;
        pointsTextNull = false;
      }
      long nameFlags = dirtyFlags & 0x1cL;
      if (nameFlags != 0L) {
        LiveData<String> viewModelNameText;
        if (viewModel != null) {
          viewModelNameText = viewModel.getNameText();
        } else {
          viewModelNameText = null;
        }
        updateLiveDataRegistration(2, viewModelNameText);
        if (viewModelNameText != null) {
          nameTextValue = viewModelNameText.getValue();
        } else {
          nameTextValue = null;
        }
        nameTextNull = nameTextValue == null;
        if (nameFlags != 0L) {
          dirtyFlags |= nameTextNull ? 256L : 128L;
        }
      } else {
        nameTextValue = null;
        nameTextNull = false;
      }
    } else {
      nameTextValue = null;
      pointsTextValue = null;
      info = null;
      pointsTextNull = false;
      infoNull = false;
      nameTextNull = false;
    }
    String fullName;
    // Only when info was non-null does fullName get built, from the customer name.
    if ((0x200L & dirtyFlags) != 0L) {
      String familyName;
      String givenName;
      if (info != null) {
        familyName = info.getCustomerName();
        givenName = null;
      } else {
        givenName = null;
        familyName = null;
      }
      fullName = givenName != null ? ((familyName + " ") + givenName) : familyName;
    } else {
      fullName = null;
    }
    // A null points text or null name text becomes "-", and null info becomes an empty name. A
    // value whose mask did not match becomes null, but its view is not written below.
    long pointsFlags = 0x1aL & dirtyFlags;
    if (pointsFlags != 0L) {
      if (pointsTextNull) {
        pointsTextValue = "-";
      }
    } else {
      pointsTextValue = null;
    }
    long nameFlags = 0x1cL & dirtyFlags;
    if (nameFlags != 0L) {
      if (nameTextNull) {
        nameTextValue = "-";
      }
    } else {
      nameTextValue = null;
    }
    long infoFlags = dirtyFlags & 0x19L;
    if (infoFlags != 0L) {
      if (infoNull) {
        fullName = "";
      }
    } else {
      fullName = null;
    }
    // Each view is written only when its own mask matched, so an unrelated change leaves it as it
    // was.
    if (pointsFlags != 0L) {
      TextBindingAdapter.setText(this.nameText, pointsTextValue);
    }
    if (infoFlags != 0L) {
      TextBindingAdapter.setText(this.balanceText, fullName);
    }
    if (nameFlags != 0L) {
      TextView pointsText = this.pointsText;
      UtilsKt.setFormattedDate(pointsText, nameTextValue, null, pointsText.getResources().getString(2131887124));
    }
  }

  /**
   * There are no included bindings here, so pending work means only a nonzero flag word.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is part of the 0x19, 0x1a and 0x1c masks, so every value is read again.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInfo((LiveData<MyPageInfo>) object, fieldId);
      case 1 :
        return onChangePointsText((LiveData) object, fieldId);
      case 2 :
        return onChangeNameText((LiveData<java.lang.String>) object, fieldId);
      default:
        return false;
    }
  }

  /**
   * Only field id 0 sets this handler's bit (0x1, 0x2 or 0x4 in the three handlers) under the lock
   * and returns true. Any other id returns false.
   */
  private boolean onChangeInfo(LiveData<MyPageInfo> info, int fieldId) {
    boolean changed = false;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }
  private boolean onChangePointsText(LiveData pointsText, int fieldId) {
    boolean changed = false;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
        changed = true;
      }
    }
    return changed;
  }
  private boolean onChangeNameText(LiveData<java.lang.String> nameText, int fieldId) {
    boolean changed = false;
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
        changed = true;
      }
    }
    return changed;
  }
}
