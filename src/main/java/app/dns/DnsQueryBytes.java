package app.dns;

import d2.v.a.Function0;
import d2.v.b.Lambda;
import j2.a.a.Message;
import j2.a.a.Name;
import j2.a.a.Record;

/**
 * Each call builds a fresh single-question query for google.com. and returns its wire bytes.
 */
public final class DnsQueryBytes extends Lambda<byte[]> implements Function0<byte[]> {
    public static final DnsQueryBytes INSTANCE;

    @Override
    public byte[] b() {
      Record query = Record.e(Name.f("google.com.", null), 1, 1, 120L);
      Message message = Message.f(query);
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
