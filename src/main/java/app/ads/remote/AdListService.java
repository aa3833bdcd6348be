package app.ads.remote;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import d2.s.g;

import k2.x1.f;
import k2.x1.t;

public interface AdListService {
    @f("https://adlist.example/v2/ad/list")
    Object fetchAdList(@t("uid") Integer uid, g<? super HarbourAdEntity> completion);
}
