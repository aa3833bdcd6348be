package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGAParser task that decodes an input stream (SVGAParser$d in the library's
 * minified build): the parser it belongs to and the completion it reports to.
 */
public class SVGAParser$d {
    public final SVGAParser this$0;
    public final SVGAParser.ParseCompletion val$d;

    public SVGAParser$d(SVGAParser parser, SVGAParser.ParseCompletion callback) {
        this.this$0 = parser;
        this.val$d = callback;
    }
}
