package app.analysis;

import java.util.HashMap;

/**
 * Fixes HashMap<String, Object> as the superclass type argument.
 */
public final class HashMapTypeToken extends z1.d.d.n0.a<HashMap<String, Object>> {}
