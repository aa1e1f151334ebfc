// Replacement written for this project for the SmartDialog library (com.coder.vincent.smart_dialog),
// which no registry here serves (README.md): the acknowledge dialog MainActivity builds,
// shown as a plain android.app.AlertDialog. Only the members the app calls.
package com.coder.vincent.smart_dialog

object SmartDialog {
    fun builderOfAcknowledge(): AcknowledgeBuilder = AcknowledgeBuilder()
}
