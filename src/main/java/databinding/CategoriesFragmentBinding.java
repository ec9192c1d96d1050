/*
 * Binds a screen made of a Compose banner, a progress bar and a RecyclerView found under an
 * existing root view. No inflate method is offered, so the caller inflates the layout and passes
 * the tree to bind, which keeps the root as a plain View without any cast.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fixeads.olxportugal.R;

/* View binding of layout/categories_fragment.xml (the paid categories list), as the view binding compiler writes it. */
public final class CategoriesFragmentBinding implements ViewBinding {

  @NonNull private final View rootView;

  @NonNull public final ComposeView buyAgainBanner;

  @NonNull public final ProgressBar loading;

  @NonNull public final RecyclerView mainList;

  private CategoriesFragmentBinding(@NonNull View rootView, @NonNull ComposeView buyAgainBanner,
      @NonNull ProgressBar loading, @NonNull RecyclerView mainList) {
    this.rootView = rootView;
    this.buyAgainBanner = buyAgainBanner;
    this.loading = loading;
    this.mainList = mainList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesFragmentBinding bind(@NonNull View rootView) {
    // The nested checks stop at the first null, and id is updated before each lookup, so the throw
    // below names the first missing view; with the banner present but no progress bar, for
    // example, it names loading.
    int id = R.id.buyAgainBanner;
    ComposeView buyAgainBanner = ViewBindings.findChildViewById(rootView, id);
    if (buyAgainBanner != null) {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading != null) {
        id = R.id.mainList;
        RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
        if (mainList != null) {
          return new CategoriesFragmentBinding(rootView, buyAgainBanner, loading, mainList);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
