/*
 * Abstract binding base for the delete-profile screen. It keeps final references to three texts, a
 * layout, a divider, a delete button and a cancel view, plus two Function0 actions whose setters
 * subclasses implement. The static inflate methods inflate the matching layout, optionally
 * attaching it to a parent.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;

import kotlin.jvm.functions.Function0;

public abstract class DeleteProfileBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView messageText;

  public final TextView warningText;

  public final ConstraintLayout contentLayout;

  public final View divider;

  public final Button deleteButton;

  public final View cancelView;

  /**
   * No getters exist for these actions, so other code reads the public fields directly.
   */
  public Function0 mOnDeleteAction;

  public Function0 mOnCancelAction;

  public DeleteProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView messageText, TextView warningText,
      ConstraintLayout contentLayout, View divider, Button deleteButton, View cancelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.messageText = messageText;
    this.warningText = warningText;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.deleteButton = deleteButton;
    this.cancelView = cancelView;
  }

  public abstract void setOnDeleteAction(Function0 onDeleteAction);

  public abstract void setOnCancelAction(Function0 onCancelAction);

  public static DeleteProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // The three-argument form forwards a null component to the four-argument form.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static DeleteProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates fragment_profile_delete_profile into root, attaching it only when attachToRoot is
    // true.
    return (DeleteProfileBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.fragment_profile_delete_profile, root, attachToRoot, component);
  }
}
