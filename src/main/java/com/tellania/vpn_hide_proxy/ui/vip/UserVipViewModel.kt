/*
 * Backs a single-select list of VIP plan items for one tab, which `pos` picks. `initData` fills
 * the adapter from the trial, member or ticket list of a `UserVipBean`. It selects the first item
 * and stores the current choice in `eventViewModel.vipBuyMap` under the `pos` key. The adapter's
 * bind callback shows the prices, day count and a plan name taken from the day count. It also
 * swaps the title colour and background by selection state, so `pos` must be set before `initData`
 * runs.
 */
package com.tellania.vpn_hide_proxy.ui.vip

import android.graphics.Color
import android.graphics.Paint
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.lorvinix.common.android.databind.IntObservableField
import com.lorvinix.common.android.mvvm.vm.BaseViewModel
import com.lorvinix.common.android.utils.getColor
import com.lorvinix.common.android.utils.getDrawable
import com.lorvinix.common.android.utils.getString
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.bean.UserVipBean
import com.tellania.vpn_hide_proxy.bean.UserVipItemBean
import com.tellania.vpn_hide_proxy.databinding.ItemUserVipBinding
import com.tellania.vpn_hide_proxy.eventViewModel

import me.lwb.adapter.BindingAdapter
import me.lwb.adapter.select.isItemSelected
import me.lwb.adapter.select.setupSingleSelectModule

class UserVipViewModel : BaseViewModel() {
    /**
     * Text colour for the title of an unselected item; set it before items are bound for it to
     * apply.
     */
    var titleColor = Color.RED


    /**
     * Picks the source list: 0 is trial, 1 is member, and any other value, including the default
     * -1, is ticket; it is also the key used in `vipBuyMap`.
     */
    var pos = IntObservableField(-1)
    /**
     * The original price is hidden only when it is exactly 0.0 and is otherwise shown struck
     * through. A 30-day item reads "30 " followed by the days string.
     */
    var adapter: BindingAdapter<UserVipItemBean, ItemUserVipBinding> =
        BindingAdapter(ItemUserVipBinding::inflate, onBind = { holder, _, data ->
            holder.itemBinding.originalPriceTv.paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG
            holder.itemBinding.originalPriceTv.paint.isAntiAlias = true


            holder.itemBinding.originalPriceTv.visibility =
                if (data.origPrice != 0.0) View.VISIBLE else View.GONE
            holder.itemBinding.originalPriceTv.text = data.origPrice.toString()
            holder.itemBinding.priceTv.text = data.price.toString()
            holder.itemBinding.vipTypeDay.text = "${data.days} ${getString(R.string.days)}"
            holder.itemBinding.vipTypeTv.text = formatDayVipName(data.days)


            if (holder.isItemSelected == true) {
                // Both branches set both colour and background so a reused view does not keep the
                // look of its previous selection state.
                holder.itemBinding.vipTypeTv.setTextColor(getColor(R.color.flow_up))
                holder.itemBinding.vipItemLl.background =
                    getDrawable(R.drawable.shape_vip_item_selected)
            } else {
                holder.itemBinding.vipTypeTv.setTextColor(titleColor)
                holder.itemBinding.vipItemLl.background =
                    getDrawable(R.drawable.shape_vip_item_unselected)
            }
        })

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * A null bean or null list leaves the adapter empty, and then null is recorded for this `pos`.
     */
    fun initData(vipBean: UserVipBean?) {
        adapter.data.clear()
        when (pos.get()) {
            0 -> {
                vipBean?.trial?.let {
                    adapter.data.addAll(it)
                }
            }
            1 -> {
                vipBean?.member?.let {
                    adapter.data.addAll(it)
                }
            }
            else -> {
                vipBean?.ticket?.let {
                    adapter.data.addAll(it)
                }
            }
        }

        // With unselect disabled, tapping the chosen item keeps it selected; the old selection is
        // cleared and index 0 is chosen only when items exist.
        val selectModule = adapter.setupSingleSelectModule().apply {
            isEnableUnselect = false //Single select option
            clearSelected()
            if (adapter.data.size > 0) {
                setSelectIndex(0)
            }
            eventViewModel.vipBuyMap.get()?.put(pos.get(),if (adapter.data.size > 0) adapter.data[0] else null)
        }
        // Negative positions are ignored; otherwise the tapped item replaces this tab's entry in
        // `vipBuyMap`.
        selectModule.doOnSelectChange { position ->
            if (position >= 0) {
                selectModule.setSelectIndex(position)
                eventViewModel.vipBuyMap.get()?.put(pos.get(),adapter.data[position])
            }
        }


    }

    /**
     * 30 days gives monthly, 90 gives quarterly and 365 gives yearly; any other count, such as 7,
     * gives the trial label.
     */
    private fun formatDayVipName(day: Int): String {
        return when (day) {
            30 -> {
                getString(R.string.monthly)
            }
            90 -> {
                getString(R.string.quarterly)
            }
            365 -> {
                getString(R.string.yearly)
            }
            else -> {
                getString(R.string.trial)
            }
        }
    }

}
