/*
 * Resume frame for AppRowHolder.launchApp. invokeSuspend stores the value it is resumed with, then
 * calls launchApp again with this object as the continuation.
 */
package app.home.launcher.click;

import app.home.launcher.click.LauncherGridAdapter.AppRowHolder;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.home.ui.adapter.LauncherAppsAdapter$InstalledAppViewHolder", f = "LauncherAppsAdapter.kt", l = {350}, m = "launchApp")
public final class LaunchAppContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public Object savedArg;
    public Object savedTarget;
    public boolean savedFlag;
    public final AppRowHolder owner;

    public LaunchAppContinuation(AppRowHolder appRowHolder, kotlin.coroutines.Continuation gVar) {
        super(gVar);
        this.owner = appRowHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state to flag a resume before re-entering launchApp with null and
        // false.
        this.state |= 0x80000000;
        return this.owner.launchApp(null, false, this);
    }
}
