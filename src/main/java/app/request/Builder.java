/*
 * Declares one method that produces Glide RequestOptions for loading requests.
 */
package app.request;

import com.bumptech.glide.request.RequestOptions;

public interface Builder {
    RequestOptions build();
}
