// Replacement written for this project for me.lwb.adapter's view holder (README.md): holds
// one item's view binding.
package me.lwb.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingViewHolder<VB : ViewBinding>(val itemBinding: VB) :
    RecyclerView.ViewHolder(itemBinding.root) {
    /** Whether the item bound last is the selected one (read through select.isItemSelected). */
    internal var selected = false
}
