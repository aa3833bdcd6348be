/*
 * Supplies a reflective handle to InetAddress.parseNumericAddress, opened with setAccessible, when
 * the Android API level is below 29. On 29 and later it returns null, so callers must handle a
 * null Method. One shared instance is created when the class loads.
 */
package app.pool;

import android.os.Build;

import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Method;
import java.net.InetAddress;

public final class NumericAddressMethodProvider extends Lambda<Method> implements kotlin.jvm.functions.Function0<Method> {
    @Override
    public Method invoke() {
        try {
            Method result;
            Method method;
            if (Build.VERSION.SDK_INT < 29) {
                method = InetAddress.class.getDeclaredMethod("parseNumericAddress", String.class);
                method.setAccessible(true);
                result = method;
            } else {
                result = null;
            }

            return result;
        } catch (Throwable e) {
            // sneakyThrow never returns. A reflection failure such as NoSuchMethodException
            // escapes as the original exception, unwrapped, even though invoke declares no checked
            // exceptions.
            throw sneakyThrow(e);
        }
    }

    public static final NumericAddressMethodProvider instance;

    public NumericAddressMethodProvider() {
        super(0);
    }

    static {
        NumericAddressMethodProvider provider = new NumericAddressMethodProvider();
        instance = provider;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
