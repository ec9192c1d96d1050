/*
 * Declares the views of an error panel (image, title, description and retry button) and the retry
 * callback that a data-bound layout feeds in through setRetryAction. The concrete subclass decides
 * when that callback is stored and how it is wired to the button.
 */
package ratings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

public abstract class ErrorViewBinding extends ViewDataBinding {

  public Function0 mRetryCallback;

  public final TextView errorDesc;

  public final ImageView errorImage;

  public final TextView errorTitle;

  public final Button retryButton;

  public ErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorDesc, ImageView errorImage, TextView errorTitle, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorDesc = errorDesc;
    this.errorImage = errorImage;
    this.errorTitle = errorTitle;
    this.retryButton = retryButton;
  }

  public abstract void setRetryAction(Function0 retryCallback);
}
