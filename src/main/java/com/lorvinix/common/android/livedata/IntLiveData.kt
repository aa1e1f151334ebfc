/*
 * An Int LiveData whose getValue returns 0 instead of null before any value is set.
 */
package com.lorvinix.common.android.livedata

import androidx.lifecycle.MutableLiveData

class IntLiveData(): MutableLiveData<Int>() {
    override fun getValue(): Int {
        return super.getValue()?:0
    }
}
