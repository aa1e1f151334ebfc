/*
 * A base for repositories: request wraps a suspend emitter block in a cold Flow whose block runs
 * on Dispatchers.IO each time the flow is collected.
 */
package com.lorvinix.common.android.mvvm.m

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 仓库的基类，方便统一处理仓库层请求返回数据
 *
 */
open class BaseRepository {
    /**
     * 在IO线程执行请求并将获取的数据通过Flow发送
     * @param requestBlock 请求体
     * @return Flow<T> Flow数据
     */
    protected fun <T : Any?> request(requestBlock: suspend FlowCollector<T>.() -> Unit): Flow<T?> {
        // flowOn moves only the upstream block to IO, and the collector keeps its own dispatcher.
        return flow(requestBlock).flowOn(Dispatchers.IO)
    }
}
