/*
 * Provides one shared function that accepts an Animator and returns Unit without side effects,
 * usable wherever an end callback is required but nothing should happen.
 */
package app.ui.animation;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpAnimatorCallback extends Lambda implements Function1 {
    public static final NoOpAnimatorCallback INSTANCE = new NoOpAnimatorCallback();

    @Override
    public Object invoke(Object animator) {
        // Passing a non-Animator fails this cast; a null argument fails the null check.
        Intrinsics.checkNotNullParameter((Animator) animator, "it");
        return kotlin.Unit.INSTANCE;
    }

    public NoOpAnimatorCallback() {
        super(1);
    }
}
