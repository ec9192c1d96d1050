package com.norravia.nexus.text

/** The kinds of title NexusTitle draws, largest first; each has its headline style and gap. */
enum class TitleTypes {
    Hero,
    Page,
    Header,
    Section,
    Card,
}

/** A title size chosen directly, overriding the style of the title type. */
enum class TitleOptions {
    ExtraLarge,
    Large,
    Medium,
    Small,
    ExtraSmall,
    Tiny,
}

/** The size of the description under a NexusTitle. */
enum class DescriptionOptions {
    ExtraLarge,
    Large,
    Medium,
    Small,
}
