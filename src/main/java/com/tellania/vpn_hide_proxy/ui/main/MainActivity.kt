/*
 * Hosts the app's main screen: four fragments sit in a ViewPager2, and a bottom navigation menu is
 * kept in step with the pager in both directions. initView applies the stored light/dark
 * preference and wires the pager, the adapter and the menu together. It then opens the page given
 * by index, so index must be assigned before initView runs. createObserver turns each updateApp
 * emission into a dialog, which either opens the store listing through jumpGooglePlay or closes
 * the app.
 */
package com.tellania.vpn_hide_proxy.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.coder.vincent.smart_dialog.SmartDialog
import com.lorvinix.common.android.BR
import com.lorvinix.common.android.utils.LogUtils
import com.lorvinix.common.android.utils.SpUtils
import com.lorvinix.common.android.utils.StatusBarUtil
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.config.AppConfig
import com.tellania.vpn_hide_proxy.databinding.ActivityMainBinding
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment
import com.tellania.vpn_hide_proxy.ui.options.OptionsFragment
import com.tellania.vpn_hide_proxy.ui.setting.SettingFragment
import com.tellania.vpn_hide_proxy.ui.user.UserFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity :
    Hilt_MainActivity<MainViewModel, ActivityMainBinding>() {
    //标签
    private var isInitChange: Boolean = false
    /**
     * Holds a page position as text; initView calls toInt on it, so it must contain a valid
     * integer between 0 and 3, or the call throws.
     */
    lateinit var index: String

    /**
     * These instances are created once for each activity instance, and the adapter hands the same
     * objects back by position, so list order must match the menu-to-page mapping below.
     */
    private val mFragments: MutableList<Fragment> = arrayListOf(
        HomeFragment.newInstance(),
        UserFragment.newInstance(),
        SettingFragment.newInstance(),
        OptionsFragment.newInstance()
    )

    override fun initVariableId(): Int = BR.mainVm

    override fun initData() {
        // Initialize Applovin SDK
        AppConfig.initApplovin(this)
    }

    override fun onResume() {
        super.onResume()
        // Initialize TenJin SDK
        AppConfig.initTenJin()
    }

    override fun initView() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        LogUtils.e("default: " + delegate.localNightMode + ",light: " + AppCompatDelegate.MODE_NIGHT_NO + ",dark: " + AppCompatDelegate.MODE_NIGHT_YES)
        LogUtils.e("setting: " + SpUtils.getInt("UI_MODE_INDEX", 0) + ", unspecified: " + AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        // Preference values: 0 keeps whatever mode the delegate already has, 1 forces light and 2
        // forces dark. For example, with value 1 and a current mode of MODE_NIGHT_UNSPECIFIED, the
        // mode is switched to MODE_NIGHT_NO. The mode is only reassigned when it differs from the
        // one wanted.
        when (SpUtils.getInt("UI_MODE_INDEX", 0)) {
            0 -> {
            }
            1 -> {
                if (delegate.localNightMode == AppCompatDelegate.MODE_NIGHT_YES || delegate.localNightMode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
                    isInitChange = true
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
                }
            }
            2 -> {
                if (delegate.localNightMode == AppCompatDelegate.MODE_NIGHT_NO || delegate.localNightMode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
                    isInitChange = true
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
                }
            }
        }

        //底部导航栏 初始化Fragment适配器
        val mAdapter = MainPagerAdapter(this, mFragments)
        mBinding.mainPager.adapter = mAdapter
        // Setting the limit to the page count keeps all four fragments alive off screen instead of
        // recreating them on swipe.
        mBinding.mainPager.offscreenPageLimit = mFragments.size
        mBinding.mainPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Pager to menu: menu item order must match page order for getItem(position) to check
            // the right tab.
            override fun onPageSelected(position: Int) {
                mBinding.mainNavigation.menu.getItem(position).isChecked = true
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The fourth tab is hidden from the menu, but its page stays in the adapter.
        mBinding.mainNavigation.menu.findItem(R.id.bbn_item4).isVisible = false
        // Menu to pager: each item id maps to a fixed page index and scrolls there with animation.
        mBinding.mainNavigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.bbn_item1 -> {
                    mBinding.mainPager.setCurrentItem(0, true)
                }
                R.id.bbn_item2 -> {
                    mBinding.mainPager.setCurrentItem(1, true)
                }
                R.id.bbn_item3 -> {
                    mBinding.mainPager.setCurrentItem(2, true)
                }
                R.id.bbn_item4 -> {
                    mBinding.mainPager.setCurrentItem(3, true)
                }
            }
            // Returning true lets the menu show the tapped item as selected.
            return@setOnNavigationItemSelectedListener true
        }
        // Jumps without animation to the starting page; see index above.
        mBinding.mainPager.setCurrentItem(index.toInt())
        mBinding.mainNavigation.setBackgroundColor(this.getColor(R.color.window_background))
        // Hides the navigation bar on top of the edge-to-edge layout set at the start of this
        // method.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun createObserver() {
        mViewModel.updateApp.observe(this) {
            //app更新
            SmartDialog.builderOfAcknowledge()
                .titleResource(R.string.app_update)
                .messageResource(R.string.app_update_tips)
                .confirmBtnLabelResource(R.string.app_update_sure)
                .cancelBtnLabelResource(R.string.app_update_cancel)
                .confirmBtnLabelStyle(getColor(R.color.color_theme), 15f, false)
                .cancelBtnLabelStyle(getColor(R.color.title_hint_color), 15f, false)
                .confirmBtnListener {
                    // open the app page on google play
                    jumpGooglePlay()
                }
                .cancelBtnListener {
                    // Declining the update dismisses the dialog, then finishAffinity closes this
                    // task's activities, so the app cannot be used without updating.
                    it.dismiss()
                    finishAffinity()
                }.build(this).show()
        }

    }

    /**
     * 跳转到google play
     */
    fun jumpGooglePlay() {
        val appPackageName: String = packageName
        // Tries the https store link first; if no activity can handle it, the market scheme is
        // tried instead.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$appPackageName".toUri()
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$appPackageName".toUri()
                )
            )
        }
    }

    /**
     * Serves the prebuilt fragments by index instead of creating new ones.
     */
    class MainPagerAdapter(
        activity: FragmentActivity,
        private var list: List<Fragment>
    ) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): Fragment = list[position]
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setColorNoTranslucent(this, resources.getColor(R.color.window_background))
        // UI_MODE is a separate boolean from UI_MODE_INDEX; when it is true,
        // StatusBarUtil.setDarkMode is called, otherwise setLightMode.
        if (SpUtils.getBoolean("UI_MODE", false) == true) StatusBarUtil.setDarkMode(this)
        else StatusBarUtil.setLightMode(this)
        window.navigationBarColor = this.getColor(R.color.window_background)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Masking isolates the night bits of uiMode: for example, 0x21 & 0x30 gives 0x20, which
        // equals UI_MODE_NIGHT_YES.
        LogUtils.e(" " + (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) + " " + newConfig.uiMode + " " + Configuration.UI_MODE_NIGHT_NO + " " + Configuration.UI_MODE_NIGHT_YES)
        super.onConfigurationChanged(newConfig)
    }
}
