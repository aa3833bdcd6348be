package app.vpn.home;

public abstract class JobHolder {
    /**
     * Static and mutable, so every caller shares one value and the last write wins.
     */
    public static e2.a.t1 job;
}
