/*
 * Turns each ProxyQos in qosList into one JSON string using a twelve-slot array that all records
 * share. toJsonList writes eight fields per record through put, which overwrites the matching
 * slot, then serializes every keyed slot in slot order, so a record also carries whatever the u, d
 * and r slots hold at that moment. isSkipped ties the builder to the session id in LogState and to
 * its valid flag, but toJsonList does not consult it.
 */
package app.analysis.logging;

import android.text.TextUtils;

import app.ads.CoroutineUtils;
import app.vpn.home.ConnectionRepository;
import com.miderex.core.model.ProxyQos;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.LayoutInflaterUtil;
import kotlin.collections.CollectionsKt;

public final class ProxyQosLogBuilder {
    public String connectionId;
    public boolean enabled;
    /**
     * Sizes entries at construction; later changes do not resize it.
     */
    public int fieldCount;
    public QosPair<String, Object>[] entries;
    public final Function1<List<String>, Unit> onComplete;
    /**
     * Input for toJsonList; each element yields one string, and an empty list yields an empty
     * result.
     */
    public final ArrayList<ProxyQos> qosList;
    public String source;
    public boolean valid;

    public ProxyQosLogBuilder(Function1<? super List<String>, Unit> end) {
        Intrinsics.checkNotNullParameter(end, "end");
        this.onComplete = (Function1<List<String>, Unit>) (Function1) end;
        this.fieldCount = 12;
        this.connectionId = "";
        this.qosList = new ArrayList<>();
        this.entries = new QosPair[this.fieldCount];
        this.valid = true;
        this.source = "LogSingleConnectionBuilder";
    }

    /**
     * Same lookup as in ConnOverviewBuilder: an existing slot with the key has its value
     * overwritten, otherwise the key's fixed slot receives a new pair, and unknown keys throw
     * IllegalArgumentException.
     */
    public final void put(String key, Object value) {
        QosPair<String, Object> entry;
        QosPair<String, Object> obj;
        QosPair<String, Object>[] qosPairArr = this.entries;
        int i = 0;
        if (qosPairArr != null) {
            int length = qosPairArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    obj = null;
                    break;
                }
                obj = qosPairArr[i2];
                if (Intrinsics.areEqual(obj != null ? (String) obj.first : null, key)) {
                    break;
                }
                i2++;
            }
            entry = obj;
        } else {
            entry = null;
        }
        if (entry != null) {
            entry.second = value;
        }
        // Each known key has a fixed slot in the entries array.
        if (entry == null && (qosPairArr = this.entries) != null) {
            // Cases are String hash codes: "er" is 101*31+114 = 3245, "st" is 115*31+116 = 3681,
            // and single letters hash to their char code, such as "v" = 118.
            switch (key.hashCode()) {
                case 99:
                    if (!key.equals("c")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 2;
                    break;
                case 100:
                    if (!key.equals("d")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 4;
                    break;
                case 114:
                    if (!key.equals("r")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 5;
                    break;
                case 115:
                    if (!key.equals("s")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 3;
                    break;
                case 117:
                    if (!key.equals("u")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    // "u" keeps i at 0 and takes slot 0; the full layout is u, v, c, s, d, r, st,
                    // er, lr, pt, cc, tr.
                    break;
                case 118:
                    if (!key.equals("v")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 1;
                    break;
                case 3168:
                    if (!key.equals("cc")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 10;
                    break;
                case 3245:
                    if (!key.equals("er")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 7;
                    break;
                case 3462:
                    if (!key.equals("lr")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 8;
                    break;
                case 3588:
                    if (!key.equals("pt")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 9;
                    break;
                case 3681:
                    if (!key.equals("st")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 6;
                    break;
                case 3710:
                    if (!key.equals("tr")) {
                        throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
                    }
                    i = 11;
                    break;
                default:
                    throw new IllegalArgumentException("log single can not find the mapping index of the key exception!");
            }
            qosPairArr[i] = new QosPair(key, value);
        }
    }

    public final List<String> toJsonList() {
        ArrayList<ProxyQos> arrayList = this.qosList;
        ArrayList<String> arrayList2 = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(arrayList, 10));
        Iterator<ProxyQos> it = arrayList.iterator();
        while (it.hasNext()) {
            ProxyQos qos = it.next();
            StringBuilder sb = LayoutInflaterUtil.newBuilder("{");
            // Status 0 and 1 pass through; any other value collapses to 2, e.g. 5 gives 2.
            int statusCode = qos.getStatus() == 0 ? 0 : qos.getStatus() == 1 ? 1 : 2;
            // s is 1 when ConnectionRepository's checkQos accepts the error rate, drop rate and
            // jitter, else 0.
            int status = ConnectionRepository.Companion.checkQos(qos.getErrorRate(), qos.getDropRate(), qos.getJitter()) ? 1 : 0;
            // Written per record into the shared slots, so each iteration overwrites the previous
            // record's values for these eight keys.
            put("v", qos.getVpsId());
            put("c", qos.getCityId());
            put("s", Integer.valueOf(status));
            put("st", Integer.valueOf(statusCode));
            // Rates are scaled by 10000 and truncated by the int cast: an error rate of 0.01234
            // stores 123.
            put("er", Integer.valueOf((int) (qos.getErrorRate() * 10000)));
            put("lr", Integer.valueOf((int) (qos.getDropRate() * 10000)));
            // The int cast drops any fractional part of the ping.
            put("pt", Integer.valueOf((int) qos.getPing()));
            put("tr", Integer.valueOf((int) (qos.getJitter() * 10000)));
            QosPair<String, Object>[] qosPairArr = this.entries;
            if (qosPairArr != null) {
                ArrayList present = new ArrayList();
                // Only slots with a keyed pair are serialized, so unfilled slots are left out
                // instead of printing null.
                for (QosPair<String, Object> t : qosPairArr) {
                    if ((t != null ? (String) t.first : null) != null) {
                        present.add(t);
                    }
                }
                Iterator it2 = present.iterator();
                int index = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Object next = it2.next();
                    int i = index + 1;
                    // Index overflow guard; index only goes negative past Integer.MAX_VALUE
                    // entries, which twelve slots never reach.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    QosPair<String, Object> qosPair = (QosPair) next;
                    Object obj = qosPair != null ? qosPair.second : null;
                    // Number values are written bare, others quoted, e.g. ("v", "x") gives "v":"x"
                    // and ("pt", 45) gives "pt":45.
                    boolean usePrefix = obj instanceof Number;
                    sb.append(index != 0 ? "," : "").append("\"").append(qosPair != null ? (String) qosPair.first : null).append("\"").append(":").append(usePrefix ? "" : "\"").append(qosPair != null ? qosPair.second : null).append(usePrefix ? "" : "\"");
                    index = i;
                }
            }
            // A fresh StringBuilder per record keeps the output strings separate even though the
            // slots are shared.
            arrayList2.add(sb.append("}").toString());
        }
        return arrayList2;
    }

    /**
     * True when connectionId is empty or differs from LogState.sessionId, or when valid is false.
     */
    public final boolean isSkipped() {
        if (TextUtils.isEmpty(this.connectionId) || !Intrinsics.areEqual(this.connectionId, LogState.sessionId)) {
            return true;
        }
        return !this.valid;
    }
}
