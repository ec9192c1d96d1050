/*
 * Declares the abstract binding for a preview layout that shows three RecyclerView lists inside a
 * card, along with six title texts and two dividers. The constructor only stores the view
 * references that a generated subclass passes in, keeping them as public final fields for the
 * fragment to reach directly. The view model is a public field, and setting it through
 * setViewModel is left to that subclass. Unlike the other bindings here, this class has no static
 * inflate helpers.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;

/**
 * Abstract binding base; view fields are set once in the constructor and never reassigned.
 */
abstract public class FragmentPreviewBinding extends ViewDataBinding {

    public final CardView cardView;
    public final RecyclerView firstRecyclerView;
    public final TextView firstTitleTextView;
    public final View firstDivider;
    public final View secondDivider;
    public final RecyclerView secondRecyclerView;
    public final TextView secondTitleTextView;
    public final TextView thirdTitleTextView;
    public final TextView fourthTitleTextView;
    public final RecyclerView thirdRecyclerView;
    public final TextView fifthTitleTextView;
    public final TextView sixthTitleTextView;

    /**
     * Plain field that the subclass's setViewModel is expected to write and that its binding
     * expressions read.
     */
    public CPPreviewViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass tracks; the views are stored
     * exactly as passed, without null checks.
     */
    public FragmentPreviewBinding(Object bindingComponent, View root,
                                  int localFieldCount, CardView cardView,
                                  RecyclerView firstRecyclerView, TextView firstTitleTextView,
                                  View firstDivider, View secondDivider,
                                  RecyclerView secondRecyclerView, TextView secondTitleTextView,
                                  TextView thirdTitleTextView, TextView fourthTitleTextView,
                                  RecyclerView thirdRecyclerView, TextView fifthTitleTextView,
                                  TextView sixthTitleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.firstRecyclerView = firstRecyclerView;
        this.firstTitleTextView = firstTitleTextView;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.secondRecyclerView = secondRecyclerView;
        this.secondTitleTextView = secondTitleTextView;
        this.thirdTitleTextView = thirdTitleTextView;
        this.fourthTitleTextView = fourthTitleTextView;
        this.thirdRecyclerView = thirdRecyclerView;
        this.fifthTitleTextView = fifthTitleTextView;
        this.sixthTitleTextView = sixthTitleTextView;
    }

    public abstract void setViewModel(CPPreviewViewModel viewModel);
}
