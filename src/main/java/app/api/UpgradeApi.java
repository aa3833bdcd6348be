package app.api;

import com.miderex.vpnmaster.home.model.UpgradeInfo;

import d2.s.g;

import k2.x1.f;

public interface UpgradeApi {
    /**
     * This path is relative, unlike the absolute address used in ServerApi.
     */
    @f("/package/update")
    Object getUpgradeInfo(g<? super UpgradeInfo> continuation);
}
