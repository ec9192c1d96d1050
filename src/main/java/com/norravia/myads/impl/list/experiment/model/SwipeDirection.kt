package com.norravia.myads.impl.list.experiment.model

/** Which way the premium banner carousel was swiped; its name is what analytics report. */
enum class SwipeDirection {
    Left,
    Right
}
