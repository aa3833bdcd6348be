package app.home.launcher.click;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.home.ui.adapter.LauncherAppsAdapter$InstalledAppViewHolder", f = "LauncherAppsAdapter.kt", l = {350}, m = "launchApp")
public final class LaunchAppContinuation extends d2.s.r.a.c {
    public Object result;
    public int state;
    public Object savedArg;
    public Object savedTarget;
    public boolean savedFlag;
    public final AppRowHolder owner;

    public LaunchAppContinuation(AppRowHolder appRowHolder, d2.s.g gVar) {
        super(gVar);
        this.owner = appRowHolder;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // The top bit marks this as a resumption, so launchApp reuses this continuation. The null
        // arguments are placeholders for that resumed call.
        this.state |= 0x80000000;
        return this.owner.launchApp(null, false, this);
    }
}
