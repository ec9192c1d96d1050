/*
 * An AppCompat AlertDialog that swaps in its own layout in onCreate and fills it from constructor
 * arguments: a title, either a description or a caller-supplied view, an optional icon, confirm
 * and cancel buttons and a close icon. Title and description default to strings read from resource
 * ids when the dialog is constructed. Cancel and close both run cancelAction and then dismiss,
 * while confirm dismisses only when dismissOnConfirm is set. setConfirmEnabled acts on the confirm
 * button that onCreate binds.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.method.MovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import app.drawable.IdResources
import app.drawable.LayoutResources
import app.drawable.StringResources

@SuppressLint("SupportAnnotationUsage", "ResourceType")
class OlxAlertDialog(
    context: Context,
    @StringRes titleRes: Int = StringResources.empty,
    private val title: CharSequence = context.getString(titleRes),
    @StringRes descriptionRes: Int = StringResources.empty,
    private val description: CharSequence = context.getString(descriptionRes),
    private val movementMethod: MovementMethod? = null,
    @StringRes private val confirmTextRes: Int = StringResources.confirm,
    @StringRes private val cancelTextRes: Int = StringResources.cancel,
    private val confirmAction: (() -> Unit)? = null,
    // Invoked on both the cancel and the close button
    private val cancelAction: (() -> Unit)? = null,
    private val showCancel: Boolean = true,
    private val showConfirm: Boolean = true,
    @DrawableRes private val iconRes: Int? = null,
    // Optional custom view, shown instead of the description
    private val customView: View? = null,
    private val cancelable: Boolean = true,
    private val dismissOnConfirm: Boolean = true,
    private val showCloseIcon: Boolean = true
) : AlertDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every lookup below targets ids in this layout, and the safe calls skip any id the layout
        // lacks.
        setContentView(LayoutResources.olx_alertdialog_layout)

        findViewById<TextView>(IdResources.title)?.text = title

        val descriptionView: TextView? = findViewById<TextView>(IdResources.description)
        // customView takes precedence over the description. It is added with MATCH_PARENT width
        // and WRAP_CONTENT height (-1, -2), and the description view is hidden.
        if (customView != null) {
            findViewById<ViewGroup>(IdResources.customView)
                ?.apply {
                    addView(customView, ViewGroup.LayoutParams(-1, -2))
                    visibility = View.VISIBLE
                }
            descriptionView?.visibility = View.GONE
        } else {
            descriptionView?.apply {
                text = description
                movementMethod = this@OlxAlertDialog.movementMethod
            }
            // An empty description hides the text view entirely.
            descriptionView?.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
        }

        findViewById<ImageView>(IdResources.closeButton)?.setOnClickListener(::onCloseClick)
        // The listener is still attached, but a hidden close icon cannot be tapped.
        if (!showCloseIcon) findViewById<ImageView>(IdResources.closeButton)?.visibility = View.GONE

        bindConfirmButton()

        bindCancelButton()

        bindIcon()

        // With cancelable false, the back key does not close the dialog. cancelAction is wired
        // only to the cancel and close buttons, so back presses and outside touches never run it.
        setCancelable(cancelable)
    }

    private fun bindCancelButton() {
        findViewById<TextView>(IdResources.cancelButton)?.apply {
            visibility = if (showCancel) View.VISIBLE else View.GONE
            text = context.getString(cancelTextRes)
            setOnClickListener(::onCancelClick)
        }
    }

    private fun bindConfirmButton() {
        findViewById<TextView>(IdResources.confirmButton)?.apply {
            visibility = if (showConfirm) View.VISIBLE else View.GONE

            text = context.getString(confirmTextRes)

            setOnClickListener(::onConfirmClick)
        }
    }

    /**
     * Looks the button up on every call instead of caching it.
     */
    fun setConfirmEnabled(enabled: Boolean) {
        findViewById<TextView>(IdResources.confirmButton)?.apply {
            isEnabled = enabled
        }
    }

    @SuppressLint("ResourceType")
    private fun bindIcon() {
        // The icon view is touched only when iconRes is non-null; otherwise it keeps the
        // visibility the layout gives it.
        iconRes?.let { iconRes ->
            findViewById<ImageView>(IdResources.icon)?.apply {
                visibility = View.VISIBLE
                setImageDrawable(AppCompatResources.getDrawable(context, iconRes))
            }
        }
    }

    private fun onCloseClick(v: View?) {
        cancelAction?.invoke()
        this.dismiss()
    }

    private fun onCancelClick(v: View?) {
        cancelAction?.invoke()
        this.dismiss()
    }

    /**
     * With dismissOnConfirm false, the dialog stays open after confirmAction and must be dismissed
     * elsewhere.
     */
    private fun onConfirmClick(v: View?) {
        confirmAction?.invoke()
        if (dismissOnConfirm) dismiss()
    }
}
