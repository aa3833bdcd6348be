/*
 * Key/value pair for DisconnectLogBuilder; key fixed, value replaced by put.
 */
package app.analysis.logging;

public final class EntryPair<First, Second> {
    public final First first;
    public Second second;

    public EntryPair(First first, Second second) {
        this.first = first;
        this.second = second;
    }
}
