/*
 * Shows VIP options in a RecyclerView whose adapter belongs to the view model. The position comes
 * from the newInstance argument. The list data arrives through userVipData on the shared event
 * view model and is passed to initData each time it is observed.
 */
package com.tellania.vpn_hide_proxy.ui.vip

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvinix.common.android.BR
import com.lorvinix.common.android.ktx.dp2px
import com.lorvinix.common.android.ui.fragment.BaseFragment
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.databinding.FragmentUserVipBinding
import com.tellania.vpn_hide_proxy.eventViewModel
import kotlin.math.abs

private const val VIP_TYPE = "vipType"

class UserVipFragment : BaseFragment<UserVipViewModel, FragmentUserVipBinding>() {
    override fun initVariableId(): Int = BR.vipVm

    companion object {
        @JvmStatic
        fun newInstance(vipType: Int) = UserVipFragment().apply {
            arguments = Bundle().apply {
                putInt(VIP_TYPE, vipType)
            }
        }
    }

    override fun initData() {
        // arguments may be null, which sets null. A missing key makes getInt return 0.
        mViewModel.pos.set(arguments?.getInt(VIP_TYPE))
        mViewModel.titleColor = ContextCompat.getColor(requireContext(),R.color.title_color)
    }

    override fun initView() {
        mBinding.vipRv.adapter = mViewModel.adapter
        mBinding.vipRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Lays items out as two columns by index parity: even items get 8dp on the right
                // and odd items get 8dp on the left. For example, position 3 gives pos 1, so left
                // is 8dp and right is 0.
                val pos = parent.getChildAdapterPosition(view) % 2
                outRect.left = dp2px(8f) * pos
                outRect.right = dp2px(8f) * abs(pos - 1)
                outRect.top = dp2px(12f)
            }
        })
    }

    override fun initObserver() {
        eventViewModel.userVipData.observeSticky(this){
            mViewModel.initData(it)
        }
    }

}
