package pl.velvolin.features.lanvomex.ui.error

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of DeliveryErrorDialog: a bottom sheet, which the dialog opens fully expanded. */
abstract class DeliveryErrorDialogBase : BottomSheetDialogFragment()
