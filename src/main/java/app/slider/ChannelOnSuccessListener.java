package app.slider;

public final class ChannelOnSuccessListener<TResult> implements z1.d.b.d.j.e {
    public final e2.a.e3.r channel;

    public ChannelOnSuccessListener(e2.a.e3.r channel) {
        this.channel = channel;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast requires a z1.d.c.o.c result; any other type throws ClassCastException.
        this.channel.c((z1.d.c.o.c) obj);
    }
}
