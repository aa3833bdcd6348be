/*
 * Shared helpers for the message classes: a UTF-8 charset, an empty byte array, merging two
 * messages of one type into a new one, and folding a long into an int hash. The static block runs
 * once at class load and checks the bounds of the empty array. For a negative or too large size it
 * would throw IllegalArgumentException wrapping an InvalidMessageException.
 */
package app.measurement.internal;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ProtoUtil {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        // Bounds check of the empty buffer; it never fails for a zero length.
        int length = EMPTY_BYTES.length;
        int end = length + 0;
        check: {
            InvalidMessageException failure;
            if (length >= 0) {
                if (length + 0 <= Integer.MAX_VALUE) {
                    int limit = end + 0 + 0;
                    break check;
                }
                try {
                    throw InvalidMessageException.tooLarge();
                } catch (InvalidMessageException e) {
                    failure = e;
                }
            } else {
                try {
                    throw InvalidMessageException.negativeSize();
                } catch (InvalidMessageException e) {
                    failure = e;
                }
            }
            throw new IllegalArgumentException(failure);
        }
    }

    public static Object mergeMessages(Object message, Object other) {
        MessageContract first = (MessageContract) message;
        MessageContract second = (MessageContract) other;
        // The builder comes from dynamicMethod(5, null, null) on message. message is merged in
        // first, and other after it.
        MessageBuilder builder = (MessageBuilder) ((LiteMessage) first).dynamicMethod(5, null, null);
        builder.mergeFrom((LiteMessage) first);
        // Only other is checked against the builder's default instance class, and only after
        // message has been merged. On a mismatch the builder is dropped and
        // IllegalArgumentException is thrown. A non-MessageContract argument fails earlier with
        // ClassCastException.
        if (builder.defaultInstance.getClass().isInstance(second)) {
            builder.mergeFrom((LiteMessage) (BaseMessage) second);
            return builder.buildPartial();
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }

    public static int hashLong(long value) {
        // XORs the high 32 bits into the low 32 and keeps the low half. For example, 4294967297
        // (2^32 + 1) gives 1 ^ 1 = 0, and -1L also gives 0.
        return (int) (value ^ (value >>> 32));
    }
}
