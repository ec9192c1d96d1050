package com.syletia.jobs.candidateprofile.impl.edit.skills.ui

/** The skills editor's base: injection through [Hilt_BaseSkillsActivity]. */
abstract class BaseSkillsActivity : Hilt_BaseSkillsActivity()
