/*
 * Holds the settings screen's state and click actions. languagePos is set in init from the app's
 * current language and is shared with SettingFragment's spinner. The commands open an email draft,
 * a share chooser or the in-app web page for the privacy agreement. The email and share actions
 * start activities from the application context, so each intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.tellania.vpn_hide_proxy.ui.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.lorvinix.common.android.databind.IntObservableField
import com.lorvinix.common.android.databind.command.BindingAction
import com.lorvinix.common.android.databind.command.BindingCommand
import com.lorvinix.common.android.mvvm.vm.BaseViewModel
import com.lorvinix.common.android.utils.SpUtils
import com.lorvinix.common.android.utils.getString
import com.lorvinix.common.android.utils.toast
import com.lorvinix.common.android.vpn.config.UrlConfig
import com.tellania.vpn_hide_proxy.App
import com.tellania.vpn_hide_proxy.R
import com.therouter.TheRouter

class SettingViewModel() : BaseViewModel() {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

    }

    /**
     * Holds the spinner position for the language; it is declared before the init block, which
     * needs it initialised when it runs.
     */
    var languagePos = IntObservableField(0)

    var contactCommand = BindingCommand<Any>(BindingAction {
        val mailto = "mailto"
        val email = SpUtils.getString("FEEDBACK_EMAIL", "")
        val subject = getString(R.string.contact_us)
        val text = getString(R.string.input_feedback)

        // ACTION_SENDTO with a mailto URI limits the targets to mail apps, addressed to the
        // FEEDBACK_EMAIL value stored in SpUtils and carrying a localized subject and body.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("$mailto:$email"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)

        // This flag is required because the activity is started from the application context
        // rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no app can handle the mailto URI, a toast reports it instead of the exception
        // propagating.
        try {
            App.instance.applicationContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            toast(R.string.no_mail_app)
        }
    })

    var shareCommand = BindingCommand<Any>(BindingAction {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND // 设置要启动的Activity的动作为ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, SpUtils.getString("SHARE_URL", "")) // 添加要分享的文本
        shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_this)) // 添加分享的标题
        shareIntent.setType("text/plain") // 设置内容的类型
        // A null chooser title leaves the system's default heading; the shared text is the
        // SHARE_URL value stored in SpUtils.
        val shareChooserIntent = Intent.createChooser(shareIntent, null)
        shareChooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.instance.applicationContext.startActivity(shareChooserIntent)
    })

    var userCommand = BindingCommand<Any>(BindingAction {

    })

    /**
     * Navigates to the route "/web", passing the privacy URL and a localized title as string
     * extras.
     */
    var privacyCommand = BindingCommand<Any>(BindingAction {
        TheRouter.build("/web")
            .withString("url", UrlConfig.PRIVACY_URL)
            .withString("title", getString(R.string.privacy_agreement))
            .navigation()
    })

    /**
     * Only the lowercased language codes are compared, so region and script parts of the locales
     * are ignored.
     */
    init {
        // 0 for Simplified Chinese, 1 for any other language
        languagePos.set(
            if (MultiLanguages.getAppLanguage().language.lowercase() != LocaleContract.getSimplifiedChineseLocale().language.lowercase()) {
                1
            } else {
                0
            }
        )
    }
}
