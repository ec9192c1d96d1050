/*
 * View binding for a search screen: a back button, an icon, an editable text field and a
 * suggestions list inside a ConstraintLayout root. bind finds the four children in order and
 * throws a NullPointerException naming the first one missing. Otherwise it casts the root and
 * builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView magIcon;

  /**
   * An EditText, so its content is editable and read through getText().
   */
  @NonNull
  public final EditText searchText;

  @NonNull
  public final RecyclerView suggestionsList;

  public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView magIcon, @NonNull EditText searchText,
      @NonNull RecyclerView suggestionsList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.magIcon = magIcon;
    this.searchText = searchText;
    this.suggestionsList = suggestionsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // If backButton is found but magIcon is not, id holds magIcon's ID when the block is left, and
    // searchText and suggestionsList are never looked up.
    missingId: {
      id = resources.ResourceIds.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = resources.ResourceIds.magIcon;
      ImageView magIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (magIcon == null) {
        break missingId;
      }

      id = resources.ResourceIds.searchText;
      EditText searchText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = resources.ResourceIds.suggestionsList;
      RecyclerView suggestionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (suggestionsList == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type surfaces here
      // as ClassCastException.
      return new SearchBinding((ConstraintLayout) rootView, backButton, magIcon, searchText,
          suggestionsList);
    }
    // The message names the missing view by its package:type/entry resource name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
