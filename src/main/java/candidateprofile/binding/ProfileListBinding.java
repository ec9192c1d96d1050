/*
 * Abstract data-binding base for a card holding a header, subtitle, footer and a RecyclerView of
 * items. It keeps these views as final fields and leaves binding the view model to subclasses
 * through setViewModel.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

public abstract class ProfileListBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextView footerTextView;

  public final TextView headerTextView;

  public final RecyclerView itemsRecyclerView;

  public final TextView subtitleTextView;

  /**
   * Not final, and nothing in this class assigns it, so it stays null until a subclass sets it.
   */
  public CandidateProfileViewModel viewModel;

  public ProfileListBinding(Object bindingComponent, View root, int localFieldCount, TextView headerTextView, CardView cardView,
      TextView subtitleTextView, TextView footerTextView, RecyclerView itemsRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.headerTextView = headerTextView;
    this.cardView = cardView;
    this.subtitleTextView = subtitleTextView;
    this.footerTextView = footerTextView;
    this.itemsRecyclerView = itemsRecyclerView;
  }

  /**
   * Each concrete binding decides which views the view model feeds and when they are rebound.
   */
  public abstract void setViewModel(CandidateProfileViewModel viewModel);
}
