/*
 * Builds the encoded public parameters as a suspend lambda. When the dirty flag is set, it clears
 * the flag and writes the map as a flat JSON object. It then XORs each UTF-8 byte with a fixed
 * mask, Base64-encodes the result, strips the padding and caches the string on the interceptor.
 * When the flag is clear it returns the cached string, so an unchanged map costs one flag check.
 */
package app.crypto.interceptor;

import android.util.Base64;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import app.ads.CoroutineUtils;
import kotlin.collections.CollectionsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.network.interceptor.PublicParamInterceptor$encodeParametersAsync$1", f = "PublicParamInterceptor.kt", l = {}, m = "invokeSuspend")
public final class ParamEncoder extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public final PublicParamInterceptor interceptor;

  public ParamEncoder(PublicParamInterceptor interceptor, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.interceptor = interceptor;
  }

  @Override public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    Intrinsics.checkNotNullParameter(continuation, "completion");
    return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ParamEncoder(this.interceptor, continuation);
  }

  @Override public final Object invoke(Object obj, Object obj2) {
    kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
    Intrinsics.checkNotNullParameter(continuation, "completion");
    return new ParamEncoder(this.interceptor, continuation).invokeSuspend(Unit.INSTANCE);
  }

  // Serializes the parameters as JSON, XOR-masks them with 0x4c and Base64-encodes the result
  @Override public final Object invokeSuspend(Object obj) {
    CoroutineUtils.throwOnFailure(obj);
    // compareAndSet clears the flag in the same step that tests it, so a parameter that changes
    // during encoding sets the flag again and forces another encode on the next call.
    if (!this.interceptor.dirty.compareAndSet(true, false)) return this.interceptor.encodedParams;
    StringBuilder encoded = new StringBuilder("{");
    int i = 0;
    for (Map.Entry<String, Object> next : this.interceptor.params.entrySet()) {
      encoded.append("\"");
      encoded.append(next.getKey());
      encoded.append("\"");
      encoded.append(":");
      // Numbers are written bare and every other value is quoted through its toString, so v=5 and
      // b=X give "v":5 and "b":"X". Entry order follows HashMap iteration.
      if (!(next.getValue() instanceof Number)) {
        encoded.append("\"");
        encoded.append(next.getValue());
        encoded.append("\"");
      } else encoded.append(next.getValue());
      i++;
      // A comma follows each entry except the last, counted against the map size.
      if (i < this.interceptor.params.size()) encoded.append(",");
    }
    encoded.append("}");
    String sb = encoded.toString();
    Intrinsics.checkNotNullExpressionValue(sb, "json.toString()");
    byte[] bytes = sb.getBytes(kotlin.text.Charsets.UTF_8);
    Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
    ArrayList arrayList = new ArrayList(bytes.length);
    for (byte b : bytes) {
      // Each byte is XORed with 76 (0x4c); for example '{' (0x7b) becomes 0x37.
      arrayList.add(Byte.valueOf((byte) (Byte.valueOf((byte) b).byteValue() ^ 76)));
    }
    byte[] masked = CollectionsKt.toByteArray(arrayList);
    PublicParamInterceptor publicParamInterceptor = this.interceptor;
    // Flags 10 combine Base64.NO_WRAP (2) and Base64.URL_SAFE (8): no line breaks, and - and _ in
    // place of + and /.
    byte[] mix = Base64.encode(masked, 10);
    Intrinsics.checkNotNullExpressionValue(mix, "Base64.encode(string, Ba\u2026_WRAP or Base64.URL_SAFE)");
    Charset charset = Charset.forName("utf-8");
    Intrinsics.checkNotNullExpressionValue(charset, "Charset.forName(\"utf-8\")");
    // With the "=" padding removed, the result holds only letters, digits, - and _.
    publicParamInterceptor.encodedParams = kotlin.text.StringsKt.replace(new String(mix, charset), "=", "", false);
    return this.interceptor.encodedParams;
  }
}
