package app.dns;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.xbill.DNS;
import org.xbill.DNS;
import org.xbill.DNS;

/**
 * Each call builds a fresh single-question query for google.com. and returns its wire bytes.
 */
public final class DnsQueryBytes extends Lambda<byte[]> implements Function0<byte[]> {
    public static final DnsQueryBytes INSTANCE;

    @Override
    public byte[] invoke() {
      DNS.Record query = DNS.Record.newRecord(DNS.Name.fromString("google.com.", null), 1, 1, 120L);
      DNS.Message message = DNS.Message.newQuery(query);
      return message.g();
    }

    static {
      DnsQueryBytes instance = new DnsQueryBytes();
      INSTANCE = instance;
    }

    public DnsQueryBytes() {
      super(0);
    }
  }
