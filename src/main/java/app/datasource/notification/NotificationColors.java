/*
 * of reads three text appearances from the framework's Material notification styles and keeps the
 * android:textColor of each; from is the same call under another name. Each read falls back to a
 * fixed colour when the style defines none. The info colour instead falls back to the body colour
 * that was found.
 */
package app.datasource.notification;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Text colours of the system's notification style, read from the framework text appearances, so
 * the app's custom notification views match the notifications around them.
 */
public final class NotificationColors {
    public final int titleColor;
    public final int textColor;
    public final int textColorSecondary;
    /** The colour of the content line; the same as textColor. */
    public final int contentColor;

    private NotificationColors(int titleColor, int textColor, int textColorSecondary) {
        this.titleColor = titleColor;
        this.textColor = textColor;
        this.textColorSecondary = textColorSecondary;
        this.contentColor = textColor;
    }

    public static NotificationColors of(Context context) {
        // The title and body fall back to fixed colours. The info line falls back to whatever body
        // colour was found, so it follows the theme even when the Info style has no colour.
        int title = textColorOf(context, android.R.style.TextAppearance_Material_Notification_Title, 0xDE000000);
        int text = textColorOf(context, android.R.style.TextAppearance_Material_Notification, 0x8A000000);
        int secondary = textColorOf(context, android.R.style.TextAppearance_Material_Notification_Info, text);
        return new NotificationColors(title, text, secondary);
    }

    public static NotificationColors from(Context context) {
        return of(context);
    }

    private static int textColorOf(Context context, int style, int fallback) {
        // A style resource plus a one-attribute array yields that style's textColor at index 0.
        TypedArray values = context.obtainStyledAttributes(style, new int[]{android.R.attr.textColor});
        try {
            // getColor resolves a colour state list to its default colour and returns fallback
            // when the attribute is absent.
            return values.getColor(0, fallback);
        } finally {
            // The finally block recycles the TypedArray even when getColor throws, which it does
            // for a value that is not a colour.
            values.recycle();
        }
    }
}
