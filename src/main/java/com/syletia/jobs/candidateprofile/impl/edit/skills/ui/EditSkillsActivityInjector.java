package com.syletia.jobs.candidateprofile.impl.edit.skills.ui;

/**
 * Hilt_BaseSkillsActivity casts the result of generatedComponent() to this type to inject.
 */
public interface EditSkillsActivityInjector {
  void injectEditSkillsActivity(EditSkillsActivity editSkillsActivity);
}
