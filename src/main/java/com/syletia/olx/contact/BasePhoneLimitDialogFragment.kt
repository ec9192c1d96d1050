package com.syletia.olx.contact

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The bottom sheet that PhoneLimitExplanationDialogFragment is; it needs nothing injected. */
abstract class BasePhoneLimitDialogFragment : BottomSheetDialogFragment()
