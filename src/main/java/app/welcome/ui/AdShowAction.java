/*
 * Pairs a startup ad with its fragment, and keeps the ad in a mutable box so holders of this
 * action can set or clear it.
 */
package app.welcome.ui;

import kotlin.jvm.internal.Ref;

/**
 * The splash's startup ad: the fragment that showed it and the ad while it is on screen.
 */
public final class AdShowAction {
    public final StartUpFragment fragment;
    public final Ref.ObjectRef<Object> adRef;

    public AdShowAction(StartUpFragment fragment, Ref.ObjectRef<Object> adRef) {
        this.fragment = fragment;
        this.adRef = adRef;
    }
}
