package app.api;

import com.miderex.vpnmaster.location.model.AllServers2;

import d2.s.g;

import k2.m1;
import k2.x1.f;
import k2.x1.t;
import k2.x1.y;

public interface ServerApi {
    @f("https://api.servers.example/papp/pa/v3/dist")
    Object fetchServers(@t("p") String region, g<? super m1<AllServers2>> continuation);

    /**
     * There is no fixed address here; urlWithParams carries the whole request address on each
     * call.
     */
    @f
    Object fetchServersByUrl(@y String urlWithParams, g<? super m1<AllServers2>> continuation);
}
