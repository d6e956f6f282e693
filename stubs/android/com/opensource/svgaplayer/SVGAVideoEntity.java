// Stand-in for com.opensource.svgaplayer.SVGAVideoEntity (see SVGAParser): an animation with no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
