/*
 * Coroutine body that copies channel and sub-channel values from a Bundle of extras into
 * ServerPrefs, but only on the run that moves AppApplication.counter from 0 to 1. create makes a
 * fresh copy bound to the same extras and the given scope, and invoke runs that copy at once.
 * invokeSuspend does the work without suspending.
 */
package app.main;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;

import com.miderex.vpnmaster.AppApplication;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "com.miderex.vpnmaster.AppApplication$onCreate$3$onGetChannel$2",
    f = "AppApplication.kt",
    l = {},
    m = "invokeSuspend"
)
public final class ChannelInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;

    public ChannelInitCoroutine(Bundle extras, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.extras = extras;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ChannelInitCoroutine coroutine = new ChannelInitCoroutine(this.extras, completion);
        coroutine.scope = (CoroutineScope) scope;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChannelInitCoroutine) (kotlin.coroutines.Continuation) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AppApplication.Companion companion = AppApplication.Companion;
        // compareAndSet claims the single run. If the counter is not 0, nothing is stored. The &&
        // evaluates compareAndSet first, so null extras still set the counter to 1 and the values
        // are never applied.
        if (AppApplication.counter.compareAndSet(0, 1) && this.extras != null) {
            Object value = this.extras.get("sub_channel");
            String text;
            if (value != null && (text = value.toString()) != null) {
                ServerPrefs.instance.setSubchannel(text);
            }

            value = this.extras.get("channel");
            if (value != null) {
                text = value.toString();
                if (text != null) {
                    ServerPrefs.instance.setChannel(text);
                    // The Bundle is posted only when a channel value exists; a sub_channel on its
                    // own is saved without posting. Values of any type are stored through
                    // toString.
                    AppApplication.bundleLiveData.postValue(this.extras);
                }
            }
        }

        return Unit.INSTANCE;
    }

    public final Bundle extras;
}
