/*
 * Key/value slot for ProxyQosLogBuilder; key fixed, value replaced by put.
 */
package app.analysis.logging;

public final class QosPair<First, Second> {
    public final First first;
    public Second second;

    public QosPair(First first, Second second) {
        this.first = first;
        this.second = second;
    }
}
