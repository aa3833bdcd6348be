/*
 * Suspend lambda that returns the encoded form of a ParamsInterceptor's parameter map. It
 * re-encodes only when the interceptor's active flag is set and otherwise returns the cached
 * string. Encoding turns the map into JSON with the shared Gson, XORs each UTF-8 byte with 0x4c,
 * Base64-encodes the result and strips the padding. create and invoke each make a fresh instance
 * bound to the same interceptor; invoke then runs it at once.
 */
package app.datasource.net.okhttp;

import android.util.Base64;

import kotlinx.coroutines.CoroutineScope;

import java.nio.charset.Charset;
import java.util.ArrayList;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import kotlin.collections.CollectionsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.datasource.net.okhttp.ParamsInterceptor$encodeParametersAsync$1", f = "ParamsInterceptor.kt", l = {}, m = "invokeSuspend")
public final class EncodeParamsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final ParamsInterceptor params;

    public EncodeParamsCoroutine(ParamsInterceptor params, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.params = params;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EncodeParamsCoroutine coroutine = new EncodeParamsCoroutine(this.params, (kotlin.coroutines.Continuation) completion);
        coroutine.scope = (CoroutineScope) scope;
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // 参数有变化时重新编码
        if (this.params
                .active
                .compareAndSet(true, false)) {
            String json = ServerPrefs.INSTANCE.getGson()
                    .toJson(params.params, new ParamsMapType().getType());
            // 用异或的方式处理 --> Base64.encode() --> 去掉结尾的"=" 得到最终的字串
            byte[] bytes = json.getBytes(kotlin.text.Charsets.UTF_8);
            ArrayList<Byte> list = new ArrayList<>(bytes.length);
            for (byte b : bytes) {
                // XOR with the same key is its own inverse, so applying it again to the decoded
                // bytes restores the JSON.
                list.add((byte) (b ^ 0x4c));
            }
            // Flag 10 is NO_WRAP plus URL_SAFE (2 + 8): no line breaks, and '-' and '_' in place
            // of '+' and '/'. Example: 4 input bytes give 8 characters ending in "==", which
            // become 6 after the '=' characters are removed.
            byte[] encoded = Base64.encode(CollectionsKt.toByteArray(list), 10);
            params.cache = new String(encoded, Charset.forName("utf-8"))
                    .replace("=", "");
            return params.cache;
        }
        // When the flag is already clear, the last encoded string is returned unchanged.
        return params.cache;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        EncodeParamsCoroutine coroutine = new EncodeParamsCoroutine(this.params, completion);
        coroutine.scope = (CoroutineScope) scope;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
    }
}
