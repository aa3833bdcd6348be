package app.datasource.net.okhttp;

import android.util.Base64;

import e2.a.k0;

import java.nio.charset.Charset;
import java.util.ArrayList;

import app.ads.CoroutineUtils;
import app.datasource.MemoryDataProvider;

@d2.s.r.a.e(c = "com.miderex.vpnmaster.datasource.net.okhttp.ParamsInterceptor$encodeParametersAsync$1", f = "ParamsInterceptor.kt", l = {}, m = "invokeSuspend")
public final class EncodeParamsCoroutine extends d2.s.r.a.h implements d2.v.a.p {
    public k0 scope;
    public final ParamsInterceptor params;

    public EncodeParamsCoroutine(ParamsInterceptor params, d2.s.g completion) {
        super(2, completion);
        this.params = params;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        EncodeParamsCoroutine coroutine = new EncodeParamsCoroutine(this.params, (d2.s.g) completion);
        coroutine.scope = (k0) scope;
        return coroutine.k(d2.o.a);
    }

    @Override
    public final Object k(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // 参数有变化时重新编码
        if (this.params
                .active
                .compareAndSet(true, false)) {
            String json = MemoryDataProvider.Companion.getGson()
                    .h(params.params, new ParamsMapType().b);
            // 用异或的方式处理 --> Base64.encode() --> 去掉结尾的"=" 得到最终的字串
            byte[] bytes = json.getBytes(d2.a0.a.a);
            ArrayList<Byte> list = new ArrayList<>(bytes.length);
            for (byte b : bytes) {
                // Each UTF-8 byte is XORed with 0x4c. For example, '{' (0x7B) becomes 0x37.
                list.add((byte) (b ^ 0x4c));
            }
            // Flag 10 is URL_SAFE (8) | NO_WRAP (2), giving '-' and '_' in place of '+' and '/'
            // and no line breaks. Padding is then dropped, so 4 input bytes give 6 characters
            // instead of 8.
            byte[] encoded = Base64.encode(d2.p.h.P(list), 10);
            params.cache = new String(encoded, Charset.forName("utf-8"))
                    .replace("=", "");
            return params.cache;
        }
        return params.cache;
    }

    @Override
    public final d2.s.g<d2.o> c(Object scope, d2.s.g<?> completion) {
        EncodeParamsCoroutine coroutine = new EncodeParamsCoroutine(this.params, completion);
        coroutine.scope = (k0) scope;
        return (d2.s.g<d2.o>) (d2.s.g) coroutine;
    }
}
