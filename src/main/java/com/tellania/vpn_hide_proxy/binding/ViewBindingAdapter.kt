/*
 * Data binding adapters that turn an integer status, compared against HomeFragment's button
 * constants, into a Lottie animation, a WifiView update or a TextView label and colour. Each is
 * static so generated binding code can call it whenever the bound status changes. Any status other
 * than open or wait falls through to the disconnected look.
 */
package com.tellania.vpn_hide_proxy.binding

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.lorvinix.common.android.utils.getString
import com.tellania.vpn_hide_proxy.R
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment
import com.tellania.vpn_hide_proxy.widget.WifiView

class ViewBindingAdapter {

    companion object {

        @BindingAdapter(value = ["vpnLinkBtnStatus"], requireAll = true)
        @JvmStatic
        fun onVpnBtnStatusChange(view: LottieAnimationView, status: Int) {
            // Clears any view animation before a new Lottie file is set.
            view.clearAnimation()
            if (status == HomeFragment.VPN_BTN_STATUS_OPEN) {
                view.setAnimation("lottie_open.json")
            } else if (status == HomeFragment.VPN_BTN_STATUS_WAIT) {
                view.setAnimation("lottie_wait.json")
            } else {
                view.setAnimation("lottie_close.json")
            }
            // Playback starts on every status change, so a repeated status replays its animation.
            view.playAnimation()
        }

        @BindingAdapter(value = ["wifiConnectStatus"], requireAll = true)
        @JvmStatic
        fun onWifiConnectStatusChange(view: WifiView, status: Int) {
            // Passes the status through unchanged; WifiView decides how to draw it.
            view.updateWifi(status)
        }

        @BindingAdapter(value = ["vpnLinkTextStatus"], requireAll = true)
        @JvmStatic
        fun onVpnLinkTextStatusChange(view: TextView, status: Int) {
            view.clearAnimation()
            when (status) {
                HomeFragment.VPN_BTN_STATUS_OPEN -> {
                    view.text = getString(R.string.connect_button)
                    view.setTextColor(view.context.resources.getColor(R.color.color_theme))
                }
                HomeFragment.VPN_BTN_STATUS_WAIT -> {
                    view.text = getString(R.string.connecting_button)
                    view.setTextColor(view.context.resources.getColor(R.color.title_hint_color))
                }
                else -> {
                    // Any unmatched status, including unknown values, shows the disconnect colour
                    // and text.
                    view.setTextColor(view.context.resources.getColor(R.color.color_disconnect))
                    view.text = getString(R.string.disconnect_button)
                }
            }
        }
    }
}
