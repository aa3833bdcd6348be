package app.analysis;

import java.util.List;

/**
 * Gives ServersPingLogger the nested List<List<Integer>> type for the ping list.
 */
public final class IntListListTypeToken extends z1.d.d.n0.a<List<? extends List<? extends Integer>>> {
}
