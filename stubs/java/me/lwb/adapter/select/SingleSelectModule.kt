// Replacement written for this project for me.lwb.adapter's single-select module
// (README.md): at most one item of a BindingAdapter is selected; a tap selects the tapped
// item (or unselects it when isEnableUnselect), and each change of the selection is handed to
// the doOnSelectChange listeners as the new index (-1 for none).
package me.lwb.adapter.select

import me.lwb.adapter.BindingAdapter
import me.lwb.adapter.BindingViewHolder

class SingleSelectModule internal constructor(private val adapter: BindingAdapter<*, *>) {
    var isEnableUnselect = true
    private var selectedIndex = -1
    private val listeners = ArrayList<(Int) -> Unit>()

    fun clearSelected() = change(-1)

    fun setSelectIndex(index: Int) = change(index)

    fun doOnSelectChange(listener: (Int) -> Unit) {
        listeners.add(listener)
    }

    internal fun isSelected(position: Int) = position == selectedIndex

    internal fun onItemClick(position: Int) {
        if (position != selectedIndex) change(position) else if (isEnableUnselect) change(-1)
    }

    private fun change(index: Int) {
        if (index == selectedIndex) return
        selectedIndex = index
        adapter.notifyDataSetChanged()
        listeners.toList().forEach { it(index) }
    }
}

/** Puts a new single-select module on the adapter, replacing any earlier one. */
fun BindingAdapter<*, *>.setupSingleSelectModule(): SingleSelectModule =
    SingleSelectModule(this).also {
        selectModule = it
        notifyDataSetChanged()
    }

/** Whether this holder's item is the selected one. */
val BindingViewHolder<*>.isItemSelected: Boolean
    get() = selected
