package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's parsed animation (SVGAVideoEntity). The stand-in parser never makes
 * one, so it only exists as the type the callbacks carry.
 */
public class SVGAVideoEntity {
}
