/*
 * Binds the error panel layout and routes taps on its retry button to whichever callback was set
 * last. The constructor maps the inflated views into slots, creates one click listener and marks
 * everything dirty. executeBindings then attaches that listener on a full invalidation. onClick
 * reads mRetryCallback at tap time, so setRetryAction never needs a fresh listener. dirtyFlags,
 * guarded by synchronized blocks, links the setters to the rebind pass.
 */
package ratings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.rating.Ids;
import app.rating.PropertyIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import callback.ClickCallback;

public class ErrorViewBindingImpl extends ErrorViewBinding implements ClickCallback.Listener {

  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Maps view ids to slots in the bindings array handed to the second constructor: image to 2,
   * title to 3, description to 4. Slots 0 and 1, the root and the retry button, have no id entry
   * here.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.errorImage, 2);
    sViewsWithIds.put(Ids.errorTitle, 3);
    sViewsWithIds.put(Ids.errorDesc, 4);
  }

  /**
   * Bit 0x1 marks a new retry callback and bit 0x2 a full invalidation. Starting at -1 keeps
   * hasPendingBindings true until the first executeBindings clears it.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;
  public final View.OnClickListener mCallback3;

  public ErrorViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
  }

  public ErrorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (Button) bindings[1]
        );

    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.retryButton.setTag(null);

    setRootTag(root);

    mCallback3 = new ClickCallback(this, 1);

    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L;
    }

    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The callback is read on every tap, so the one in effect is the most recently set; with none
   * set, the tap is ignored.
   */
  @Override
  public final void onClick(int sourceId, View view2) {
    Function0 retryCallback = mRetryCallback;

    if (retryCallback != null) {
      Unit unit = (Unit) retryCallback.invoke();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == PropertyIds.retryAction) {
      setRetryAction((Function0) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setRetryAction(Function0 retryCallback) {
    this.mRetryCallback = retryCallback;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PropertyIds.retryAction);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Only a full invalidation attaches the listener; a new callback alone (bit 0x1) needs no work
    // here.
    if ((dirtyFlags & 0x2L) != 0) {
      this.retryButton.setOnClickListener(this.mCallback3);
    }
  }
}
