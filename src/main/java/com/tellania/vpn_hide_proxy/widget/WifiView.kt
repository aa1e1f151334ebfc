/*
 * Draws one circle centred in the view, styled by the last status passed to updateWifi. The two
 * settled results draw a filled dot, and any other value draws a stroked ring, including the
 * querying status the view starts with. updateWifi stores the status and invalidates, so the next
 * onDraw repaints.
 */
package com.tellania.vpn_hide_proxy.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.tellania.vpn_hide_proxy.ui.home.HomeFragment

/**
 * Connectivity icon of the home page: an amber ring while querying, a green dot when the check
 * succeeded, a red dot when it failed (HomeFragment's VPN_CONNECT_STATUS_*).
 */
class WifiView : View {

    private var status = HomeFragment.VPN_CONNECT_STATUS_ING
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun updateWifi(status: Int) {
        this.status = status
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        // A view that is not yet laid out, or has zero width or height, draws nothing.
        if (radius <= 0f) return
        when (status) {
            HomeFragment.VPN_CONNECT_STATUS_ENABLE -> {
                paint.style = Paint.Style.FILL
                paint.color = Color.parseColor("#2DBE60")
            }
            HomeFragment.VPN_CONNECT_STATUS_DISABLE -> {
                paint.style = Paint.Style.FILL
                paint.color = Color.parseColor("#E5484D")
            }
            else -> {
                paint.style = Paint.Style.STROKE
                // The ring is a quarter of the radius thick; a 40 px square view gives radius 20
                // and stroke 5.
                paint.strokeWidth = radius / 4
                paint.color = Color.parseColor("#F5A623")
            }
        }
        // A stroke is centred on the circle's edge, so the ring is pulled in by half its width to
        // stay inside the view: radius 20 with stroke 5 gives r = 17.5.
        val r = if (paint.style == Paint.Style.STROKE) radius - paint.strokeWidth / 2 else radius
        canvas.drawCircle(width / 2f, height / 2f, r, paint)
    }
}
