/*
 * Shows a transparent modal dialog that plays one of three bundled Lottie animations, chosen by a
 * type code. showFirst loads the animation, shows the dialog and can close it itself after 1400
 * ms. showResult swaps in a result animation 1000 ms later, but only if the dialog is still
 * visible. Animations load asynchronously, so playback starts when the composition listener fires,
 * not when show() returns.
 */
package com.tellania.vpn_hide_proxy.widget

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.tellania.vpn_hide_proxy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 描述　：动画加载对话框
 */
class LottieLoadingDialog constructor(context: Context?) : Dialog(context!!, R.style.common_style_loading_dialog) {

    private var mLavLoading: LottieAnimationView? = null
    private var mTvLoadingDialogText: TextView? = null

    init {
        setContentView(R.layout.layout_loading_dialog)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        mLavLoading = findViewById(R.id.lav_loading)
        mTvLoadingDialogText = findViewById(R.id.tv_loading_dialog_text)
    }

    fun showLottie(typeLottie: Int, lottieRepeatCount: Int) {
        // An unknown type code gives a null task, so nothing is loaded and the view keeps its
        // current animation.
        val task = when (typeLottie) {
            LLD_TYPE_LOADING -> LottieCompositionFactory.fromAsset(context, "loading_dots.json")
            LLD_TYPE_SUCCESS -> LottieCompositionFactory.fromAsset(context, "loading_success.json")
            LLD_TYPE_FAIL -> LottieCompositionFactory.fromAsset(context, "loading_failed.json")
            else -> null
        }
        task?.addListener { composition ->
            mLavLoading!!.setComposition(composition)
            mLavLoading!!.setRepeatCount(lottieRepeatCount)
            mLavLoading!!.playAnimation()
        }
    }

    //type 类型
    //repeatCount 重复次数
    //isMainLoading 延迟自动关闭
    fun showFirst(typeLottie: Int, repeatCount: Int, isMainLoading:Boolean = false) {
        showLottie(typeLottie, repeatCount)
        show()
        if (isMainLoading) {
            // The delay runs off the main thread and then switches to Main, because dismiss
            // touches the UI; the isShowing check skips dialogs the caller already closed.
            CoroutineScope(Dispatchers.IO).launch {
                delay(1400)
                withContext(Dispatchers.Main) {
                    if (isShowing) {
                        dismiss()
                    }
                }
            }
        }
    }

    fun showResult(typeLottie: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                if (isShowing) {
                    // A repeat count of 0 plays the result animation once and stops on its last
                    // frame.
                    showLottie(typeLottie, 0)
                }
            }
        }
    }

    /**
     * showLottie matches these codes in a when, so each must stay distinct.
     */
    companion object {
        const val LLD_TYPE_LOADING = 201

        const val LLD_TYPE_FAIL = 401

        const val LLD_TYPE_SUCCESS = 301
    }
}
