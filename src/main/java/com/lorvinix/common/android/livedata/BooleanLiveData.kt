/*
 * A MutableLiveData of Boolean whose getValue reads false while no value is set.
 */
package com.lorvinix.common.android.livedata

import androidx.lifecycle.MutableLiveData

class BooleanLiveData : MutableLiveData<Boolean>() {
    override fun getValue(): Boolean {
        return super.getValue() ?: false
    }
}
