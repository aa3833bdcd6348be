/*
 * Collects a fixed set of connection fields into a thirteen-slot array and reports them as one
 * JSON string through the onEnd callback. Each add method first checks isSkipped, which ties the
 * builder to the session id in LogState and to its own valid flag, then writes one key through
 * put. flush sends toJson to onEnd only when every slot holds a keyed pair and otherwise marks the
 * builder invalid.
 */
package app.analysis.logging;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.util.LayoutInflaterUtil;

public final class ConnOverviewBuilder {
    public String connectionId;
    public ParamPair<String, Object>[] entries;
    /**
     * Sets both the array size at construction and the count flush requires; changing it later
     * does not resize entries.
     */
    public int fieldCount = 13;
    public final Function1<String, Unit> onEnd;
    /**
     * flush clears this whether or not it reports, but not when the builder is skipped and flush
     * returns early.
     */
    public boolean pending;
    /**
     * Next retry number; starts at 1 and addRetry advances it after each write.
     */
    public int sequence;
    public String source;
    public long startTime;
    public boolean valid;

    public ConnOverviewBuilder(Function1<? super String, Unit> end) {
        Intrinsics.checkNotNullParameter(end, "end");
        this.onEnd = (Function1<String, Unit>) end;
        this.connectionId = "";
        this.sequence = 1;
        this.entries = new ParamPair[this.fieldCount];
        this.valid = true;
        this.source = "ConnOverview";
    }

    /**
     * Overwrites the value when a slot with the same key already exists; otherwise places a new
     * pair in the key's fixed slot. Unknown keys throw IllegalArgumentException, and put itself
     * does no isSkipped check.
     */
    public final void put(String key, Object value) {
        ParamPair<String, Object> entry;
        ParamPair<String, Object> obj;
        ParamPair<String, Object>[] paramPairArr = this.entries;
        int i = 0;
        if (paramPairArr != null) {
            int length = paramPairArr.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    obj = null;
                    break;
                }
                obj = paramPairArr[i2];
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
        if (entry == null && (paramPairArr = this.entries) != null) {
            // A one-character key hashes to its char code, so "a" is 97; two-character keys hash
            // to s[0]*31+s[1], e.g. "cc" is 99*31+99 = 3168. The equals check in each case rejects
            // other strings sharing that hash.
            switch (key.hashCode()) {
                case 97:
                    if (!key.equals("a")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 1;
                    break;
                case 99:
                    if (!key.equals("c")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 3;
                    break;
                case 100:
                    if (!key.equals("d")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 8;
                    break;
                case 101:
                    if (!key.equals("e")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 10;
                    break;
                case 110:
                    if (!key.equals("n")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 9;
                    break;
                case 112:
                    if (!key.equals("p")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 4;
                    break;
                case 114:
                    if (!key.equals("r")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 6;
                    break;
                case 115:
                    if (!key.equals("s")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 7;
                    break;
                case 116:
                    if (!key.equals("t")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 5;
                    break;
                case 117:
                    if (!key.equals("u")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    // i keeps its initial 0, so "u" takes slot 0.
                    break;
                case 118:
                    if (!key.equals("v")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 2;
                    break;
                case 3168:
                    if (!key.equals("cc")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 11;
                    break;
                case 3711:
                    if (!key.equals("ts")) {
                        throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
                    }
                    i = 12;
                    break;
                default:
                    throw new IllegalArgumentException("log connection can not find the mapping index of the key exception!");
            }
            paramPairArr[i] = new ParamPair(key, value);
        }
    }

    public final ConnOverviewBuilder addTime() {
        if (isSkipped()) {
            return this;
        }
        // Example: startTime 1000 and a current time of 4500 store "t" = 3500 ms.
        put("t", System.currentTimeMillis() - this.startTime);
        return this;
    }

    public final ConnOverviewBuilder addSuccess(boolean success) {
        if (isSkipped()) {
            return this;
        }
        put("s", success ? 1 : 0);
        return this;
    }

    public final ConnOverviewBuilder addPowerState(boolean connected) {
        if (isSkipped()) {
            return this;
        }
        // Inverted: a connected state stores 0, a disconnected one 1.
        put("p", !connected ? 1 : 0);
        return this;
    }

    public final ConnOverviewBuilder addRetry() {
        if (isSkipped()) {
            return this;
        }
        // The first call stores "r" = 1 and leaves sequence at 2; a second call overwrites "r"
        // with 2.
        put("r", Integer.valueOf(this.sequence));
        this.sequence++;
        return this;
    }

    public final ConnOverviewBuilder flush() {
        if (isSkipped()) {
            return this;
        }
        ParamPair<String, Object>[] paramPairArr = this.entries;
        if (paramPairArr != null) {
            ArrayList present = new ArrayList();
            // A slot counts only when it holds a pair with a non-null key; unfilled slots are
            // null.
            for (ParamPair<String, Object> t : paramPairArr) {
                if ((t != null ? (String) t.first : null) != null) {
                    present.add(t);
                }
            }
            // Report only when every slot has been filled.
            if (present.size() == this.fieldCount) {
                this.onEnd.invoke(toJson());
            } else {
                // Once valid is false, isSkipped returns true, so further add calls and flushes do
                // nothing until valid is set back to true.
                this.valid = false;
            }
        } else {
            this.valid = false;
        }
        this.pending = false;
        return this;
    }

    public final boolean isSkipped() {
        // Example: an empty connectionId, or one differing from LogState.sessionId, is skipped; a
        // matching id is skipped only when valid is false.
        if (TextUtils.isEmpty(this.connectionId) || !Intrinsics.areEqual(this.connectionId, LogState.sessionId)) {
            return true;
        }
        return !this.valid;
    }

    /**
     * Emits slots in index order rather than put order: u, a, v, c, p, t, r, s, d, n, e, cc, ts.
     * Number values are written bare and anything else quoted via its string form, e.g. ("t",
     * 3500L) gives "t":3500 and ("v", "x") gives "v":"x". An unfilled slot prints as
     * "null":"null", which flush avoids by calling this only when every slot is filled.
     */
    public final String toJson() {
        StringBuilder sb = LayoutInflaterUtil.newBuilder("{");
        ParamPair<String, Object>[] paramPairArr = this.entries;
        if (paramPairArr != null) {
            int i2 = 0;
            for (ParamPair<String, Object> t : paramPairArr) {
                int index = i2 + 1;
                Object value = t != null ? t.second : null;
                boolean usePrefix = value instanceof Number;
                sb.append(i2 != 0 ? "," : "").append("\"").append(t != null ? (String) t.first : null).append("\"").append(":").append(usePrefix ? "" : "\"").append(t != null ? t.second : null).append(usePrefix ? "" : "\"");
                i2 = index;
            }
        }
        String sb2 = sb.append("}").toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "builder.toString()");
        return sb2;
    }
}
