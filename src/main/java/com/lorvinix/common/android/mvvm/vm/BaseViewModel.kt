/*
 * Base ViewModel that keeps a weak link to an RxLifecycle provider and sends UI requests through
 * event objects held in uc. finish, finishFragmentResult and onBackPressed each post to the
 * matching event of uc, and whoever observes that event acts on it. Loading-dialog signals live
 * apart in loadingChange, which is built on first use. getLifecycleProvider returns null until
 * injectLifecycleProvider has been called, and again after onCleared.
 */
package com.lorvinix.common.android.mvvm.vm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.lorvinix.common.android.event.SingleLiveEvent
import com.trello.rxlifecycle4.LifecycleProvider
import java.lang.ref.WeakReference

/**
 *ViewModel基类
 */
abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * A weak reference does not keep the provider alive, so get() can also return null once the
     * provider has been garbage-collected.
     */
    private var mLifecycle: WeakReference<LifecycleProvider<*>?>? = null

    /**
     * Each call replaces the reference from any earlier call.
     */
    fun injectLifecycleProvider(lifecycle: LifecycleProvider<*>) {
        mLifecycle = WeakReference(lifecycle)
    }
    /**
     * Only drops the provider reference, so getLifecycleProvider returns null from here on.
     */
    override fun onCleared() {
        mLifecycle = null
    }

    fun getLifecycleProvider(): LifecycleProvider<*>? {
        return mLifecycle?.get()
    }

    /**
     * postValue lets this be called from any thread. The value is null because the event carries
     * no payload. If uc is null, nothing is posted.
     */
    fun finish() {
        uc?.finishEvent?.postValue(null)
    }

    /**
     * Posts null instead of a result map, so observers get the signal with no data.
     */
    fun finishFragmentResult() {
        uc?.resultFragment?.postValue(null)
    }

    fun onBackPressed() {
        uc?.onBackPressedEvent!!.postValue(null)
    }

    //剥离出来的一个UI Observable
    var uc: UIChangeLiveData? = UIChangeLiveData()
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    fun getUC(): UIChangeLiveData {
        // Returns the same uc to every caller (creating it again only if it was cleared), so
        // observers and posters share one set of events.
        return uc ?: UIChangeLiveData().also { uc = it }
    }

    /**
     * Inner class, so each instance belongs to one view model. showDialog carries a String and
     * dismissDialog a Boolean, and each LiveData is created on first read.
     */
    inner class UiLoadingChange {
        val showDialog by lazy { UnPeekLiveData<String>() }
        val dismissDialog by lazy { UnPeekLiveData<Boolean>() }
    }

    /**
     * 在内部维护了7个 SingleLiveEvent
     */
    companion object {
        /**
         * Its seven events are created only when their getters are first read. After that, every
         * read returns the same instance, so a poster and an observer that read the same property
         * share one event.
         */
        class UIChangeLiveData : SingleLiveEvent<Any?>() {
            private var _startActivityEvent: SingleLiveEvent<Map<String, Any>?>? = null
            private var _startActivityForFragment: SingleLiveEvent<Map<String, Any>?>? = null
            private var _setResultFragment: SingleLiveEvent<Map<String, Any>?>? = null

            private var _finishResult: SingleLiveEvent<Int?>? = null
            private var _setResultEvent: SingleLiveEvent<Map<String, String?>?>? = null
            private var _finishEvent: SingleLiveEvent<Void?>? = null
            private var _onBackPressedEvent: SingleLiveEvent<Void?>? = null

            /**
             * 设置 Fragment 结果
             */
            val resultFragment: SingleLiveEvent<Map<String, Any>?>?
                get() {
                    _setResultFragment = createLiveData(_setResultFragment)
                    return _setResultFragment
                }

            /**
             * 跳转fragment页面
             */
            val startActivityForFragment: SingleLiveEvent<Map<String, Any>?>?
                get() {
                    _startActivityForFragment = createLiveData(_startActivityForFragment)
                    return _startActivityForFragment
                }


            /**
             * 带参数的 finish
             */
            val finishResult: SingleLiveEvent<Int?>?
                get() {
                    _finishResult = createLiveData(_finishResult)
                    return _finishResult
                }

            /**
             * 跳转页面
             */
            val startActivityEvent: SingleLiveEvent<Map<String, Any>?>?
                get() {
                    _startActivityEvent = createLiveData(_startActivityEvent)
                    return _startActivityEvent
                }

            /**
             * 设置 ActivityResult
             */
            val setResultEvent: SingleLiveEvent<Map<String, String?>?>?
                get() {
                    _setResultEvent = createLiveData(_setResultEvent)
                    return _setResultEvent
                }

            /**
             * 关闭界面
             */
            val finishEvent: SingleLiveEvent<Void?>?
                get() {
                    _finishEvent = createLiveData(_finishEvent)
                    return _finishEvent
                }

            /**
             * 返回键
             */
            val onBackPressedEvent: SingleLiveEvent<Void?>?
                get() {
                    _onBackPressedEvent = createLiveData(_onBackPressedEvent)
                    return _onBackPressedEvent
                }

            /**
             * Returns the given event when it is non-null and a new one otherwise, so the getters
             * never return null. For example, the first read of finishEvent stores a new event,
             * and the second read returns that stored one.
             */
            private fun <T> createLiveData(liveData: SingleLiveEvent<T?>?): SingleLiveEvent<T?>? {
                return liveData ?: SingleLiveEvent()
            }

            override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
                super.observe(owner, observer)
            }
        }
    }
}
