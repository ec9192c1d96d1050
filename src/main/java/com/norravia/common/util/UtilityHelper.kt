package com.norravia.common.util

/** PostAdPhotoFragment's utility helper field; it calls no member of it, so it has none. */
class UtilityHelper
