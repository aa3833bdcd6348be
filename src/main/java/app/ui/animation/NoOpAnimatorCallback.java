package app.ui.animation;

import android.animation.Animator;

import d2.v.a.l;
import d2.v.b.j;
import d2.v.b.k;

/**
 * Shared callback that accepts an animator and has no other effect. A non-Animator argument fails
 * the cast.
 */
public final class NoOpAnimatorCallback extends k implements l {
    public static final NoOpAnimatorCallback INSTANCE = new NoOpAnimatorCallback();

    @Override
    public Object i(Object animator) {
        j.e((Animator) animator, "it");
        return d2.o.a;
    }

    public NoOpAnimatorCallback() {
        super(1);
    }
}
