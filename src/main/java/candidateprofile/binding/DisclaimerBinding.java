/*
 * Binds a disclaimer card whose title text is set by setDisclaimerText from the view model's
 * language and country codes. The only variable, the view model, arrives through setViewModel or
 * setVariable, which mark bit 0x1 and request a rebind; executeBindings then reads both codes and
 * sets the text. Nothing is observed, so the codes are read again only when a pass runs for bit
 * 0x1 or for a full rebind.
 */
package candidateprofile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.BindingIds;
import com.syletia.jobs.candidateprofile.impl.ViewIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;
import com.syletia.jobs.candidateprofile.impl.utils.CandidateProfileBindingsKt;

public class DisclaimerBinding extends CardProfileDisclaimerBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 view model set, 0x2 full rebind from invalidateAll. Guarded by synchronized (this).
   */
  public long mDirtyFlags = -1L;

  public DisclaimerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DisclaimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 0 means this binding registers no observables, which is why onFieldChange
    // always returns false. Slots 2–4 come from sViewsWithIds.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (CardView) bindings[0], (TextView) bindings[1], (TextView) bindings[3], (ConstraintLayout) bindings[2]);
    this.cardView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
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
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setViewModel(CandidateProfileViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      // Taking and clearing the flags under the lock keeps a setViewModel made during the pass for
      // the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    CandidateProfileViewModel viewModel = this.mViewModel;
    String languageCode = null;
    String countryCode = null;
    // With no view model both codes stay null, and setDisclaimerText is still called with those
    // nulls.
    if ((dirtyFlags & 0x3L) != 0L &&
      viewModel != null) {
      languageCode = viewModel.getLanguageCode();
      countryCode = viewModel.getCountryCode();
    }
    if ((dirtyFlags & 0x3L) != 0L)
      CandidateProfileBindingsKt.setDisclaimerText(this.titleView, languageCode, countryCode);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other variable id is reported as not handled.
    if (BindingIds.viewModel != variableId) return false;
    setViewModel((CandidateProfileViewModel) variable);
    return true;
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.disclaimerContainer, 2);
    sViewsWithIds.put(ViewIds.cpDisclaimerTitleTextView, 3);
    sViewsWithIds.put(ViewIds.arrowImageViewButton, 4);
  }
}
