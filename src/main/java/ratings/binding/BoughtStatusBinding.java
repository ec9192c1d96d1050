/*
 * Holds typed references to the views of a bought-status layout: a title, two choice buttons and a
 * next button. The static bind method looks up each view under a given root by id, in a fixed
 * order. It builds the binding only when all four are found; otherwise it throws with the resource
 * name of the first id that failed. getRoot returns that root so callers can attach it.
 */
package ratings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.rating.Ids;

public final class BoughtStatusBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final Button boughtButton;

  public final TextView boughtTitle;

  public final Button nextButton;

  public final Button unboughtButton;

  public BoughtStatusBinding(ConstraintLayout rootView, Button boughtButton,
      TextView boughtTitle, Button nextButton, Button unboughtButton) {
    this.rootView = rootView;
    this.boughtButton = boughtButton;
    this.boughtTitle = boughtTitle;
    this.nextButton = nextButton;
    this.unboughtButton = unboughtButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The labelled block lets any failed lookup jump past the return. Because id is reassigned
   * before each lookup, it still holds the failed id when control reaches the throw. A root that
   * is not a ConstraintLayout fails at the cast.
   */
  public static BoughtStatusBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.boughtButton;
      Button boughtButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (boughtButton == null) {
        break missingId;
      }

      id = Ids.boughtTitle;
      TextView boughtTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (boughtTitle == null) {
        break missingId;
      }

      id = Ids.nextButton;
      Button nextButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = Ids.unboughtButton;
      Button unboughtButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unboughtButton == null) {
        break missingId;
      }

      return new BoughtStatusBinding((ConstraintLayout) rootView, boughtButton, boughtTitle,
          nextButton, unboughtButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
