/*
 * Binds one attachment row: a layout holding a title and a remove button, driven by a
 * JobsAttachment and a remove-click callback. Instances come from the static inflate methods,
 * which inflate item_apply_form_attachment_list through ViewDataBinding.inflateInternal and cast
 * the result. The getters return the stored fields, and the setters are left to a subclass.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.applyform.domain.models.JobsAttachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ApplyFormAttachmentItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * mAttachment and mOnRemoveClick are read back by the getters exactly as the subclass setters
   * stored them, including null.
   */
  public JobsAttachment mAttachment;

  public Function0<Unit> mOnRemoveClick;

  public ApplyFormAttachmentItemBinding(@NonNull Object _bindingComponent, @NonNull
      View _root, int _localFieldCount, @NonNull LinearLayout attachmentLayout,
      @NonNull TextView titleTextView, @NonNull Button removeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentLayout = attachmentLayout;
    this.titleTextView = titleTextView;
    this.removeButton = removeButton;
  }

  public abstract void setAttachment(@Nullable JobsAttachment attachment);

  @Nullable
  public JobsAttachment getAttachment() {
    return mAttachment;
  }

  @Nullable
  public Function0<Unit> getOnRemoveClick() {
    return mOnRemoveClick;
  }

  public abstract void setOnRemoveClick(@Nullable Function0<Unit> onRemoveClick);

  /**
   * The three-argument overload passes a null component to the four-argument one. Any binding
   * adapter in the layout that needs a DataBindingComponent therefore gets none.
   */
  @NonNull
  public static ApplyFormAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but inflation runs without one
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ApplyFormAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout id resolving to a binding of this type. If it resolved to a
    // different binding class, the cast would throw ClassCastException. With attachToRoot true and
    // a non-null root, the inflated row is added to root at once.
    return (ApplyFormAttachmentItemBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.item_apply_form_attachment_list, root, attachToRoot, component);
  }
}
