package app.vpn;

import java.util.Set;

import d2.v.b.j;

import app.util.LayoutInflaterUtil;

public final class DomainNameGenerator {
  public static final DomainNameGenerator INSTANCE;
  /**
   * Native library file names, including the three that startVpn launches from the native library
   * directory.
   */
  public static final Set<String> NATIVE_LIBRARIES = d2.p.h.J(new String[]{"libabcd.so", "libbcde.so", "libff.so", "libvv.so"});

  static {
    DomainNameGenerator domainNameGenerator = new DomainNameGenerator();
    INSTANCE = domainNameGenerator;
  }

  /**
   * Each character is drawn from 62 letters and digits. A length of 0 or less returns "".
   */
  public final String randomAlphanumeric(int i) {
    StringBuffer stringBuffer = new StringBuffer();
    int nextInt;
    for (int i2 = 0; i2 < i; i2++) {
      d2.w.c random = d2.w.d.b;
      nextInt = 62;
      char charAt = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.g(nextInt));
      stringBuffer.append(charAt);
    }
    String stringBuffer1 = stringBuffer.toString();
    j.d(stringBuffer1, "sb.toString()");
    return stringBuffer1;
  }

  // Builds "<3 random chars>.<middle><4 random chars>.com"
  public final String buildDomainName(String str) {
    // The result is always len(middle) + 12 characters long. For example, middle "shop" gives
    // something like "aB3.shopX9kQ.com", which is 16 characters.
    j.e(str, "middle");
    String dot = ".";
    String suffix = ".com";
    return LayoutInflaterUtil.concat(LayoutInflaterUtil.newBuilder(LayoutInflaterUtil.concat(LayoutInflaterUtil.concat(
        randomAlphanumeric(3), dot), str)).append(randomAlphanumeric(4)).toString(), suffix);
  }
}
