/*
 * Serves as a RequestManagerFactory for Glide's RequestManagerRetriever, so the request managers
 * it builds are AppIconRequestManager instances.
 */
package app.request;

import android.content.Context;
import app.icon.AppIconRequestManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory;

public final class LoaderFactory implements RequestManagerFactory {

    /**
     * Returns the narrower AppIconRequestManager type and passes all four arguments unchanged to
     * its constructor, keeping no state.
     */
    @Override
    public AppIconRequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new AppIconRequestManager(glide, lifecycle, treeNode, context);
    }
}
