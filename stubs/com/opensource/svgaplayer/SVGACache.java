package com.opensource.svgaplayer;

import java.io.File;

/**
 * Stand-in for SVGAPlayer's file cache (SVGACache): cached animations are files named by their
 * cache key under one directory, the library's default "/" (the app never sets another).
 */
public final class SVGACache {
    public static final SVGACache INSTANCE = new SVGACache();

    private final String cacheDir = "/";

    private SVGACache() {
    }

    public File buildSvgaFile(String cacheKey) {
        return new File(cacheDir + cacheKey + ".svga");
    }
}
