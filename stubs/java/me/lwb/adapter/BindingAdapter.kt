// Replacement written for this project for me.lwb.adapter's BindingAdapter, which no registry here
// serves (README.md): a RecyclerView adapter that inflates one view binding per item and
// hands it to onBind. Changing `data` refreshes the list; a tap on an item goes to the select
// module set up on the adapter. Only the members the app calls.
package me.lwb.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import me.lwb.adapter.select.SingleSelectModule

class BindingAdapter<T, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val onBind: (holder: BindingViewHolder<VB>, position: Int, data: T) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<VB>>() {

    val data: MutableList<T> = NotifyingList { notifyDataSetChanged() }

    internal var selectModule: SingleSelectModule? = null

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val holder = BindingViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) selectModule?.onItemClick(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        holder.selected = selectModule?.isSelected(position) == true
        onBind(holder, position, data[position])
    }

    private class NotifyingList<E>(private val onChange: () -> Unit) : AbstractMutableList<E>() {
        private val items = ArrayList<E>()
        override val size: Int get() = items.size
        override fun get(index: Int): E = items[index]
        override fun add(index: Int, element: E) = items.add(index, element).also { onChange() }
        override fun removeAt(index: Int): E = items.removeAt(index).also { onChange() }
        override fun set(index: Int, element: E): E = items.set(index, element).also { onChange() }
    }
}
