/*
 * Provides a ViewPager whose height is set to the measured height of the current page. After
 * initIndexList marks every page as unmeasured, the first onMeasure measures all children with
 * unspecified height and caches each height by child index. Later measures reuse the cached value
 * for currentItem. updateHeight writes a cached height into the LinearLayout params.
 */
package com.tellania.vpn_hide_proxy.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    /**
     * Carries the height just measured in onMeasure into saveIndexData.
     */
    private var mHeight = 440
    private val mChildrenHeights = HashMap<Int, Int>()
    private var mCurPosition = 0
    private val indexList = HashMap<Int, Boolean>()

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Calculate by viewpager size
        var height = 0
        // Before initIndexList is called the map is empty, so the height stays 0 and the pager is
        // measured at exactly 0.
        if (indexList.size > 0) {
            // currentItem must be below the size given to initIndexList, or the !! throws.
            if (indexList[currentItem]!!) {
                height = mChildrenHeights[currentItem]!!
            } else {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    // An unspecified height lets each child report its natural height.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                    // Save index data
                    mHeight = child.measuredHeight
                    saveIndexData(i)
                }
                // Init viewpager height
                height = mChildrenHeights[currentItem]?: 440
            }
        }
        // Set fixed height
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

    }

    fun initIndexList(size: Int) {
        mHeight = 0
        mCurPosition = 0
        for (i in 0 until size) {
            indexList[i] = false
        }
    }

    fun updateHeight(current: Int) {
        // Acts only for the page now shown, and the cast requires the pager to sit in a
        // LinearLayout.
        if (indexList.size > 0 && currentItem == current) {
            val flag = indexList[current]!!
            if (flag) {
                val height = mChildrenHeights[current] ?: 0
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                layoutParams.height = height
                setLayoutParams(layoutParams)
            }
            mCurPosition = current
        }
    }


    private fun saveIndexData(current: Int) {
        val flag = indexList[current]!!
        // Only the first measurement of an index is cached, and later re-measures do not overwrite
        // it.
        if (!flag) {
            indexList[current] = true
            mChildrenHeights[current] = mHeight
            updateHeight(current)
        }
    }

}
