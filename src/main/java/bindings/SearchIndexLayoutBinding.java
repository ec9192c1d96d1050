/*
 * Gives typed access to the search-index layout, which exposes only its ConstraintLayout root and
 * binds no child views.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.norravia.motors_parts_module.impl.Layouts;

import androidx.viewbinding.ViewBinding;

public final class SearchIndexLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SearchIndexLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SearchIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.search_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchIndexLayoutBinding bind(@NonNull View rootView) {
    // Catches a null from Java callers that ignore @NonNull and reports it by the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to find, the only other failure is a ClassCastException when the root is
    // not a ConstraintLayout.
    return new SearchIndexLayoutBinding((ConstraintLayout) rootView);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
