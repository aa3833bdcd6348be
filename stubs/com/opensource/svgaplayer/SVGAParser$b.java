package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGAParser task that decodes a cached download (SVGAParser$b in the library's
 * minified build): the parser it belongs to, the cache key and the completion it reports to.
 */
public class SVGAParser$b {
    public final SVGAParser this$0;
    public final String val$c;
    public final SVGAParser.ParseCompletion val$d;

    public SVGAParser$b(SVGAParser parser, String cacheKey, SVGAParser.ParseCompletion callback) {
        this.this$0 = parser;
        this.val$c = cacheKey;
        this.val$d = callback;
    }
}
