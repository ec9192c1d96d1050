/*
 * Holds twelve drawable resource identifiers as static int fields. They are not final, so any code
 * can reassign them at run time, and later readers then see the new value.
 */
package com.syletia.jobs.design;

public abstract class DrawableResources {
    public static int background_completed = 2131230911;
    public static int cv_parsing_image = 2131230993;
    public static int ic_apply_form_badge = 2131231121;
    public static int ic_avatar_undefined = 2131231138;
    public static int ic_candidate_profile = 2131231164;
    public static int ic_edit_button = 2131231203;
    public static int ic_jobs_looking_glass = 2131231263;
    public static int ic_jobs_looking_glass_circle = 2131231264;
    public static int ic_parse = 2131231342;
    public static int ic_profile_created = 2131231363;
    public static int ic_success_fireworks = 2131231414;
    public static int ic_tie = 2131231425;
}
