/*
 * Declares the views of a dialog for attaching to an application: badge and close images, a root
 * layout, attach and cancel buttons, and title and subtitle texts. Its variables are an
 * ApplicationsListViewModel and three Function0 callbacks for add, confirm and cancel. Getters
 * return the stored fields, and setters are abstract. The inflate methods always inflate
 * dialog_applications_list_attach_cp with no parent and attachToRoot false, so the caller places
 * the root view itself.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.ui.applicationslist.ApplicationsListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class DialogApplicationsListAttachBinding extends ViewDataBinding {

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The four variables are public and start as null. Implementations read the callback fields when
   * a click arrives, so a null field makes that click do nothing.
   */
  public ApplicationsListViewModel mViewModel;

  public Function0<Unit> mOnCancelClick;

  public Function0<Unit> mOnConfirmClick;

  @NonNull
  public final Button attachButton;

  public Function0<Unit> mOnAddClick;

  public DialogApplicationsListAttachBinding(@NonNull Object _bindingComponent, @NonNull
      View _root, int _localFieldCount, @NonNull ImageView badgeImageView,
      @NonNull ImageView closeImageView, @NonNull ConstraintLayout rootLayout,
      @NonNull Button attachButton, @NonNull Button cancelButton, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImageView = badgeImageView;
    this.closeImageView = closeImageView;
    this.rootLayout = rootLayout;
    this.attachButton = attachButton;
    this.cancelButton = cancelButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable ApplicationsListViewModel viewModel);

  @Nullable
  public ApplicationsListViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public Function0<Unit> getOnConfirmClick() {
    return mOnConfirmClick;
  }

  @Nullable
  public Function0<Unit> getOnCancelClick() {
    return mOnCancelClick;
  }

  @Nullable
  public Function0<Unit> getOnAddClick() {
    return mOnAddClick;
  }

  public abstract void setOnConfirmClick(@Nullable Function0<Unit> onConfirmClick);

  public abstract void setOnCancelClick(@Nullable Function0<Unit> onCancelClick);

  public abstract void setOnAddClick(@Nullable Function0<Unit> onAddClick);

  /**
   * The single-argument inflate forwards a null component. It has no ViewGroup parameter because
   * the layout is never attached to a parent here.
   */
  @NonNull
  public static DialogApplicationsListAttachBinding inflate(@NonNull LayoutInflater inflater) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static DialogApplicationsListAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot are fixed. Layout params in the root element are
    // therefore not resolved against any parent at inflation time.
    return (DialogApplicationsListAttachBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.dialog_applications_list_attach_cp, null, false, component);
  }
}
