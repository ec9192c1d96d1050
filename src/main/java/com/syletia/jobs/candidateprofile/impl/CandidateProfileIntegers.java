package com.syletia.jobs.candidateprofile.impl;

import com.fixeads.olxportugal.R;

/** The candidate profile's integer resources: this app's R.integer under the name the profile cards' bindings use. */
public abstract class CandidateProfileIntegers {
    public static int basic_info_percentage_value = R.integer.basic_info_percentage_value;
    public static int education_percentage_value = R.integer.education_percentage_value;
    public static int experience_percentage_value = R.integer.experience_percentage_value;
    public static int interests_percentage_value = R.integer.interests_percentage_value;
    public static int skills_percentage_value = R.integer.skills_percentage_value;
}
