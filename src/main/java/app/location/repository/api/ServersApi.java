package app.location.repository.api;

import com.miderex.vpnmaster.location.model.AllServers2;

import d2.s.g;

import k2.x1.f;
import k2.x1.t;
import k2.x1.y;

public interface ServersApi {
    /**
     * Fixed address. The query string is passed as p.
     */
    @f("https://api.server-list.example/papp/pa/v3/dist")
    Object fetchServers(@t("p") String query, g<? super AllServers2> continuation);

    /**
     * Takes the full address from the caller on every call.
     */
    @f
    Object fetchServersByUrl(@y String url, g<? super AllServers2> continuation);
}
