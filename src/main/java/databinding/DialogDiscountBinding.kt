/*
 * Resolves the discount sheet's ten views once, when bind wraps an existing root, and exposes them
 * as read-only properties.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.fixeads.olxportugal.R

/** The discount sheet (dialog_discount, DiscountDialogFragment): the discount, its text, the time left in three parts and its two buttons. */
class DialogDiscountBinding private constructor(private val root: View) : ViewBinding {
    /**
     * Each lookup runs during construction in declaration order; findViewById returns a platform
     * type, so storing a missing view into these non-null properties throws at bind time instead
     * of leaving a null to surface later.
     */
    val discountText: TextView = root.findViewById(R.id.discountText)
    val descriptionText: TextView = root.findViewById(R.id.descriptionText)
    val firstTimeValue: TextView = root.findViewById(R.id.firstTimeValue)
    val firstTimeLabel: TextView = root.findViewById(R.id.firstTimeLabel)
    val secondTimeValue: TextView = root.findViewById(R.id.secondTimeValue)
    val secondTimeLabel: TextView = root.findViewById(R.id.secondTimeLabel)
    val thirdTimeValue: TextView = root.findViewById(R.id.thirdTimeValue)
    val thirdTimeLabel: TextView = root.findViewById(R.id.thirdTimeLabel)
    val featureAdsButton: Button = root.findViewById(R.id.featureAdsButton)
    val closeButton: Button = root.findViewById(R.id.closeButton)

    override fun getRoot() = root

    companion object {
        fun bind(view: View) = DialogDiscountBinding(view)
    }
}
