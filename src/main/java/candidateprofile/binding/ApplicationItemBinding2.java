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

/**
 * Abstract binding for one application item. It declares no inflate helpers, so instances come
 * from elsewhere.
 */
public abstract class ApplicationItemBinding2 extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ConstraintLayout dateLayout;

  public Locale mLocale;

  @NonNull
  public final ImageView logoImageView;

  public JobsApplication mApplication;

  @NonNull
  public final TextView locationTextView;

  /**
   * Raw Function1, so the argument type passed on item click is not fixed by this class.
   */
  public Function1 mOnItemClick;

  public Function0<Unit> mOnDetailsClick;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout statusLayout;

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
   * Parameter order must match the positional view casts in the implementing class.
   */
  public ApplicationItemBinding2(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView logoImageView, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleTextView, @NonNull ConstraintLayout statusLayout,
      @NonNull TextView statusTextView, @NonNull ConstraintLayout dateLayout,
      @NonNull TextView dateTextView, @NonNull TextView salaryTextView,
      @NonNull TextView locationTextView, @NonNull Group badgeGroup, @NonNull TextView ageTextView,
      @NonNull TextView experienceTextView, @NonNull TextView educationTextView,
      @NonNull TextView skillsTextView, @NonNull TextView footerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImageView = logoImageView;
    this.contentLayout = contentLayout;
    this.titleTextView = titleTextView;
    this.statusLayout = statusLayout;
    this.statusTextView = statusTextView;
    this.dateLayout = dateLayout;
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
