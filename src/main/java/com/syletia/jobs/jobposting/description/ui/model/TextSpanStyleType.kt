package com.syletia.jobs.jobposting.description.ui.model

/** The styles the job description's chips put on text: bold, italic and the bullet list. */
enum class TextSpanStyleType {
    BOLD,
    ITALIC,
    BULLET_LIST,
}
