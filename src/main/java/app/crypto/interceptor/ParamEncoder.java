package app.crypto.interceptor;

import android.util.Base64;

import d2.o;
import d2.v.a.p;
import d2.v.b.Intrinsics;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import app.ads.v1;

@d2.s.r.a.e(c = "com.miderex.network.interceptor.PublicParamInterceptor$encodeParametersAsync$1", f = "PublicParamInterceptor.kt", l = {}, m = "invokeSuspend")
public final class ParamEncoder extends d2.s.r.a.h implements p {
  public final PublicParamInterceptor interceptor;

  public ParamEncoder(PublicParamInterceptor interceptor, d2.s.g continuation) {
    super(2, continuation);
    this.interceptor = interceptor;
  }

  @Override public final d2.s.g<o> c(Object obj, d2.s.g<?> continuation) {
    Intrinsics.e(continuation, "completion");
    return (d2.s.g<o>) (d2.s.g) new ParamEncoder(this.interceptor, continuation);
  }

  @Override public final Object g(Object obj, Object obj2) {
    d2.s.g continuation = (d2.s.g) obj2;
    Intrinsics.e(continuation, "completion");
    return new ParamEncoder(this.interceptor, continuation).k(o.a);
  }

  // Serializes the parameters as JSON, XOR-masks them with 0x4c and Base64-encodes the result
  @Override public final Object k(Object obj) {
    v1.h1(obj);
    // Only the caller that clears the flag rebuilds; every other caller returns the current cached
    // string.
    if (!this.interceptor.dirty.compareAndSet(true, false)) return this.interceptor.encodedParams;
    StringBuilder encoded = z1.a.c.a.a.B("{");
    int i = 0;
    for (Map.Entry<String, Object> next : this.interceptor.params.entrySet()) {
      encoded.append("\"");
      encoded.append(next.getKey());
      encoded.append("\"");
      encoded.append(":");
      // Numbers are written bare and all other values are quoted through toString, for example
      // {"v":12,"p":"app.pkg"}; key order follows HashMap iteration.
      if (!(next.getValue() instanceof Number)) {
        encoded.append("\"");
        encoded.append(next.getValue());
        encoded.append("\"");
      } else encoded.append(next.getValue());
      i++;
      // Commas go only between entries, so an empty map yields {}.
      if (i < this.interceptor.params.size()) encoded.append(",");
    }
    encoded.append("}");
    String sb = encoded.toString();
    Intrinsics.d(sb, "json.toString()");
    byte[] bytes = sb.getBytes(d2.a0.a.a);
    Intrinsics.d(bytes, "(this as java.lang.String).getBytes(charset)");
    ArrayList arrayList = new ArrayList(bytes.length);
    for (byte b : bytes) {
      // Each byte is XORed with 76, so applying the same mask again restores the JSON bytes.
      arrayList.add(Byte.valueOf((byte) (Byte.valueOf((byte) b).byteValue() ^ 76)));
    }
    byte[] masked = d2.p.h.P(arrayList);
    PublicParamInterceptor publicParamInterceptor = this.interceptor;
    // Flag 10 is NO_WRAP with URL_SAFE, which gives a single line using - and _ instead of + and
    // /.
    byte[] mix = Base64.encode(masked, 10);
    Intrinsics.d(mix, "Base64.encode(string, Ba\u2026_WRAP or Base64.URL_SAFE)");
    Charset charset = Charset.forName("utf-8");
    Intrinsics.d(charset, "Charset.forName(\"utf-8\")");
    publicParamInterceptor.encodedParams = d2.a0.h.y(new String(mix, charset), "=", "", false, 4);
    return this.interceptor.encodedParams;
  }
}
