/*
 * Base binding for a preview card with fifteen views and a CPPreviewViewModel variable. The views
 * are a card with title, subtitle and description texts, four images, and text fields for name,
 * age, location, salary, skills, experience and education. The variable is set through the
 * abstract setViewModel.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.applyform.ui.preview.CPPreviewViewModel;

public abstract class PreviewEducationBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView descriptionView;

    public final CardView cardView;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final TextView nameText;

    public final TextView ageText;

    public final TextView locationText;

    public final TextView salaryText;

    public final TextView skillsText;

    public final TextView experienceText;

    public final TextView educationText;

    /**
     * Assigning this field directly schedules no rebind; setViewModel is the method the subclass
     * implements for that.
     */
    public CPPreviewViewModel viewModel;

    /**
     * The subclass passes the views in this order. Many neighbours share a type, such as the four
     * ImageViews and the seven TextViews at the end, so a misordered argument would compile and
     * bind the wrong view.
     */
    public PreviewEducationBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, TextView descriptionView, CardView cardView, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, TextView nameText, TextView ageText, TextView locationText, TextView salaryText, TextView skillsText, TextView experienceText, TextView educationText) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.cardView = cardView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.nameText = nameText;
        this.ageText = ageText;
        this.locationText = locationText;
        this.salaryText = salaryText;
        this.skillsText = skillsText;
        this.experienceText = experienceText;
        this.educationText = educationText;
    }

    public abstract void setViewModel(CPPreviewViewModel viewModel);

}
