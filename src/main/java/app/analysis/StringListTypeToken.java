package app.analysis;

import java.util.List;

/**
 * As a subclass it keeps the full List of List of String type argument available at runtime.
 */
public final class StringListTypeToken extends z1.d.d.n0.a<List<? extends List<? extends String>>> {
}
