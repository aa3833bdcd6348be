/*
 * Creates a new Dns2BufferPool named "packet" with the argument 20 on each call, so every
 * invocation gets a separate pool.
 */
package app.dns;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PacketBufferFactory extends Lambda implements Function0 {
    public static final PacketBufferFactory INSTANCE;

    @Override
    public Object invoke() {
      return new Dns2BufferPool("packet", 20);
    }

    static {
      PacketBufferFactory instance = new PacketBufferFactory();
      INSTANCE = instance;
    }

    public PacketBufferFactory() {
      super(0);
    }
  }
