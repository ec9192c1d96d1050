package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.norravia.motors_parts_module.impl.Ids;
import com.norravia.motors_parts_module.impl.Layouts;
import com.norravia.motors_parts_module.impl.view.ui.OlxIndefiniteProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Wraps the dialog fragment layout: a LinearLayout root holding a search input with add, edit and
 * remove buttons, hint, part-number, results and unhappy-state sections, a results list and a
 * progress bar. inflate and its one-argument overload both finish in bind, which looks up all
 * nineteen child views in declaration order and builds the binding only when every one exists. A
 * failed lookup ends bind with a NullPointerException naming that view's resource, so no field of
 * a constructed binding is null.
 */
public final class DialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Bound from Ids.add; likewise editButton comes from Ids.edit and removeButton from Ids.remove,
   * so field names and resource names differ for these three.
   */
  public final Button addButton;

  /**
   * Uses the same close_button id as AdCompatibilityBinding, which works because each binding only
   * searches below its own root.
   */
  public final ImageButton closeButton;

  public final MaterialButton editButton;

  public final EditText editInputField;

  /**
   * The layout fields hold section containers rather than content, so changing the visibility of
   * one shows or hides everything inside it.
   */
  public final LinearLayout layoutHint;

  public final LinearLayout layoutPartNumberExists;

  public final FrameLayout layoutResults;

  public final LinearLayout layoutSearch;

  public final LinearLayout layoutUnhappy;

  public final TextView partBrand;

  public final TextView partInfo;

  public final TextView partNumberExisting;

  public final MaterialButton removeButton;

  public final RecyclerView resultsList;

  /**
   * Typed as the project's own indefinite progress bar view, so the view declared in the layout
   * must be that class or a subclass for the assignment in bind to succeed.
   */
  public final OlxIndefiniteProgressBar sendProgress;

  public final TextView textviewHint;

  public final TextView textviewResultsTitle;

  public final TextView textviewTitle;

  public final TextView textviewUnhappy;

  public DialogBinding(LinearLayout rootView, Button addButton,
      ImageButton closeButton, MaterialButton editButton,
      EditText editInputField, LinearLayout layoutHint,
      LinearLayout layoutPartNumberExists, FrameLayout layoutResults,
      LinearLayout layoutSearch, LinearLayout layoutUnhappy,
      TextView partBrand, TextView partInfo,
      TextView partNumberExisting, MaterialButton removeButton,
      RecyclerView resultsList, OlxIndefiniteProgressBar sendProgress,
      TextView textviewHint, TextView textviewResultsTitle,
      TextView textviewTitle, TextView textviewUnhappy) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.editButton = editButton;
    this.editInputField = editInputField;
    this.layoutHint = layoutHint;
    this.layoutPartNumberExists = layoutPartNumberExists;
    this.layoutResults = layoutResults;
    this.layoutSearch = layoutSearch;
    this.layoutUnhappy = layoutUnhappy;
    this.partBrand = partBrand;
    this.partInfo = partInfo;
    this.partNumberExisting = partNumberExisting;
    this.removeButton = removeButton;
    this.resultsList = resultsList;
    this.sendProgress = sendProgress;
    this.textviewHint = textviewHint;
    this.textviewResultsTitle = textviewResultsTitle;
    this.textviewTitle = textviewTitle;
    this.textviewUnhappy = textviewUnhappy;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment; the caller places getRoot() into a
   * container.
   */
  public static DialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is always passed to the inflater; attaching, if requested, happens through addView,
    // which requires parent to be non-null.
    View root = inflater.inflate(Layouts.fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBinding bind(View rootView) {
    // Each missing view breaks out to report its resource name.
    int id;
    // id is overwritten before every lookup, so on break it still holds the id that failed; for a
    // layout missing both partInfo and sendProgress, only partInfo is reported because lookups
    // stop at the first null.
    missingId: {
      id = Ids.add;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = Ids.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = Ids.edit;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = Ids.edit_input_field;
      EditText editInputField = ViewBindings.findChildViewById(rootView, id);
      if (editInputField == null) {
        break missingId;
      }

      id = Ids.layoutHint;
      LinearLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }

      id = Ids.layoutPartNumberExists;
      LinearLayout layoutPartNumberExists = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartNumberExists == null) {
        break missingId;
      }

      id = Ids.layoutResults;
      FrameLayout layoutResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutResults == null) {
        break missingId;
      }

      id = Ids.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = Ids.layoutUnhappy;
      LinearLayout layoutUnhappy = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnhappy == null) {
        break missingId;
      }

      id = Ids.partBrand;
      TextView partBrand = ViewBindings.findChildViewById(rootView, id);
      if (partBrand == null) {
        break missingId;
      }

      id = Ids.partInfo;
      TextView partInfo = ViewBindings.findChildViewById(rootView, id);
      if (partInfo == null) {
        break missingId;
      }

      id = Ids.partNumberExisting;
      TextView partNumberExisting = ViewBindings.findChildViewById(rootView, id);
      if (partNumberExisting == null) {
        break missingId;
      }

      id = Ids.remove;
      MaterialButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // results_list is also used by the ad-compatibility layout, another case where one id name
      // serves two layouts.
      id = Ids.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = Ids.sendProgress;
      OlxIndefiniteProgressBar sendProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendProgress == null) {
        break missingId;
      }

      id = Ids.textview_hint;
      TextView textviewHint = ViewBindings.findChildViewById(rootView, id);
      if (textviewHint == null) {
        break missingId;
      }

      id = Ids.textview_results_title;
      TextView textviewResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewResultsTitle == null) {
        break missingId;
      }

      id = Ids.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = Ids.textview_unhappy;
      TextView textviewUnhappy = ViewBindings.findChildViewById(rootView, id);
      if (textviewUnhappy == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; several neighbours share
      // a type (TextView, LinearLayout, MaterialButton), so a swap would still compile but bind
      // the wrong view.
      return new DialogBinding((LinearLayout) rootView, addButton, closeButton, editButton,
          editInputField, layoutHint, layoutPartNumberExists, layoutResults, layoutSearch,
          layoutUnhappy, partBrand, partInfo, partNumberExisting, removeButton, resultsList,
          sendProgress, textviewHint, textviewResultsTitle, textviewTitle, textviewUnhappy);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
