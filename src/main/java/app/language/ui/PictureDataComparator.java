/*
 * Orders Picture objects by their data, putting pictures without data last.
 */
package app.language.ui;

import android.net.Uri;

import com.miderex.vpnmaster.slider.model.Picture;

import java.util.Comparator;

public final class PictureDataComparator implements Comparator<Picture> {
    @Override
    public int compare(Picture picture, Picture picture2) {
        // A null picture and a picture with null data both count as having no data. A picture with
        // data sorts before one without.
        if ((picture != null ? picture.getData() : null) != null && (picture2 != null ? picture2.getData() : null) == null) {
            return -1;
        }
        if ((picture != null ? picture.getData() : null) == null && (picture2 != null ? picture2.getData() : null) != null) {
            return 1;
        }
        // Two pictures without data compare equal; otherwise both have data and compareTo decides.
        // For example, data versus none gives -1, none versus data gives 1, and none versus none
        // gives 0.
        return (picture == null || picture.getData() == null) ? 0 : picture.getData().compareTo(picture2 != null ? picture2.getData() : null);
    }
}
