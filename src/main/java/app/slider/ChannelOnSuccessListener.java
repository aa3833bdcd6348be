/*
 * Passes a successful Firebase short-dynamic-link task result into a coroutine channel, so a
 * suspending caller can receive it.
 */
package app.slider;

public final class ChannelOnSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final kotlinx.coroutines.channels.Channel channel;

    public ChannelOnSuccessListener(kotlinx.coroutines.channels.Channel channel) {
        this.channel = channel;
    }

    @Override
    public void onSuccess(Object obj) {
        // offer never suspends; if the channel cannot take the value now it returns false and the
        // link is dropped.
        this.channel.offer((com.google.firebase.dynamiclinks.ShortDynamicLink) obj);
    }
}
