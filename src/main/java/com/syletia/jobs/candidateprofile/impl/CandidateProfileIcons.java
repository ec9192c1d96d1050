package com.syletia.jobs.candidateprofile.impl;

import com.fixeads.olxportugal.R;

/**
 * The candidate profile's icons: this app's R.drawable under the name the part's screens and bindings use
 * (written in the style of app/drawable/Dimens.java, with the icons its callers read; the art is placeholder).
 */
public abstract class CandidateProfileIcons {
    public static int ic_apply_form_badge = R.drawable.ic_apply_form_badge;
    public static int ic_attachment = R.drawable.ic_attachment;
    public static int ic_avatar_stars = R.drawable.ic_avatar_stars;
    public static int ic_avatar_undefined = R.drawable.ic_avatar_undefined;
    public static int ic_candidate_profile_avatar_complete = R.drawable.ic_candidate_profile_avatar_complete;
    public static int ic_edit_button = R.drawable.ic_edit_button;
    public static int ic_lock = R.drawable.ic_lock;
    public static int ic_magnifying_glass = R.drawable.ic_magnifying_glass;
    public static int ic_new_job = R.drawable.ic_new_job;
    public static int ic_tips = R.drawable.ic_tips;
    public static int ic_warning = R.drawable.ic_warning;
}
