/*
 * Abstract binding base for the candidate profile survey dialog. It holds final references to
 * fifteen views: three radio options in a group, a done button, icons, texts, a layout and a
 * divider. It also holds five mutable variables, a title, three Function0 actions and a view
 * model, each exposed through a getter. The setters are abstract. The static inflate methods
 * create the concrete binding by inflating the dialog layout through the data-binding library.
 */
package candidateprofile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syletia.jobs.candidateprofile.impl.LayoutIds;
import com.syletia.jobs.candidateprofile.impl.profile.CandidateProfileViewModel;

import kotlin.jvm.functions.Function0;

public abstract class CandidateProfileSurveyBinding extends ViewDataBinding {
  public final Button doneButton;

  public final AppCompatRadioButton option1Button;

  public final AppCompatRadioButton option2Button;

  public final AppCompatRadioButton option3Button;

  public final ImageView closeIcon;

  public final TextView questionText;

  public final CardView surveyCard;

  public final ImageView infoIcon;

  public final ConstraintLayout surveyLayout;

  public final View divider;

  public final TextView subtitleText;

  public final TextView actionText;

  public final RadioGroup optionGroup;

  public final TextView errorText;

  public final TextView footerText;

  public String mTitle;

  /**
   * Raw Function0 values; this class only stores and returns them and never invokes them.
   */
  public Function0 mYesAction;

  public Function0 mNoAction;

  public Function0 mSkipAction;

  public CandidateProfileViewModel mViewModel;

  /**
   * Fifteen views arrive positionally in this order; a subclass passing them differently would
   * assign them to the wrong fields.
   */
  public CandidateProfileSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button doneButton, AppCompatRadioButton option1Button, AppCompatRadioButton option2Button,
      AppCompatRadioButton option3Button, ImageView closeIcon, TextView questionText,
      CardView surveyCard, ImageView infoIcon, ConstraintLayout surveyLayout, View divider,
      TextView subtitleText, TextView actionText, RadioGroup optionGroup, TextView errorText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.option1Button = option1Button;
    this.option2Button = option2Button;
    this.option3Button = option3Button;
    this.closeIcon = closeIcon;
    this.questionText = questionText;
    this.surveyCard = surveyCard;
    this.infoIcon = infoIcon;
    this.surveyLayout = surveyLayout;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.optionGroup = optionGroup;
    this.errorText = errorText;
    this.footerText = footerText;
  }

  /**
   * Getters return the public fields directly, which stay null until something assigns them.
   */
  public String getTitle() { return mTitle; }

  public Function0 getYesAction() { return mYesAction; }

  public Function0 getNoAction() { return mNoAction; }

  public Function0 getSkipAction() { return mSkipAction; }

  public CandidateProfileViewModel getViewModel() { return mViewModel; }

  public abstract void setTitle(String title);

  public abstract void setYesAction(Function0 yesAction);

  public abstract void setNoAction(Function0 noAction);

  public abstract void setSkipAction(Function0 skipAction);

  public abstract void setViewModel(CandidateProfileViewModel viewModel);

  public static CandidateProfileSurveyBinding inflate(LayoutInflater inflater) {
    // Delegates with the default component so component-based binding adapters are available.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates LayoutIds.dialog_candidate_profile_survey with no parent and attachToRoot false, so
   * the caller decides where the returned root goes. The cast expects that layout to yield this
   * binding type.
   */
  public static CandidateProfileSurveyBinding inflate(LayoutInflater inflater, Object component) {
    return (CandidateProfileSurveyBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.dialog_candidate_profile_survey, null, false, component);
  }
}
