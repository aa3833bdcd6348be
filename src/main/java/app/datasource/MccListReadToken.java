package app.datasource;

import java.util.HashMap;
import java.util.List;

/**
 * ServerPrefs passes this token's b field when encoding the list for LastMccList.
 */
public final class MccListReadToken extends z1.d.d.n0.a<HashMap<String, List<? extends Integer>>> {
}
