package com.norravia.common.util

import android.content.Context

/**
 * The posting photo screen's helper for what the camera writes (CommonUtilProvider builds it on
 * the given Context; PostAdPhotoFragmentMembersInjector hands it to the screen). No caller calls a
 * member of it, so it has none.
 */
class CameraOutputHelper(@Suppress("unused") private val context: Context)
