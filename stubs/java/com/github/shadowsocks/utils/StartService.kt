// Plain stand-in for shadowsocks' StartService contract (README.md): asks the system for the
// VPN permission (VpnService.prepare) when it is not yet given, then starts the stand-in tunnel in
// Core. Its result is true when the permission was refused.
package com.github.shadowsocks.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract
import com.github.shadowsocks.Core

class StartService : ActivityResultContract<Void?, Boolean>() {
    private var permissionIntent: Intent? = null

    override fun getSynchronousResult(
        context: Context,
        input: Void?
    ): ActivityResultContract.SynchronousResult<Boolean>? {
        permissionIntent = VpnService.prepare(context)
        if (permissionIntent != null) return null
        Core.startService()
        return ActivityResultContract.SynchronousResult(false)
    }

    override fun createIntent(context: Context, input: Void?): Intent =
        permissionIntent ?: VpnService.prepare(context) ?: Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        if (resultCode != Activity.RESULT_OK) return true
        Core.startService()
        return false
    }
}
