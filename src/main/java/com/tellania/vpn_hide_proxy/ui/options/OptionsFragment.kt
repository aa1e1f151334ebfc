/*
 * Shows the options screen as an empty shell: BaseFragment supplies the view model and layout
 * binding, and the view, data and observer hooks here add no behaviour.
 */
package com.tellania.vpn_hide_proxy.ui.options

import com.lorvinix.common.android.BR
import com.lorvinix.common.android.ui.fragment.BaseFragment
import com.tellania.vpn_hide_proxy.databinding.FragmentOptionsBinding

class OptionsFragment : BaseFragment<OptionsViewModel, FragmentOptionsBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = OptionsFragment()
    }

    /**
     * Binds the view model to the layout variable optionVM.
     */
    override fun initVariableId() = BR.optionVM

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initObserver() {
    }
}
