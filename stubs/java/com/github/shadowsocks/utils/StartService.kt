// Plain stand-in for shadowsocks' StartService contract (README.md): there is no device VPN here,
// so no permission to ask for; launching it starts the stand-in tunnel in Core at once. Its result
// is true when the VPN permission was refused, which never happens here.
package com.github.shadowsocks.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.github.shadowsocks.Core

class StartService : ActivityResultContract<Void?, Boolean>() {
    override fun getSynchronousResult(
        context: Context,
        input: Void?
    ): ActivityResultContract.SynchronousResult<Boolean> {
        Core.startService()
        return ActivityResultContract.SynchronousResult(false)
    }

    /** Never launched: getSynchronousResult always answers. */
    override fun createIntent(context: Context, input: Void?): Intent = Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode != Activity.RESULT_OK
}
