/*
 * A Double LiveData whose getValue returns 0.0 instead of null while it is unset.
 */
package com.lorvinix.common.android.livedata

import androidx.lifecycle.MutableLiveData

class DoubleLiveData : MutableLiveData<Double>() {
    override fun getValue(): Double {
        return super.getValue()?:0.0
    }
}
