/*
 * Collects disconnect fields as key/value pairs in an insertion-ordered list and renders them as
 * one JSON object. Unlike the slot-based builders, put accepts any key, overwriting an existing
 * pair or appending a new one, so the list size equals the number of distinct keys. fieldCount is
 * the size DisconnectEndLogJob compares against before it calls onEnd.
 */
package app.analysis.logging;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import app.util.LayoutInflaterUtil;
import kotlin.collections.CollectionsKt;

public final class DisconnectLogBuilder {
    public String connectionId;
    public long startTime;
    public final Function1<String, Unit> onEnd;
    public final ArrayList<EntryPair<String, Object>> entries;
    public int fieldCount;
    public String source;
    public boolean valid;

    public DisconnectLogBuilder(Function1<? super String, Unit> end) {
        Intrinsics.checkNotNullParameter(end, "end");
        this.onEnd = (Function1<String, Unit>) end;
        // Also the initial capacity of entries; the list still grows past it.
        this.fieldCount = 11;
        this.connectionId = "";
        this.entries = new ArrayList<>(this.fieldCount);
        this.valid = true;
        this.source = "DisConnBuilder";
    }

    /**
     * Linear search by key; no isSkipped check here, callers such as setStatus do that.
     */
    public final void put(String key, Object value) {
        Object obj;
        Iterator it = this.entries.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (Intrinsics.areEqual((String) ((EntryPair) obj).first, key)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        EntryPair<String, Object> entry = (EntryPair) obj;
        if (entry != null) {
            entry.second = value;
        }
        if (entry == null) {
            ArrayList<EntryPair<String, Object>> arrayList = this.entries;
            arrayList.add(new EntryPair<>(key, value));
        }
    }

    public final DisconnectLogBuilder setStatus(int status) {
        if (isSkipped()) {
            return this;
        }
        put("s", Integer.valueOf(status));
        return this;
    }

    public final boolean isSkipped() {
        if (TextUtils.isEmpty(this.connectionId) || !Intrinsics.areEqual(this.connectionId, LogState.sessionId)) {
            return true;
        }
        return !this.valid;
    }

    public final String toJson() {
        StringBuilder sb = LayoutInflaterUtil.newBuilder("{");
        int i = 0;
        // Pairs appear in the order their keys were first put, and an overwrite keeps the original
        // position. Numbers go bare and anything else is quoted, e.g. [("d",120L),("s",4)] gives
        // {"d":120,"s":4}.
        for (Object t : this.entries) {
            int index = i + 1;
            // Index overflow guard; i only goes negative after more than Integer.MAX_VALUE pairs.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            EntryPair<String, Object> entryPair = (EntryPair<String, Object>) t;
            Object obj = entryPair.second;
            boolean usePrefix = obj instanceof Number;
            sb.append(i != 0 ? "," : "").append("\"").append(entryPair.first).append("\"").append(":").append(usePrefix ? "" : "\"").append(entryPair.second).append(usePrefix ? "" : "\"");
            i = index;
        }
        String sb2 = sb.append("}").toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "builder.toString()");
        return sb2;
    }
}
