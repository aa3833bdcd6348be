/*
 * Encodes a fixed DNS query for "google.com." with a 120-second record TTL into wire-format bytes,
 * building a new message and a new array on each call.
 */
package app.dns;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;

public final class DnsQueryBytes extends Lambda<byte[]> implements Function0<byte[]> {
    public static final DnsQueryBytes INSTANCE;

    @Override
    public byte[] invoke() {
      Record query = Record.newRecord(Name.fromConstantString("google.com."), 1, 1, 120L);
      Message message = Message.newQuery(query);
      return message.toWire();
    }

    static {
      DnsQueryBytes instance = new DnsQueryBytes();
      INSTANCE = instance;
    }

    public DnsQueryBytes() {
      super(0);
    }
  }
