package app.slider;

import java.util.HashMap;

/**
 * The subclass records HashMap<String, Object> as its generic superclass, readable at runtime.
 */
public final class HashMapTypeToken extends z1.d.d.n0.a<HashMap<String, Object>> {
    public HashMapTypeToken() {
    }
}
