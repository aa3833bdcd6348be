package app.analysis;

import com.miderex.vpnmaster.datasource.db.entity.LogEntity;

import app.datasource.db.payinfo.LogDao;
import app.datasource.net.okhttp.DeviceInfo;
import app.datasource.ServerPrefs;
import app.pool.AppUtils;
import app.ads.CoroutineUtils;
import app.util.StringBuilderUtil;

import d2.o;
import d2.s.g;
import d2.s.r.a.e;
import d2.s.r.a.h;
import d2.v.a.p;
import d2.v.b.j;
import e2.a.k0;

@e(c = "com.miderex.vpnmaster.analysis.AnalysisRepository$logChannel$deferred$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class UploadChannelLog extends h implements p {
    public k0 scope;
    public final AnalysisRepository repository;
    public final int type;

    public UploadChannelLog(AnalysisRepository analysisRepository, int i, g gVar) {
        super(2, gVar);
        this.repository = analysisRepository;
        this.type = i;
    }

    @Override
    public final g<o> c(Object obj, g<?> completion) {
        j.e(completion, "completion");
        UploadChannelLog uploadChannelLog = new UploadChannelLog(this.repository, this.type, completion);
        uploadChannelLog.scope = (k0) obj;
        return (g) uploadChannelLog;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        g gVar = (g) obj2;
        j.e(gVar, "completion");
        UploadChannelLog uploadChannelLog = new UploadChannelLog(this.repository, this.type, gVar);
        uploadChannelLog.scope = (k0) obj;
        return uploadChannelLog.k(o.a);
    }

    @Override
    public final Object k(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        LogDao logDao = AnalysisRepository.getDatabase(this.repository).logDao();
        AnalysisRepository analysisRepository = this.repository;
        d2.g[] pairArr = new d2.g[4];
        pairArr[0] = new d2.g("type", new Integer(this.type));
        ServerPrefs serverPrefs = ServerPrefs.Companion;
        String channel = serverPrefs.getChannel();
        // A missing channel or subchannel becomes "", so all four keys always get a string or int
        // value.
        if (channel == null) {
            channel = "";
        }
        pairArr[1] = new d2.g("ch", channel);
        String subchannel = serverPrefs.getSubchannel();
        if (subchannel == null) {
            subchannel = "";
        }
        pairArr[2] = new d2.g("subch", subchannel);
        // sign is the MD5 of the device UUID followed by the current time in millis. For example,
        // uuid "ab" at 1700 gives md5("ab1700"). Repeated calls for the same device and type still
        // give different signs.
        pairArr[3] = new d2.g("sign", AppUtils.INSTANCE.md5(StringBuilderUtil.newBuilder(DeviceInfo.INSTANCE.getUuid()).append(System.currentTimeMillis()).toString()));
        String access$toJson = AnalysisRepository.toJson(analysisRepository, d2.p.h.v(pairArr));
        AnalysisRepository companion = AnalysisRepository.Companion;
        String tag = AnalysisRepository.TAG;
        // This only stores the row. Nothing in this body sends it.
        logDao.insert(new LogEntity("uploadChannel", access$toJson));
        return o.a;
    }
}
