/*
 * Binds an already created subcategories screen view to eight typed fields. No inflate method is
 * shown here, so the caller supplies a view that already exists and passes it to bind. bind looks
 * up seven children by ID in nested checks: category card, icon, name, search bar, empty-search
 * text, progress bar and list. Only when all seven are found is the constructor reached. Any miss
 * falls through to a single NullPointerException naming the first absent ID.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;
import com.norravia.ui.view.OlxSearchBar;

/* View binding of layout/subcategories_fragment.xml (a paid category's packets), as the view binding compiler writes it. */
public final class SubcategoriesFragmentBinding implements ViewBinding {

  /**
   * Typed as a plain View, so bind accepts a root of any type and needs no cast.
   */
  @NonNull private final View rootView;

  @NonNull public final CardView categoryCard;

  @NonNull public final ImageView categoryIcon;

  @NonNull public final TextView categoryName;

  @NonNull public final OlxSearchBar categorySearchBar;

  @NonNull public final TextView emptySearchPlaceholder;

  @NonNull public final ProgressBar loading;

  @NonNull public final RecyclerView mainList;

  private SubcategoriesFragmentBinding(@NonNull View rootView, @NonNull CardView categoryCard,
      @NonNull ImageView categoryIcon, @NonNull TextView categoryName,
      @NonNull OlxSearchBar categorySearchBar, @NonNull TextView emptySearchPlaceholder,
      @NonNull ProgressBar loading, @NonNull RecyclerView mainList) {
    this.rootView = rootView;
    this.categoryCard = categoryCard;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.categorySearchBar = categorySearchBar;
    this.emptySearchPlaceholder = emptySearchPlaceholder;
    this.loading = loading;
    this.mainList = mainList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcategoriesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before its null check, so when one fails the nesting exits with id
    // still holding that ID. For example, if categoryName is absent, id is R.id.categoryName at
    // the throw and the later views are never searched.
    int id = R.id.categoryCard;
    CardView categoryCard = ViewBindings.findChildViewById(rootView, id);
    if (categoryCard != null) {
      id = R.id.categoryIcon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon != null) {
        id = R.id.categoryName;
        TextView categoryName = ViewBindings.findChildViewById(rootView, id);
        if (categoryName != null) {
          id = R.id.categorySearchBar;
          OlxSearchBar categorySearchBar = ViewBindings.findChildViewById(rootView, id);
          if (categorySearchBar != null) {
            id = R.id.emptySearchPlaceholder;
            TextView emptySearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (emptySearchPlaceholder != null) {
              id = R.id.loading;
              ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
              if (loading != null) {
                id = R.id.mainList;
                RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
                if (mainList != null) {
                  // The only return; every path that skips it reaches the throw below.
                  return new SubcategoriesFragmentBinding(rootView, categoryCard, categoryIcon, categoryName,
                      categorySearchBar, emptySearchPlaceholder, loading, mainList);
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName turns the remembered ID into
    // its "package:id/name" form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
