/*
 * Captures all arguments of one PreferencesComposeFragment.renderContent call as a Kotlin
 * Function2 so it can be run later as a two-argument function. invoke supplies the Composer and
 * the flag value it is handed, and returns whatever renderContent returns.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.preferences.compose.tab;

import androidx.compose.runtime.Composer;

import com.syletia.jobs.candidateprofile.impl.CandidateProfileWrapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import state.PreferencesUiState;

public final class PreferencesComposeLambda implements Function2 {
   public final PreferencesComposeFragment fragment;
   public final PreferencesUiState uiState;
   public final boolean showBanner;
   public final String tag;
   public final CandidateProfileWrapper.Preferences preferences;
   public final Function1 onItemClick;
   public final Function1 onCategoryClick;
   public final Function1 onEditClick;
   public final Function2 onSaveClick;
   public final Function2 onDeleteClick;
   public final Function4 itemContent;
   public final Function0 onBackClick;
   public final Function0 onNextClick;
   /**
    * changed and changedFlags are passed to renderContent unchanged on every invoke.
    */
   public final int changed;
   public final int changedFlags;

   /**
    * Stores each reference as given, without copying, so later changes to a mutable argument are
    * seen when invoke runs; nothing is checked for null.
    */
   public PreferencesComposeLambda(PreferencesComposeFragment fragment, PreferencesUiState uiState, boolean showBanner, String tag, CandidateProfileWrapper.Preferences preferences, Function1 onItemClick, Function1 onCategoryClick, Function1 onEditClick, Function2 onSaveClick, Function2 onDeleteClick, Function4 itemContent, Function0 onBackClick, Function0 onNextClick, int changed, int changedFlags) {
      this.fragment = fragment;
      this.uiState = uiState;
      this.showBanner = showBanner;
      this.tag = tag;
      this.preferences = preferences;
      this.onItemClick = onItemClick;
      this.onCategoryClick = onCategoryClick;
      this.onEditClick = onEditClick;
      this.onSaveClick = onSaveClick;
      this.onDeleteClick = onDeleteClick;
      this.itemContent = itemContent;
      this.onBackClick = onBackClick;
      this.onNextClick = onNextClick;
      this.changed = changed;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // The first argument must be a Composer and the second an Integer or null; anything else
      // throws ClassCastException before renderContent runs.
      return PreferencesComposeFragment.renderContent(this.fragment, this.uiState, this.showBanner, this.tag, this.preferences, this.onItemClick, this.onCategoryClick, this.onEditClick, this.onSaveClick, this.onDeleteClick, this.itemContent, this.onBackClick, this.onNextClick, this.changed, this.changedFlags, (Composer) composer, (Integer) flags);
   }
}
