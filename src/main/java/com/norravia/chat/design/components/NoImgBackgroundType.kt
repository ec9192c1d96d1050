package com.norravia.chat.design.components

/** Which no-image mark NoImgBackgroundRect/Rounded draw (written from their callers). */
enum class NoImgBackgroundType { X, O }
