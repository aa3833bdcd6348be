package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stand-in for SVGAPlayer's SVGADynamicEntity: the images an animation shows in place of its own,
 * by key.
 */
public class SVGADynamicEntity {
    public final HashMap<String, Bitmap> dynamicImage = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }
}
