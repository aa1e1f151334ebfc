// Plain stand-in for SmartDialog's choose_list.ChosenItem (README.md): only named by the
// loose listener file ItemChosenListener; an item chosen in a list dialog.
package com.coder.vincent.smart_dialog.choose_list

data class ChosenItem(val index: Int, val label: String)
