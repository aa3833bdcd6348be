package app.dns;

import d2.v.a.Function0;
import d2.v.b.Lambda;

public final class PacketBufferFactory extends Lambda implements Function0 {
    public static final PacketBufferFactory INSTANCE;

    @Override
    public Object b() {
      // Every call creates a new, unshared pool named "packet".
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
