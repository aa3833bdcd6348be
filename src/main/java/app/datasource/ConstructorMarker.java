package app.datasource;

/**
 * Marker type only; the constructor never stores or reads its argument.
 */
public final class ConstructorMarker {
   public ConstructorMarker(d2.v.b.f marker) {
   }
}
