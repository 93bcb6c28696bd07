/* Stand-in for SVGAPlayer (not served by any registry), written from the app's callers.
 * SVGA animations are vector frames drawn by the library's renderer; this plain stand-in decodes
 * and draws nothing. */
package com.opensource.svgaplayer;

/**
 * A decoded animation: here only the name of the asset it came from.
 */
public class SVGAVideoEntity {

    private final String name;

    SVGAVideoEntity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SVGAVideoEntity(" + name + ")";
    }
}
