/*
 * Forwards lifecycle events to an AutoRegisterNetListener: resume calls register, pause calls
 * unregister and destroy calls clean, so registration follows the owner's resumed state. Other
 * events fall through and do nothing.
 */
package com.lorvinix.common.android.utils.network;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AutoRegisterNetListener_LifecycleAdapter implements GeneratedAdapter {
    final AutoRegisterNetListener receiver;

    AutoRegisterNetListener_LifecycleAdapter(AutoRegisterNetListener receiver) {
        this.receiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // This adapter handles only named events, so the pass made for any-event handlers returns
        // at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is given, approveCall lets each method name run only once per
            // dispatch, so the same handler is not invoked twice for one event.
            if (!hasLogger || logger.approveCall("register", 1)) {
                receiver.register();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("unregister", 1)) {
                receiver.unregister();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("clean", 1)) {
                receiver.clean();
            }
            return;
        }
    }
}
