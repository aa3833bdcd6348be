/*
 * Empty holder class whose single constructor accepts a Kotlin DefaultConstructorMarker and
 * ignores it.
 */
package app.datasource;

public final class ConstructorMarker {
   public ConstructorMarker(kotlin.jvm.internal.DefaultConstructorMarker marker) {
   }
}
