package com.syletia.laquesis.surveys;

/* This app's resource ids (com.fixeads.olxportugal.R) under the name the survey screens' files use. */
public final class R {
    public static final class color {
        public static int laquesis_colorEditTextHint = com.fixeads.olxportugal.R.color.laquesis_colorEditTextHint;
        public static int laquesis_colorOnAccent = com.fixeads.olxportugal.R.color.laquesis_colorOnAccent;
        public static int laquesis_colorSurveyText = com.fixeads.olxportugal.R.color.laquesis_colorSurveyText;
        public static int transparent = android.R.color.transparent;
    }

    public static final class drawable {
        public static int rounded_corner_progress_view = com.fixeads.olxportugal.R.drawable.rounded_corner_progress_view;
        public static int rounded_corner_progress_view_not_visible = com.fixeads.olxportugal.R.drawable.rounded_corner_progress_view_not_visible;
        public static int selector_bottom = com.fixeads.olxportugal.R.drawable.selector_bottom;
    }

    public static final class id {
        public static int button_back = com.fixeads.olxportugal.R.id.button_back;
        public static int button_next = com.fixeads.olxportugal.R.id.button_next;
        public static int edittext_answer = com.fixeads.olxportugal.R.id.edittext_answer;
        public static int horizontalPicker = com.fixeads.olxportugal.R.id.horizontalPicker;
        public static int image_view_left_icon = com.fixeads.olxportugal.R.id.image_view_left_icon;
        public static int image_view_right_icon = com.fixeads.olxportugal.R.id.image_view_right_icon;
        public static int linearlayout_content = com.fixeads.olxportugal.R.id.linearlayout_content;
        public static int linearlayout_options = com.fixeads.olxportugal.R.id.linearlayout_options;
        public static int linearlayout_progress_views = com.fixeads.olxportugal.R.id.linearlayout_progress_views;
        public static int not_likely_textview = com.fixeads.olxportugal.R.id.not_likely_textview;
        public static int recyclerview_surveys = com.fixeads.olxportugal.R.id.recyclerview_surveys;
        public static int survey_finish_btn = com.fixeads.olxportugal.R.id.survey_finish_btn;
        public static int survey_viewpager = com.fixeads.olxportugal.R.id.survey_viewpager;
        public static int textview_option_info = com.fixeads.olxportugal.R.id.textview_option_info;
        public static int textview_static_text_content = com.fixeads.olxportugal.R.id.textview_static_text_content;
        public static int textview_static_text_privacy = com.fixeads.olxportugal.R.id.textview_static_text_privacy;
        public static int textview_static_text_title = com.fixeads.olxportugal.R.id.textview_static_text_title;
        public static int textview_surveys_question = com.fixeads.olxportugal.R.id.textview_surveys_question;
        public static int very_likely_textview = com.fixeads.olxportugal.R.id.very_likely_textview;
    }

    public static final class layout {
        public static int activity_survey = com.fixeads.olxportugal.R.layout.activity_survey;
        public static int fragment_recyclerview = com.fixeads.olxportugal.R.layout.fragment_recyclerview;
        public static int progress_view = com.fixeads.olxportugal.R.layout.progress_view;
        public static int recyclerview_horizontal_picker = com.fixeads.olxportugal.R.layout.recyclerview_horizontal_picker;
        public static int recyclerview_static_text_item = com.fixeads.olxportugal.R.layout.recyclerview_static_text_item;
        public static int recyclerview_surveys_item = com.fixeads.olxportugal.R.layout.recyclerview_surveys_item;
    }

    public static final class string {
        public static int laquesis_back_button = com.fixeads.olxportugal.R.string.laquesis_back_button;
        public static int laquesis_close_button = com.fixeads.olxportugal.R.string.laquesis_close_button;
        public static int laquesis_done_button = com.fixeads.olxportugal.R.string.laquesis_done_button;
        public static int laquesis_lets_start = com.fixeads.olxportugal.R.string.laquesis_lets_start;
        public static int laquesis_next_button = com.fixeads.olxportugal.R.string.laquesis_next_button;
        public static int laquesis_please_check_out_the_olx_policy = com.fixeads.olxportugal.R.string.laquesis_please_check_out_the_olx_policy;
        public static int laquesis_please_specify_other = com.fixeads.olxportugal.R.string.laquesis_please_specify_other;
        public static int laquesis_privacy_policy_url = com.fixeads.olxportugal.R.string.laquesis_privacy_policy_url;
        public static int laquesis_required_field_symbol = com.fixeads.olxportugal.R.string.laquesis_required_field_symbol;
        public static int laquesis_required_fields_text = com.fixeads.olxportugal.R.string.laquesis_required_fields_text;
        public static int laquesis_select_multiple_options = com.fixeads.olxportugal.R.string.laquesis_select_multiple_options;
        public static int laquesis_select_one_option = com.fixeads.olxportugal.R.string.laquesis_select_one_option;
        public static int laquesis_select_rating_options = com.fixeads.olxportugal.R.string.laquesis_select_rating_options;
        public static int laquesis_type_your_answer = com.fixeads.olxportugal.R.string.laquesis_type_your_answer;
    }

    public static final class styleable {
        public static int[] ProgressView = com.fixeads.olxportugal.R.styleable.ProgressView;
    }
}
