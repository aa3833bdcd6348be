/*
 * Declares a single query through which an implementer reports a top inset as an int.
 */
package app.ui.animation;

public interface InsetTopProvider {
    int getInsetTop();
}
