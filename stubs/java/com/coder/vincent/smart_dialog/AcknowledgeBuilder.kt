// Replacement written for this project for SmartDialog's acknowledge builder (README.md):
// a title, a message and two buttons whose taps call the listeners; a listener closes the dialog
// itself (DialogInterface.dismiss) when it means to.
package com.coder.vincent.smart_dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

class AcknowledgeBuilder {
    private class Label(@StringRes var text: Int = 0, @ColorInt var color: Int? = null,
                        var sizeSp: Float = 0f, var bold: Boolean = false,
                        var listener: ((DialogInterface) -> Unit)? = null)

    @StringRes private var title = 0
    @StringRes private var message = 0
    private val confirm = Label(android.R.string.ok)
    private val cancel = Label(android.R.string.cancel)

    fun titleResource(@StringRes res: Int) = apply { title = res }
    fun messageResource(@StringRes res: Int) = apply { message = res }
    fun confirmBtnLabelResource(@StringRes res: Int) = apply { confirm.text = res }
    fun cancelBtnLabelResource(@StringRes res: Int) = apply { cancel.text = res }
    fun confirmBtnLabelStyle(@ColorInt color: Int, sizeSp: Float, bold: Boolean) =
        apply { style(confirm, color, sizeSp, bold) }
    fun cancelBtnLabelStyle(@ColorInt color: Int, sizeSp: Float, bold: Boolean) =
        apply { style(cancel, color, sizeSp, bold) }
    fun confirmBtnListener(listener: (DialogInterface) -> Unit) = apply { confirm.listener = listener }
    fun cancelBtnListener(listener: (DialogInterface) -> Unit) = apply { cancel.listener = listener }

    fun build(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setPositiveButton(confirm.text, null)
            .setNegativeButton(cancel.text, null)
        if (title != 0) builder.setTitle(title)
        if (message != 0) builder.setMessage(message)
        val dialog = builder.create()
        dialog.setOnShowListener {
            bind(dialog, dialog.getButton(DialogInterface.BUTTON_POSITIVE), confirm)
            bind(dialog, dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancel)
        }
        return dialog
    }

    private fun style(label: Label, color: Int, sizeSp: Float, bold: Boolean) {
        label.color = color
        label.sizeSp = sizeSp
        label.bold = bold
    }

    private fun bind(dialog: AlertDialog, button: Button?, label: Label) {
        button ?: return
        label.color?.let { button.setTextColor(it) }
        if (label.sizeSp > 0f) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, label.sizeSp)
        button.setTypeface(button.typeface, if (label.bold) Typeface.BOLD else Typeface.NORMAL)
        button.setOnClickListener { label.listener?.invoke(dialog) ?: dialog.dismiss() }
    }
}
