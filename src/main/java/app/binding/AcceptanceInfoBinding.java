/*
 * Abstract data-binding base that holds three bindable values (an AcceptanceInfo, a Boolean
 * accepted flag and a click callback) plus references to six views. The setters are left to a
 * subclass. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding, then stores the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo;

public abstract class AcceptanceInfoBinding extends ViewDataBinding {
  
  public AcceptanceInfo acceptanceInfo;
  
  public Boolean accepted;
  
  public Function0 onAcceptClick;
  
  public final ImageView imageView;
  
  public final TextView firstTextView;
  
  public final TextView fourthTextView;
  
  /**
   * Parameter order matters: acceptanceTitle is stored as thirdTextView and
   * acceptanceSelectorSubtitle as secondTextView, so callers must pass views in this exact
   * sequence.
   */
  public AcceptanceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root,
      TextView firstTextView, TextView fourthTextView, ImageView imageView, TextView acceptanceTitle,
      TextView acceptanceSelectorSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.firstTextView = firstTextView;
    this.fourthTextView = fourthTextView;
    this.imageView = imageView;
    this.thirdTextView = acceptanceTitle;
    this.secondTextView = acceptanceSelectorSubtitle;
  }
  
  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final ConstraintLayout root;
  
  public abstract void setAcceptanceInfo(AcceptanceInfo acceptanceInfo);
  
  public abstract void setAccepted(Boolean accepted);
  
  public abstract void setOnAcceptClick(Function0 onAcceptClick);
}
