/*
 * Binds a SavingDepositViewModel to a card layout that has two included layouts, keeping one long
 * of dirty bits so that each rebind updates only what changed. Each LiveData from the model is
 * observed under a local field id from 0 to 14. When one changes, onFieldChange sets bit 1 << id.
 * setViewModel adds 0x8000 and invalidateAll sets 0x10000, and every per-value mask contains both.
 * executeBindings takes and clears the bits, reads only the values whose masks match, adds derived
 * bits for null and boolean outcomes, writes the views, and then runs the included bindings.
 * Clicks on the container and the icon come back through onIndexedClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.TextBindingAdapter;
import app.binding3.ViewKt;
import listeners.IndexedClickListener;
import app.dialog.ViewClickCompat;
import app.helpers.UtilsKt;
import app.mycard.binding.SavingDepositViewModel;
import app.mycard.ui.MyCardItemPresenter;
import jp.co.qualatro.rgra.common.AppString;

/**
 * Acts as the callback for both IndexedClickListener instances, so clicks arrive at onIndexedClick
 * carrying the source id given at construction.
 */
public class HomeBinding extends HomeCardBaseBinding implements IndexedClickListener.OnIndexedClick {
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  static {
    // Sized for 22 binding slots. The setIncludes calls tell mapBindings that the views in slots 0
    // and 2 host included layouts, whose bindings land in slots 16 and 15.
    INCLUDES = new ViewDataBinding.IncludedLayouts(22);
    INCLUDES.setIncludes(0, new String[] {"view_home_recommend"}, new int[] {16}, new int[] {2131493258});
    INCLUDES.setIncludes(2, new String[] {"view_home_error"}, new int[] {15}, new int[] {2131493257});
    // Maps views that have ids but no binding tags to slots 17 through 21 of the bindings array,
    // and each of those slots is handed to the superclass constructor.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(2131297601, 17);
    VIEW_IDS.put(2131297590, 18);
    VIEW_IDS.put(2131296936, 19);
    VIEW_IDS.put(2131296749, 20);
    VIEW_IDS.put(2131297463, 21);
  }

  /**
   * Both listeners are built once in the constructor and attached only in a pass where bit 0x10000
   * is set.
   */
  private final android.view.View.OnClickListener primaryClickListener;
  private final android.view.View.OnClickListener secondaryClickListener;

  /**
   * mapBindings walks the root view and fills a 22-slot array using the include and view-id
   * tables. The private constructor then casts each slot to the type of the view it holds.
   */
  public HomeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, INCLUDES, VIEW_IDS));
  }

  private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 15 is the number of observable local fields, which matches the ids 0 to 14 that
    // onFieldChange dispatches on.
    super(bindingComponent, root, 15
        , (android.widget.ImageView) bindings[6]
        , (CardView) bindings[1]
        , (android.view.View) bindings[20]
        , (ErrorViewBinding) bindings[15]
        , (Group) bindings[14]
        , (ImageView) bindings[3]
        , (ImageView) bindings[12]
        , (ImageView) bindings[19]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[2]
        , (ProgressBar) bindings[10]
        , (TextView) bindings[13]
        , (TextView) bindings[21]
        , (TextView) bindings[11]
        , (TextView) bindings[8]
        , (TextView) bindings[18]
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[17]
        , (TextView) bindings[4]
        , (GuidelineTextBinding) bindings[16]
    );
    // Clears the tags that mapBindings used to locate each view, now that the views are held in
    // fields.
    this.icon.setTag(null);
    this.card.setTag(null);
    // Registers the included binding as contained by this one. The same is done for the second
    // include further down.
    setContainedBinding(this.recommendLayout);
    this.contentGroup.setTag(null);
    this.iconLeft.setTag(null);
    this.iconRight.setTag(null);
    this.iconBadge.setTag(null);
    this.container.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.progress.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.dateText.setTag(null);
    this.amountText.setTag(null);
    this.statusText.setTag(null);
    this.noteText.setTag(null);
    setContainedBinding(this.itemBinding);
    // Stores this binding on the root view under a keyed tag.
    root.setTag(2131296689, this);
    this.primaryClickListener = new IndexedClickListener(this, 1);
    this.secondaryClickListener = new IndexedClickListener(this, 2);
    // Runs last so that both listeners already exist when the first pass attaches them. It
    // replaces the field's initial -1 with 0x10000, which is part of every view-model mask, so the
    // first pass reads everything.
    invalidateAll();
  }

  /**
   * Bits 0 to 14 mark a changed LiveData or included binding by local id, 0x8000 marks a new
   * model, and 0x10000 marks a full invalidation. Higher bits are set only on the local copy
   * inside executeBindings.
   */
  private long dirtyFlags = -1L;

  /**
   * Forwards the owner to both included bindings so that their LiveData is observed under the same
   * owner as this binding's.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.recommendLayout.setLifecycleOwner(lifecycleOwner);
    this.itemBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Stores the model before marking 0x8000, so the rebind it requests reads the new model. Because
   * 0x8000 is in every view-model mask, all values are read again and their observers are moved to
   * the new LiveData.
   */
  @Override
  public void setViewModel(SavingDepositViewModel viewModel) {
    this.viewModel = viewModel;
    // The lock matches the one executeBindings holds while it copies and clears the flags, so a
    // bit set here cannot be lost.
    synchronized(this) {
      this.dirtyFlags |= 0x8000L;
    }
    notifyPropertyChanged(38);
    requestRebind();
  }

  /**
   * Id 1 comes from the container's listener and calls onClick. Id 2 comes from the icon's
   * listener and calls onRefresh. The model is read into a local first, a null model makes the
   * click do nothing, and any other id is ignored.
   */
  @Override
  public final void onIndexedClick(int sourceId, View view) {
    switch(sourceId) {
      case 1: {
        MyCardItemPresenter presenter = this.viewModel;
        if (presenter != null) {
          presenter.onClick();
        }
        break;
      }
      case 2: {
        MyCardItemPresenter presenter = this.viewModel;
        if (presenter != null) {
          presenter.onRefresh();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing in one locked step means a change that arrives during this pass sets
    // fresh bits and gets a later pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Read once, so the whole pass works from one model even if setViewModel runs in the meantime.
    SavingDepositViewModel viewModel = this.viewModel;
    String targetAmountTextValue;
    boolean targetAmountTextNull;
    boolean notDeleting;
    boolean visible;
    int cardColor;
    int progressPercent;
    int iconResId;
    Boolean canDismissValue;
    boolean subtitleTextNull;
    SavingDepositViewModel boundViewModel;
    LiveData<Boolean> viewModelCanDismiss;
    String titleTextValue;
    boolean achieved;
    boolean editable;
    String depositTextValue;
    AppString title;
    float subtitleTextSize;
    String subtitleTextValue;
    boolean canDismiss;
    // 0x1dffd covers every bit up to 0x10000 except 0x2 and 0x2000, the two included bindings. A
    // change inside an include alone therefore skips reading the model.
    if ((0x1dffdL & dirtyFlags) != 0L) {
      // Each value below follows this pattern. Its mask is its own bit plus 0x18000, so 0x18001
      // matches a progress change, a new model or invalidateAll. updateLiveDataRegistration then
      // observes the LiveData under that same local id, here 0. safeUnbox turns a null model, null
      // LiveData or null value into 0, or into false for booleans.
      if ((dirtyFlags & 0x18001L) != 0L) {
        LiveData<Integer> viewModelProgressPercent;
        if (viewModel != null) {
          viewModelProgressPercent = viewModel.getProgressPercent();
        } else {
          viewModelProgressPercent = null;
        }
        updateLiveDataRegistration(0, viewModelProgressPercent);
        progressPercent = ViewDataBinding.safeUnbox(viewModelProgressPercent != null ? viewModelProgressPercent.getValue() : null);
      } else {
        progressPercent = 0;
      }
      if ((dirtyFlags & 0x18004L) != 0L) {
        LiveData<AppString> viewModelTitle;
        if (viewModel != null) {
          viewModelTitle = viewModel.getTitle();
        } else {
          viewModelTitle = null;
        }
        updateLiveDataRegistration(2, viewModelTitle);
        if (viewModelTitle != null) {
          title = viewModelTitle.getValue();
        } else {
          title = null;
        }
      } else {
        title = null;
      }
      if ((dirtyFlags & 0x18008L) != 0L) {
        LiveData<Boolean> viewModelIsEditable;
        if (viewModel != null) {
          viewModelIsEditable = viewModel.isEditable();
        } else {
          viewModelIsEditable = null;
        }
        updateLiveDataRegistration(3, viewModelIsEditable);
        editable = ViewDataBinding.safeUnbox(viewModelIsEditable != null ? viewModelIsEditable.getValue() : null);
      } else {
        editable = false;
      }
      if ((dirtyFlags & 0x18010L) != 0L) {
        LiveData<String> viewModelTitleText;
        if (viewModel != null) {
          viewModelTitleText = viewModel.getTitleText();
        } else {
          viewModelTitleText = null;
        }
        updateLiveDataRegistration(4, viewModelTitleText);
        if (viewModelTitleText != null) {
          titleTextValue = viewModelTitleText.getValue();
        } else {
          titleTextValue = null;
        }
      } else {
        titleTextValue = null;
      }
      if ((dirtyFlags & 0x18020L) != 0L) {
        LiveData<String> viewModelDepositText;
        if (viewModel != null) {
          viewModelDepositText = viewModel.getDepositText();
        } else {
          viewModelDepositText = null;
        }
        updateLiveDataRegistration(5, viewModelDepositText);
        if (viewModelDepositText != null) {
          depositTextValue = viewModelDepositText.getValue();
        } else {
          depositTextValue = null;
        }
      } else {
        depositTextValue = null;
      }
      // The outcome of achieved becomes a derived bit: 0x100000 for true, 0x80000 for false. Only
      // the true bit is tested later, to decide whether canDismiss has to be read again.
      long achievedFlags = dirtyFlags & 0x18140L;
      if (achievedFlags != 0L) {
        LiveData<Boolean> viewModelAchieved;
        if (viewModel != null) {
          viewModelAchieved = viewModel.isAchieved();
        } else {
          viewModelAchieved = null;
        }
        updateLiveDataRegistration(6, viewModelAchieved);
        achieved = ViewDataBinding.safeUnbox(viewModelAchieved != null ? viewModelAchieved.getValue() : null);
        if (achievedFlags != 0L) {
          dirtyFlags |= achieved ? 1048576L : 524288L;
        }
      } else {
        achieved = false;
      }
      long subtitleFlags = dirtyFlags & 0x18080L;
      if (subtitleFlags != 0L) {
        LiveData<String> viewModelSubtitleText;
        if (viewModel != null) {
          viewModelSubtitleText = viewModel.getSubtitleText();
        } else {
          viewModelSubtitleText = null;
        }
        updateLiveDataRegistration(7, viewModelSubtitleText);
        if (viewModelSubtitleText != null) {
          subtitleTextValue = viewModelSubtitleText.getValue();
        } else {
          subtitleTextValue = null;
        }
        // Non-null adds 0x40000 and null adds 0x20000. Separately, null adds 0x400000 and non-null
        // adds 0x200000.
        boolean subtitleTextVisible = subtitleTextValue != null;
        subtitleTextNull = subtitleTextValue == null;
        if (subtitleFlags != 0L) {
          dirtyFlags |= subtitleTextVisible ? 262144L : 131072L;
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
          dirtyFlags |= subtitleTextNull ? 4194304L : 2097152L;
        }
        // The size comes from one of two dimension resources, picked by whether the raw subtitle
        // was non-null, before a placeholder replaces a null. It is applied in pixels further
        // down.
        subtitleTextSize = this.dateText.getResources().getDimension(subtitleTextVisible ? 2131165816 : 2131165810);
      } else {
        subtitleTextValue = null;
        subtitleTextNull = false;
        subtitleTextSize = 0.0F;
      }
      // The included bindings receive the model only when it was set or everything was
      // invalidated. A null model passes null.
      boundViewModel = (dirtyFlags & 0x18000L) != 0L && viewModel != null ? viewModel : null;
      if ((dirtyFlags & 0x18100L) != 0L) {
        if (viewModel != null) {
          viewModelCanDismiss = viewModel.getCanDismiss();
        } else {
          viewModelCanDismiss = null;
        }
        updateLiveDataRegistration(8, viewModelCanDismiss);
        if (viewModelCanDismiss != null) {
          canDismissValue = viewModelCanDismiss.getValue();
        } else {
          canDismissValue = null;
        }
        canDismiss = ViewDataBinding.safeUnbox(canDismissValue);
      } else {
        viewModelCanDismiss = null;
        canDismissValue = null;
        canDismiss = false;
      }
      // A null target text adds 0x1000000 and a non-null one adds 0x800000.
      long targetAmountFlags = dirtyFlags & 0x18200L;
      if (targetAmountFlags != 0L) {
        LiveData<String> viewModelTargetAmountText;
        if (viewModel != null) {
          viewModelTargetAmountText = viewModel.getTargetAmountText();
        } else {
          viewModelTargetAmountText = null;
        }
        updateLiveDataRegistration(9, viewModelTargetAmountText);
        if (viewModelTargetAmountText != null) {
          targetAmountTextValue = viewModelTargetAmountText.getValue();
        } else {
          targetAmountTextValue = null;
        }
        targetAmountTextNull = targetAmountTextValue == null;
        if (targetAmountFlags != 0L) {
          dirtyFlags |= targetAmountTextNull ? 16777216L : 8388608L;
        }
      } else {
        targetAmountTextValue = null;
        targetAmountTextNull = false;
      }
      if ((dirtyFlags & 0x18400L) != 0L) {
        LiveData<Integer> viewModelIconResId;
        if (viewModel != null) {
          viewModelIconResId = viewModel.getIconResId();
        } else {
          viewModelIconResId = null;
        }
        updateLiveDataRegistration(10, viewModelIconResId);
        iconResId = ViewDataBinding.safeUnbox(viewModelIconResId != null ? viewModelIconResId.getValue() : null);
      } else {
        iconResId = 0;
      }
      // Mask 0x18900 contains the canDismiss bit 0x100, so a canDismiss change also re-reads
      // visible. True adds 0x4000000 and false adds 0x2000000.
      long visibleFlags = dirtyFlags & 0x18900L;
      if (visibleFlags != 0L) {
        LiveData<Boolean> viewModelIsVisible;
        if (viewModel != null) {
          viewModelIsVisible = viewModel.isVisible();
        } else {
          viewModelIsVisible = null;
        }
        updateLiveDataRegistration(11, viewModelIsVisible);
        visible = ViewDataBinding.safeUnbox(viewModelIsVisible != null ? viewModelIsVisible.getValue() : null);
        if (visibleFlags != 0L) {
          dirtyFlags |= visible ? 67108864L : 33554432L;
        }
      } else {
        visible = false;
      }
      if ((dirtyFlags & 0x19000L) != 0L) {
        LiveData<Boolean> viewModelIsDeleting;
        if (viewModel != null) {
          viewModelIsDeleting = viewModel.isDeleting();
        } else {
          viewModelIsDeleting = null;
        }
        updateLiveDataRegistration(12, viewModelIsDeleting);
        // notDeleting is the negation of isDeleting. A null model or value unboxes to false, which
        // makes notDeleting true.
        notDeleting = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsDeleting != null ? viewModelIsDeleting.getValue() : null));
      } else {
        notDeleting = false;
      }
      // Mask 0x1c000 is bit 0x4000, for local id 14, plus 0x18000.
      if ((dirtyFlags & 0x1c000L) != 0L) {
        LiveData<Integer> viewModelIndicatorColor;
        if (viewModel != null) {
          viewModelIndicatorColor = viewModel.getIndicatorColor();
        } else {
          viewModelIndicatorColor = null;
        }
        updateLiveDataRegistration(14, viewModelIndicatorColor);
        int colorRes = ViewDataBinding.safeUnbox(viewModelIndicatorColor != null ? viewModelIndicatorColor.getValue() : null);
        // A resource value of 0 becomes color 0 without any lookup. Any other value is resolved
        // through the root's context, so the LiveData has to hold a color resource id.
        cardColor = colorRes != 0 ? getRoot().getContext().getColor(colorRes) : 0;
      } else {
        cardColor = 0;
      }
    } else {
      cardColor = 0;
      visible = false;
      iconResId = 0;
      notDeleting = false;
      progressPercent = 0;
      editable = false;
      subtitleTextSize = 0.0F;
      achieved = false;
      boundViewModel = null;
      titleTextValue = null;
      title = null;
      depositTextValue = null;
      subtitleTextValue = null;
      viewModelCanDismiss = null;
      subtitleTextNull = false;
      canDismissValue = null;
      targetAmountTextValue = null;
      canDismiss = false;
      targetAmountTextNull = false;
    }
    // A null subtitle is shown as a placeholder string resource, based on the null test made
    // above.
    long subtitleFlags = dirtyFlags & 0x18080L;
    if (subtitleFlags != 0L) {
      if (subtitleTextNull) {
        subtitleTextValue = this.dateText.getResources().getString(2131887109);
      }
    } else {
      subtitleTextValue = null;
    }
    long targetAmountFlags = dirtyFlags & 0x18200L;
    String amountTextValue;
    // Built with String.format from a format resource and two arguments. The first is the target
    // text, or the same placeholder resource when it is null. The second is another string
    // resource.
    if (targetAmountFlags != 0L) {
      String targetAmount = targetAmountTextNull ? this.amountText.getResources().getString(2131887109) : targetAmountTextValue;
      String amountFormat = this.amountText.getResources().getString(2131887356);
      Object[] formatArgs = new Object[2];
      formatArgs[0] = targetAmount;
      formatArgs[1] = this.amountText.getResources().getString(2131887153);
      amountTextValue = String.format(amountFormat, formatArgs);
    } else {
      amountTextValue = null;
    }
    // canDismiss is read again when the achieved or visible flags depend on it
    boolean cannotDismiss;
    // 0x4100000 is the achieved-true bit 0x100000 plus the visible-true bit 0x4000000. The re-read
    // therefore happens only when one of those was true in this pass, and it falls back to the
    // earlier LiveData and value when the model is null.
    if ((0x4100000L & dirtyFlags) != 0L) {
      LiveData<Boolean> canDismissData = viewModel != null ? viewModel.getCanDismiss() : viewModelCanDismiss;
      updateLiveDataRegistration(8, canDismissData);
      canDismiss = ViewDataBinding.safeUnbox(canDismissData != null ? canDismissData.getValue() : canDismissValue);
      cannotDismiss = !canDismiss;
    } else {
      cannotDismiss = false;
    }
    long achievedFlags = 0x18140L & dirtyFlags;
    boolean showAchieved;
    // showAchieved is achieved AND NOT canDismiss. For example, achieved true with canDismiss
    // false gives true, while achieved false gives false without looking at canDismiss.
    if (achievedFlags != 0L && achieved) {
      showAchieved = cannotDismiss;
    } else {
      showAchieved = false;
    }
    long visibleFlags = dirtyFlags & 0x18900L;
    // From here on, cannotDismiss drives the badge and is true only when visible is true and
    // canDismiss is false.
    if (visibleFlags == 0L || !visible) {
      cannotDismiss = false;
    }
    if ((dirtyFlags & 0x19000L) != 0L) {
      // Receives the negated deleting flag in any pass where deleting, a new model or an
      // invalidation is marked.
      ViewKt.setInvisible(this.icon, notDeleting);
    }
    // 0x10000 comes only from invalidateAll, so the listeners are attached on the first pass and
    // after each invalidation, not on every model change.
    if ((dirtyFlags & 0x10000L) != 0L) {
      ViewClickCompat.setClickListenerCompat(this.icon, this.secondaryClickListener);
      ViewClickCompat.setClickListenerCompat(this.container, this.primaryClickListener);
    }
    if ((dirtyFlags & 0x1c000L) != 0L) {
      this.card.setCardBackgroundColor(cardColor);
    }
    if ((dirtyFlags & 0x18100L) != 0L) {
      // The same canDismiss value goes to setVisible on the include root and to setInvisible on
      // the content group.
      ViewKt.setVisible(this.recommendLayout.getRoot(), canDismiss);
      ViewKt.setInvisible(this.contentGroup, canDismiss);
    }
    if ((dirtyFlags & 0x18000L) != 0L) {
      this.recommendLayout.setActions(boundViewModel);
      this.itemBinding.setModel(boundViewModel);
    }
    if ((dirtyFlags & 0x18400L) != 0L) {
      this.iconLeft.setImageResource(iconResId);
    }
    if (achievedFlags != 0L) {
      ViewKt.setVisible(this.iconRight, showAchieved);
      // iconRight and subtitleText share showAchieved, so they always change together.
      ViewKt.setVisible(this.subtitleText, showAchieved);
    }
    if (visibleFlags != 0L) {
      ViewKt.setVisible(this.iconBadge, cannotDismiss);
    }
    if ((dirtyFlags & 0x18001L) != 0L) {
      this.progress.setProgress(progressPercent);
    }
    if ((0x18010L & dirtyFlags) != 0L) {
      TextBindingAdapter.setText(this.titleText, titleTextValue);
    }
    // Text and pixel size are applied together, and both come from the same subtitle read.
    if (subtitleFlags != 0L) {
      TextBindingAdapter.setText(this.dateText, subtitleTextValue);
      this.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleTextSize);
    }
    if (targetAmountFlags != 0L) {
      TextBindingAdapter.setText(this.amountText, amountTextValue);
    }
    // statusText receives the title value and noteText receives the deposit text through helper
    // adapters. Each is written only when its own mask matched.
    if ((dirtyFlags & 0x18004L) != 0L) {
      UtilsKt.setAppText(this.statusText, title);
    }
    if ((0x18020L & dirtyFlags) != 0L) {
      TextView noteText = this.noteText;
      UtilsKt.setFormattedDate(noteText, depositTextValue, null, noteText.getResources().getString(2131887124));
    }
    if ((dirtyFlags & 0x18008L) != 0L) {
      ViewKt.setVisible(this.itemBinding.getRoot(), editable);
    }
    // The included bindings run last, after this pass has handed them the model and set their
    // visibility.
    ViewDataBinding.executeBindingsOn(this.recommendLayout);
    ViewDataBinding.executeBindingsOn(this.itemBinding);
  }

  /**
   * Pending means this binding has any dirty bit, checked under the lock, or either included
   * binding reports pending work.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (recommendLayout.hasPendingBindings()) {
      return true;
    }
    if (itemBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Replaces the flags with 0x10000 instead of ORing it in. That bit is part of every view-model
   * mask and also reattaches the listeners. The pass then invalidates both includes and asks for
   * one rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x10000L;
    }
    recommendLayout.invalidateAll();
    itemBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Dispatches on local id. Ids 1 and 13 are the included bindings, and the rest are the LiveData
   * values registered in executeBindings under the same ids. Each cast has to match what was
   * registered under that id, and an unknown id reports no change.
   */
  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProgressPercent((LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeRecommendLayout((ErrorViewBinding) object, fieldId);
      case 2 :
        return onChangeTitle((LiveData<AppString>) object, fieldId);
      case 3 :
        return onChangeEditable((LiveData<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onChangeTitleText((LiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeDepositText((LiveData<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeAchieved((LiveData<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onChangeSubtitleText((LiveData<java.lang.String>) object, fieldId);
      case 8 :
        return onChangeCanDismiss((LiveData<java.lang.Boolean>) object, fieldId);
      case 9 :
        return onChangeTargetAmountText((LiveData<java.lang.String>) object, fieldId);
      case 10 :
        return onChangeIconResId((LiveData<java.lang.Integer>) object, fieldId);
      case 11 :
        return onChangeVisible((LiveData<java.lang.Boolean>) object, fieldId);
      case 12 :
        return onChangeDeleting((LiveData<java.lang.Boolean>) object, fieldId);
      case 13 :
        return onChangeItemBinding((GuidelineTextBinding) object, fieldId);
      case 14 :
        return onChangeIndicatorColor((LiveData<java.lang.Integer>) object, fieldId);
      default:
        return false;
    }
  }

  /**
   * Every handler below follows this pattern. Only field id 0 sets the handler's bit, 1 << local
   * id (here 0x1), under the lock and returns true, which leads to a rebind. Any other field id
   * returns false.
   */
  private boolean onChangeProgressPercent(LiveData<java.lang.Integer> progressPercent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRecommendLayout(ErrorViewBinding recommendLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(LiveData<AppString> title, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEditable(LiveData<java.lang.Boolean> editable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleText(LiveData<java.lang.String> titleText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDepositText(LiveData<java.lang.String> depositText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAchieved(LiveData<java.lang.Boolean> achieved, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitleText(LiveData<java.lang.String> subtitleText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCanDismiss(LiveData<java.lang.Boolean> canDismiss, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTargetAmountText(LiveData<java.lang.String> targetAmountText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIconResId(LiveData<java.lang.Integer> iconResId, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVisible(LiveData<java.lang.Boolean> visible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDeleting(LiveData<java.lang.Boolean> deleting, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemBinding(GuidelineTextBinding itemBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIndicatorColor(LiveData<java.lang.Integer> indicatorColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
}
