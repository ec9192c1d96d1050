/*
 * Implements the attach dialog binding. It locates the views under the root, creates three click
 * listeners that forward to the callback variables, and tracks pending work in the dirtyFlags bit
 * mask guarded by this object's lock. Setters for the three callbacks each set their own bit,
 * notify observers and request a rebind. executeBindings takes and clears the mask and acts only
 * on 0x10, the bit set by invalidateAll, by installing the listeners. The listeners read the
 * callback fields at click time, so changing a callback later needs no view update.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DialogApplicationsListAttachBindingImpl extends DialogApplicationsListAttachBinding implements ClickCallback.Listener {

  @Nullable
    public static final IncludedLayouts sIncludes = null;

  /**
   * Views found by id go to slots 4, 5 and 6 of the array that mapBindings fills. Slots 0 to 3 are
   * views found through their binding tags.
   */
  @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
        sViewsWithIds.put(ViewIds.badgeImageView, 4);
        sViewsWithIds.put(ViewIds.titleTextView, 5);
        sViewsWithIds.put(ViewIds.subtitleTextView, 6);
    }
  // listeners
  @Nullable
    public final View.OnClickListener closeClickListener;
  @Nullable
    public final View.OnClickListener attachClickListener;
  @Nullable
    public final View.OnClickListener cancelClickListener;

  // runtime data flags
  public long dirtyFlags = -1;

  public DialogApplicationsListAttachBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the view array, one slot for each index 0 to 6 used by the next
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
          root, 7, sIncludes, sViewsWithIds));
    }

  public DialogApplicationsListAttachBindingImpl(DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slots map to the superclass parameters as follows: 4 badge, 1 close image, 0 root
        // layout, 3 attach button, 2 cancel button, 6 subtitle, 5 title. A local field count of 0
        // means no observable is tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (ImageView) os[4]
          , (ImageView) os[1]
          , (ConstraintLayout) os[0]
          , (Button) os[3]
          , (Button) os[2]
          , (TextView) os[6]
          , (TextView) os[5]
        );
    // The tagged views get their lookup tags cleared once mapping is done. setRootTag then records
    // this binding on the root view.
    this.closeImageView.setTag(null);
    this.rootLayout.setTag(null);
    this.attachButton.setTag(null);
    this.cancelButton.setTag(null);
    setRootTag(root);
    // listeners
    closeClickListener = new ClickCallback(this, 1);
    attachClickListener = new ClickCallback(this, 2);
    cancelClickListener = new ClickCallback(this, 3);
    // invalidateAll runs after the listeners are created, so the first executeBindings installs
    // non-null listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs. It replaces the initial -1 and any setter bits with the
      // single bit that makes executeBindings install the listeners.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts as pending, including setter bits 0x1, 0x2 and 0x8 that executeBindings
      // never tests.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // A variable id not listed here returns false. This tells the caller the variable does not
    // belong to this layout.
    if (BindingIds.onAddClick == variableId) {
      setOnAddClick((Function0<Unit>) variable);
    } else if (BindingIds.viewModel == variableId) {
      setViewModel((ApplicationsListViewModel) variable);
    } else if (BindingIds.onConfirmClick == variableId) {
      setOnConfirmClick((Function0<Unit>) variable);
    } else if (BindingIds.onCancelClick == variableId) {
      setOnCancelClick((Function0<Unit>) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnAddClick(@Nullable Function0<Unit> OnAddClick) {
    this.mOnAddClick = OnAddClick;
    synchronized(this) {
      // The bit marks the binding as pending. notifyPropertyChanged then tells observers of
      // onAddClick, and requestRebind schedules executeBindings.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.onAddClick);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable ApplicationsListViewModel ViewModel) {
    // setViewModel only stores the field. It sets no dirty bit, sends no notification and requests
    // no rebind, and executeBindings does not read mViewModel.
    this.mViewModel = ViewModel;
  }
  @Override
  public void setOnConfirmClick(@Nullable Function0<Unit> OnConfirmClick) {
    this.mOnConfirmClick = OnConfirmClick;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.onConfirmClick);
    super.requestRebind();
  }
  @Override
  public void setOnCancelClick(@Nullable Function0<Unit> OnCancelClick) {
    this.mOnCancelClick = OnCancelClick;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingIds.onCancelClick);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields no observable is ever registered, so there is no change to react to.
    return false;
  }


  @Override
  public void executeBindings() {
    // The mask is copied and cleared under the lock. A setter running during this pass then sets
    // its bit for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Example: right after construction the mask is 0x10, so all three listeners are installed.
    // After setOnAddClick alone the mask is 0x2 and this pass changes no view.
    if ((dirtyFlags & 0x10L) != 0) {
      this.closeImageView.setOnClickListener(closeClickListener);
      this.attachButton.setOnClickListener(attachClickListener);
      this.cancelButton.setOnClickListener(cancelClickListener);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , View view) {
    // Source 1, closeImageView, runs mOnAddClick. Source 2, attachButton, runs mOnConfirmClick.
    // Source 3, cancelButton, runs mOnCancelClick. A null callback turns its click into a no-op.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        Function0<Unit> OnAddClick = mOnAddClick;
        boolean OnAddClickAvailable = (OnAddClick) != (null);
        if (OnAddClickAvailable) {
          OnAddClick.invoke();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        Function0<Unit> OnCancelClick = mOnCancelClick;
        boolean OnCancelClickAvailable = (OnCancelClick) != (null);
        if (OnCancelClickAvailable) {
          OnCancelClick.invoke();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        Function0<Unit> OnConfirmClick = mOnConfirmClick;
        boolean OnConfirmClickAvailable = (OnConfirmClick) != (null);
        if (OnConfirmClickAvailable) {
          OnConfirmClick.invoke();
        }
        break;
      }
    }
  }
}
