package app.analysis.api;

import d2.o;
import d2.s.g;

import k2.m1;
import k2.x1.f;
import k2.x1.t;
import k2.x1.y;

public interface ReportApi {
    /**
     * The target url is passed in on every call, and the time and block values go out under the
     * names "t" and "block".
     */
    @f
    Object reportTraffic(@y String url, @t("t") long time, @t("block") String block, g<? super m1<o>> continuation);
}
