/*
 * Binds one row for a ProfilePageFragment.EducationItem. The title and subtitle come from the
 * item's name and specialty, the date text is built from the whole item, and an icon is shown only
 * when isCurrent is true. Each setter marks one dirty bit and requests a rebind; executeBindings
 * updates only the views whose mask includes a set bit. Taps on the icon reach onClick through
 * ClickCallback id 1, which runs the stored Kotlin callback.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.callback.VisibilityBindingAdapters;
import adapters.BindingAdapters;
import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;
import profile.ProfilePageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ProfileItemBinding extends ItemEducationBinding implements ClickCallback.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Held here rather than in the superclass, and taken from slot 0 of the binding array.
   */
  public final ConstraintLayout rootLayout;

  public final View.OnClickListener clickListener;

  /**
   * Bits: 0x1 onClick, 0x2 isCurrent, 0x4 item, 0x8 full rebind. Guarded by synchronized (this).
   */
  public long mDirtyFlags = -1L;

  public ProfileItemBinding(DataBindingComponent bindingComponent, View root) {
    // sViewsWithIds is null, so all five slots come from the layout's binding tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
    this.iconView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.dateView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Id 1 is the only one used; onClick ignores sourceId and always runs mOnClick.
    this.clickListener = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // isCurrent is a boxed Boolean and may be null.
    if (BindingIds.item == variableId) setItem((ProfilePageFragment.EducationItem) variable);
    else if (BindingIds.onClick == variableId) setOnClick((Function0) variable);
    else if (BindingIds.isCurrent == variableId) setIsCurrent((Boolean) variable);
    else return false;
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(ProfilePageFragment.EducationItem item) {
    this.mItem = item;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.item);
    super.requestRebind();
  }

  @Override
  public void setIsCurrent(Boolean current) {
    this.mIsCurrent = current;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.isCurrent);
    super.requestRebind();
  }

  @Override
  public void setOnClick(Function0 onClick) {
    this.mOnClick = onClick;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.onClick);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    String subtitleText = null;
    boolean subtitleVisible = false;
    ProfilePageFragment.EducationItem item = null;
    String titleText = null;
    long dirtyFlags = 0L;
    boolean isCurrentValue = false;
    Boolean isCurrent = null;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    isCurrent = this.mIsCurrent;
    item = this.mItem;
    // 0xA covers a full rebind or an isCurrent change. safeUnbox turns a null isCurrent into
    // false, which hides the icon.
    if ((dirtyFlags & 0xAL) != 0L)
      isCurrentValue = safeUnbox(isCurrent);
    // 0xC covers a full rebind or an item change. A null item leaves both title and subtitle null.
    if ((dirtyFlags & 0xCL) != 0L)
      if (item != null) {
        subtitleText = item.getSpecialty();
        titleText = item.getName();
      }
    // The subtitle shows only when the specialty is non-null. For example, a null specialty hides
    // it, while any non-null string, even an empty one, shows it.
    if ((dirtyFlags & 0xCL) != 0L)
      subtitleVisible = (subtitleText != null);
    if ((dirtyFlags & 0xAL) != 0L)
      VisibilityBindingAdapters.setVisible(this.iconView, isCurrentValue);
    if ((dirtyFlags & 0x8L) != 0L)
      this.iconView.setOnClickListener(this.clickListener);
    if ((dirtyFlags & 0xCL) != 0L) {
      BindingAdapters.setText(this.titleView, titleText);
      BindingAdapters.setText(this.subtitleView, subtitleText);
      VisibilityBindingAdapters.setVisible(this.subtitleView, subtitleVisible);
      // setEducationText receives the whole item, including when it is null.
      CandidateProfileBindingsKt.setEducationText(this.dateView, item);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackView) {
    Function0<Unit> onClick = this.mOnClick;
    if (onClick != null) {
      onClick.invoke();
    }
  }

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
}
