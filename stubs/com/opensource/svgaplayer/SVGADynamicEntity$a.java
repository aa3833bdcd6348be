package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGADynamicEntity task that sets a downloaded image (SVGADynamicEntity$a in the
 * library's minified build): the entity it belongs to and the image key.
 */
public class SVGADynamicEntity$a {
    public final SVGADynamicEntity this$0;
    public final String val$d;

    public SVGADynamicEntity$a(SVGADynamicEntity entity, String forKey) {
        this.this$0 = entity;
        this.val$d = forKey;
    }
}
