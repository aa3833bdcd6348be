/*
 * A final class that declares no fields, methods or constructors.
 */
package app.db;

public final class DbSchema {
}
