package app.measurement.internal;

/**
 * Looks up MessageInfo for LiteMessage subclasses. It fetches the class's default instance and
 * casts the result of dynamicMethod(3, null, null) to MessageInfo. Any exception on that path is
 * rethrown as a RuntimeException naming the class. Classes that are not LiteMessage subclasses get
 * IllegalArgumentException. isSupported applies the same assignability test, so callers can check
 * before asking.
 */
public final class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final MessageInfo messageInfoFor(Class<?> clazz) {
        if (LiteMessage.class.isAssignableFrom(clazz)) {
            try {
                return (MessageInfo) LiteMessage.getDefaultInstance(clazz.asSubclass(LiteMessage.class))
                        .dynamicMethod(3, null, null);
            } catch (Exception e) {
                String str = "Unable to get message info for ";
                String valueOf = String.valueOf(clazz.getName());
                throw new RuntimeException(valueOf.length() != 0 ? str.concat(valueOf) : new String(str), e);
            }
        } else {
            String str2 = "Unsupported message type: ";
            String valueOf2 = String.valueOf(clazz.getName());
            throw new IllegalArgumentException(valueOf2.length() != 0 ? str2.concat(valueOf2) : new String(str2));
        }
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        return LiteMessage.class.isAssignableFrom(clazz);
    }
}
