/*
 * Holds its two references unchanged, has no behaviour, and accepts null for either one.
 */
package app.feedback.ui;

/**
 * The success step of a LoadingDialogFragment: the dialog that runs it and the text it ends on.
 */
public final class ImageStateTask {
    public final LoadingDialogFragment fragment;
    public final String text;

    public ImageStateTask(LoadingDialogFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }
}
