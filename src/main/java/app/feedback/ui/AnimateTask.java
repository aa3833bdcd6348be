/*
 * An immutable holder of two references with no behaviour of its own; neither one is checked for
 * null.
 */
package app.feedback.ui;

/**
 * The failure step of a LoadingDialogFragment: the dialog that runs it and the text it ends on.
 */
public final class AnimateTask {
    public final LoadingDialogFragment fragment;
    public final String text;

    public AnimateTask(LoadingDialogFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }
}
