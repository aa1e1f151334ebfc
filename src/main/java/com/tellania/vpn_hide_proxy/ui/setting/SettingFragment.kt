/*
 * Builds the settings screen's two controls: a tab row for system, light or dark theme and a
 * spinner for the app language. The theme choice is saved in SpUtils under UI_MODE_INDEX, and the
 * language position is kept in the view model's languagePos. When either choice changes the theme
 * or language, the fragment relaunches MainActivity in a new task and finishes this activity's
 * affinity so the app is rebuilt with the new setting. The saved tab is selected before its
 * listener is attached, and the spinner relaunches only when setting the language reports a
 * change.
 */
package com.tellania.vpn_hide_proxy.ui.setting

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.lorvinix.common.android.BR
import com.lorvinix.common.android.ktx.dp2px
import com.lorvinix.common.android.ui.fragment.BaseFragment
import com.lorvinix.common.android.utils.SpUtils
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.databinding.FragmentSettingBinding
import com.tellania.vpn_hide_proxy.ui.main.MainActivity

class SettingFragment : BaseFragment<SettingViewModel, FragmentSettingBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = SettingFragment()
    }

    override fun initVariableId() = BR.settingVm

    override fun initView() {
        // The order here is the index saved as UI_MODE_INDEX and mapped in onTabSelected: 0
        // follows the system, 1 is light and 2 is dark.
        val list = arrayListOf(
            getString(R.string.follow_system),
            getString(R.string.light_mode),
            getString(R.string.dark_mode)
        )
        val tabCount = mBinding.tabLayout.tabCount
        // Each tab-layout child that is a LinearLayout gets a middle divider drawn from
        // shape_tab_divider; children of any other type are skipped by the as? cast.
        for (i in 0..tabCount) {
            (mBinding.tabLayout.getChildAt(i) as? LinearLayout)?.apply {
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                setDividerDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.shape_tab_divider
                    )
                )
                // The value is in raw pixels, not dp, and insets each end of every divider.
                dividerPadding = 30
            }
        }

        list.forEach { s ->
            mBinding.tabLayout.newTab().apply {
                text = s
                mBinding.tabLayout.addTab(this)
            }
        }

        // Restores the saved tab, defaulting to index 0 (follow system); the listener is added
        // only after this, so restoring neither saves nor relaunches.
        mBinding.tabLayout.selectTab(
            SpUtils.getInt("UI_MODE_INDEX", 0)?.let {
                mBinding.tabLayout.getTabAt(it)
            }
        )

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    SpUtils.putInt("UI_MODE_INDEX", position)
                }

                // Example: tapping the third tab saves 2 and sets MODE_NIGHT_YES; the relaunch
                // below then runs for every tab.
                when (tab?.position) {
                    0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }

                // The new theme is applied by restarting: MainActivity opens in a new task with
                // anything above it cleared, then finishAffinity closes this activity and those
                // below it with the same affinity.
                val intent = Intent()
// 设置目标应用程序的包名和目标Activity类名
                intent.setComponent(
                    ComponentName(
                        context?.packageName ?: "", MainActivity::class.java.name
                    )
                )
// 添加可选的Intent数据和标签
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The extra is passed as the String "2", not as an Int.
                intent.putExtra("index", "2")
// 启动目标Activity
                startActivity(intent)
                // 退出动画
                requireActivity().overridePendingTransition(
                    R.anim.anim_activity_in,
                    R.anim.anim_activity_out
                )

                requireActivity().finishAffinity()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Fills the spinner from R.array.languageList; the handler treats position 0 as Simplified
        // Chinese and every other position as English, so the array order has to match.
        mBinding.settingSpinner.apply {
            adapter = object : ArrayAdapter<String>(
                requireContext(),
                R.layout.item_spinner,
                activity?.resources?.getStringArray(R.array.languageList) ?: arrayOf()
            ) {}
            // Opens the dropdown 40 dp below the spinner's top, converted to pixels.
            dropDownVerticalOffset = dp2px(40f)
            // Starts from languagePos, which the view model derives from the current app language.
            setSelection(mViewModel.languagePos.get())
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    (view as? TextView)?.apply {
                        // Gives the selected item's text the theme colour. A spinner restored
                        // after a recreation reports its selection before it has a view (null).
                        activity?.resources?.getColor(R.color.color_theme)?.let {
                            this.setTextColor(
                                it
                            )
                        }
                    }
                    // Keeps the view model in step with the spinner.
                    mViewModel.languagePos.set(position)
                    // needChange is true only when the chosen language differs from the app's and
                    // setAppLanguage returns true. Example: with the app in English, languagePos
                    // is 1 and the spinner reports 1 once it is laid out. equalsLanguage(English,
                    // English) is true, so nothing happens. Picking 0 instead calls setAppLanguage
                    // with Simplified Chinese, and its result decides the relaunch.
                    val needChange = if (position == 0) if (!MultiLanguages.equalsLanguage(
                            LocaleContract.getSimplifiedChineseLocale(),
                            MultiLanguages.getAppLanguage()
                        )
                    ) MultiLanguages.setAppLanguage(
                        this@SettingFragment.context,
                        LocaleContract.getSimplifiedChineseLocale()
                    ) else false else if (!MultiLanguages.equalsLanguage(
                            LocaleContract.getEnglishLocale(),
                            MultiLanguages.getAppLanguage()
                        )
                    ) MultiLanguages.setAppLanguage(
                        this@SettingFragment.context,
                        LocaleContract.getEnglishLocale()
                    ) else false

                    // Runs the same relaunch as the theme tabs, so every screen is rebuilt in the
                    // new language.
                    if (needChange) {
                        val intent = Intent()
// 设置目标应用程序的包名和目标Activity类名
                        intent.setComponent(
                            ComponentName(
                                this@SettingFragment.context?.packageName ?: "", MainActivity::class.java.name
                            )
                        )
// 添加可选的Intent数据和标签
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra("index", "2")
// 启动目标Activity
                        startActivity(intent)
                        // 退出动画
                        requireActivity().overridePendingTransition(
                            R.anim.anim_activity_in,
                            R.anim.anim_activity_out
                        )

                        requireActivity().finishAffinity()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initObserver() {
    }
}
