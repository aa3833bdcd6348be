/*
 * Observes Bundle values and acts when the "channel" entry is non-empty and differs from the
 * stored "f" parameter. It then saves the channel as a String under "f", marks the owner's
 * parameters for re-encoding and launches an UploadChannelInfoTask on BuryingPoint. Null bundles
 * and empty or unchanged channels are ignored, so the task runs once per distinct channel.
 */
package app.datasource.net.okhttp;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

import androidx.lifecycle.Observer;

import app.ads.CoroutineUtils;
import app.analysis.UploadChannelInfoTask;
import app.analysis.BuryingPoint;

public final class ChannelObserver<T> implements Observer {
    public final ParamsSubscriptionCoroutine owner;

    public ChannelObserver(ParamsSubscriptionCoroutine owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        Bundle bundle = (Bundle) o;
        if (bundle != null) {
            Object channel = bundle.get("channel");
            if (!TextUtils.isEmpty(channel != null ? channel.toString() : null)
                    && !Objects.equals(owner.params.params.get("f"), String.valueOf(bundle.get("channel")))) {
                owner.params.params.put("f", String.valueOf(bundle.get("channel")));
                owner.params.active.set(true);
                BuryingPoint buryingPoint = BuryingPoint.INSTANCE;
                Object type = bundle.get("type");
                int channelType;
                if (type != null) {
                    // "type" is parsed from its string form and defaults to 5 when the entry is
                    // absent. A non-numeric value throws NumberFormatException out of onChanged,
                    // after "f" has already been updated.
                    channelType = Integer.parseInt(type.toString());
                } else {
                    channelType = 5;
                }
                CoroutineUtils.launch(
                        buryingPoint,
                        null,
                        null,
                        new UploadChannelInfoTask(channelType, null),
                        3,
                        null);
            }
        }
    }
}
