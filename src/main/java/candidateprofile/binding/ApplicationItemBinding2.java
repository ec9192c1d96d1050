/*
 * Holds direct references to the views of an application row and the four variables that fill it:
 * a Locale, a JobsApplication, a raw Function1 item-click callback and a Function0 details-click
 * callback. The views are a header area with title, status and arrow, a second container with
 * date, salary, location and age texts, a badge group, skills and footer texts. The constructor
 * only stores the views, and the abstract setters leave it to a subclass how storing a variable
 * updates them.
 */
package candidateprofile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.profile.domain.models.JobsApplication;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ApplicationItemBinding2 extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ConstraintLayout expandContainer;

  /**
   * The public mutable variables start as null. Assigning them directly skips the abstract
   * setters, which are the declared way to change them. What a write triggers depends on the
   * subclass.
   */
  public Locale locale;

  @NonNull
  public final ImageView arrowImageView;

  public JobsApplication application;

  @NonNull
  public final TextView locationTextView;

  /**
   * onItemClick is a raw Function1, so nothing here checks its argument or result type. The code
   * that invokes it and the code that supplies it must agree on both.
   */
  public Function1 onItemClick;

  public Function0<Unit> onDetailsClick;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final Group badgeGroup;

  @NonNull
  public final TextView salaryTextView;

  @NonNull
  public final TextView experienceTextView;

  @NonNull
  public final TextView educationTextView;

  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final TextView skillsTextView;

  /**
   * Each view argument is stored unchanged in the final field of the same name. The parameter
   * order differs from the field order, so callers must pass views by this signature. The
   * component, root and local field count go only to ViewDataBinding.
   */
  public ApplicationItemBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView arrowImageView, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout headerContainer,
      @NonNull TextView statusTextView, @NonNull ConstraintLayout expandContainer,
      @NonNull TextView dateTextView, @NonNull TextView salaryTextView,
      @NonNull TextView locationTextView, @NonNull Group badgeGroup, @NonNull TextView ageTextView,
      @NonNull TextView experienceTextView, @NonNull TextView educationTextView,
      @NonNull TextView skillsTextView, @NonNull TextView footerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImageView = arrowImageView;
    this.contentLayout = contentLayout;
    this.titleTextView = titleTextView;
    this.headerContainer = headerContainer;
    this.statusTextView = statusTextView;
    this.expandContainer = expandContainer;
    this.dateTextView = dateTextView;
    this.salaryTextView = salaryTextView;
    this.locationTextView = locationTextView;
    this.badgeGroup = badgeGroup;
    this.ageTextView = ageTextView;
    this.experienceTextView = experienceTextView;
    this.educationTextView = educationTextView;
    this.skillsTextView = skillsTextView;
    this.footerTextView = footerTextView;
  }

  public abstract void setLocale(@Nullable Locale locale);

  public abstract void setApplication(@Nullable JobsApplication application);

  public abstract void setOnItemClick(@Nullable Function1 onItemClick);

  public abstract void setOnDetailsClick(@Nullable Function0<Unit> onDetailsClick);
}
