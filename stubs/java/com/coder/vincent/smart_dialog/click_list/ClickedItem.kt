// Plain stand-in for SmartDialog's click_list.ClickedItem (README.md): only named by the
// loose listener file ItemClickedListener; an item clicked in a list dialog.
package com.coder.vincent.smart_dialog.click_list

data class ClickedItem(val index: Int, val label: String)
