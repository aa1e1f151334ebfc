package com.tellania.vpn_hide_proxy.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.github.shadowsocks.Core
import com.tellania.vpn_hide_proxy.utils.CacheUtil

/**
 * Queued by HomeViewModel.startServiceWork 15 minutes after a free user connects: the free time
 * is over, so the connection ends. A user who became a member meanwhile stays connected.
 */
class EnsureServiceWork(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        if (!CacheUtil.checkVipStatus()) Core.stopService()
        return Result.success()
    }
}
