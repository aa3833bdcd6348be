/*
 * Decides how a connect request starts, based on the user's selected server and the premium server
 * list in ServerPrefs. If the selected server is premium, connecting starts at once and the
 * fragment's picking flag is cleared. Otherwise it picks a premium server: first one in the
 * selected country, else the first US one, else the first premium server overall. It then shows a
 * BoostConnectFragment fed by a one-slot channel and hands that channel and the chosen server to
 * ServerSelectCoroutine on the IO dispatcher. With no premium servers it connects directly.
 */
package app.home.coroutine;

import androidx.fragment.app.FragmentManager;

import com.miderex.vpnmaster.location.model.AllServers2;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.home.coroutine.HomeFragment.HomeFragmentOwner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

@DebugMetadata(c = "com.miderex.vpnmaster.home.ui.fragment.HomeFragment$onViewCreated$14$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class PremiumServerPickJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    // Gives access to the home fragment used for connecting, the picking flag and the child
    // fragment manager.
    public final HomeFragmentOwner owner;

    public PremiumServerPickJob(HomeFragmentOwner homeFragmentOwner, Continuation completion) {
        super(2, completion);
        this.owner = homeFragmentOwner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        PremiumServerPickJob coroutine = new PremiumServerPickJob(this.owner, completion);
        coroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        PremiumServerPickJob coroutine = new PremiumServerPickJob(this.owner, completion);
        coroutine.scope = (CoroutineScope) obj;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        final List<CityAndServersVo2> premiumServers;
        CityAndServersVo2 userCurrentServer;
        Unit r = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(result);
        ServerPrefs serverPrefs = ServerPrefs.instance;
        CityAndServersVo2 userCurrentServer2 = serverPrefs.getUserSelectServer();
        Boolean isPremium;
        boolean premium;
        // A missing selected server or a null premium flag both count as not premium.
        if (userCurrentServer2 != null && (isPremium = userCurrentServer2.isPremium()) != null) {
            premium = isPremium;
        } else {
            premium = false;
        }
        if (premium) {
            HomeFragment.startConnect(this.owner.homeFragment);
            // Only this branch resets pickingFlag in this method; the other paths leave it as it
            // is.
            this.owner.homeFragment.pickingFlag.set(false);
            return r;
        }
        userCurrentServer = serverPrefs.getUserSelectServer();
        String abbreviation;
        // Falls back to "us" when no server is selected or it has no abbreviation.
        if (userCurrentServer == null || (abbreviation = userCurrentServer.getAbbreviation()) == null) {
            abbreviation = "us";
        }
        AllServers2 allServers = serverPrefs.getAllServers();
        if (allServers != null) {
            premiumServers = allServers.getPremiumServers();
        } else {
            premiumServers = null;
        }
        // A null or empty premium list skips the dialog and connects directly in the else branch.
        if (premiumServers != null && (!premiumServers.isEmpty())) {
            // premium servers in the currently selected country
            ArrayList<CityAndServersVo2> filterCities = new ArrayList<>();
            Iterator<CityAndServersVo2> it = premiumServers.iterator();
            while (it.hasNext()) {
                CityAndServersVo2 element = it.next();
                // Matching is an exact, case-sensitive string comparison that tolerates nulls.
                // Example: with "de" selected and premium servers [us-A, de-B, de-C], filterCities
                // is [de-B, de-C] and de-B is chosen.
                if (Intrinsics.areEqual(element.getAbbreviation(), abbreviation)) {
                    filterCities.add(element);
                }
            }
            // Held in a Ref so the coroutine launched below can read the chosen server through the
            // shared reference.
            Ref.ObjectRef<CityAndServersVo2> serverVo = new Ref.ObjectRef<>();
            if (!filterCities.isEmpty()) {
                serverVo.element = filterCities.get(0);
            } else {
                // fall back to a US server, then to the first premium server
                ArrayList<CityAndServersVo2> usCities = new ArrayList<>();
                Iterator<CityAndServersVo2> it3 = premiumServers.iterator();
                while (it3.hasNext()) {
                    CityAndServersVo2 element2 = it3.next();
                    if (Intrinsics.areEqual(element2.getAbbreviation(), "us")) {
                        usCities.add(element2);
                    }
                }
                // Example: with "jp" selected and premium servers [fr-A, us-B], no jp match
                // exists, so us-B is chosen; with [fr-A, gb-B], fr-A is chosen. get(0) cannot fail
                // here because the list was checked non-empty.
                serverVo.element = !usCities.isEmpty() ? usCities.get(0) : premiumServers.get(0);
            }
            // A channel of capacity 1, shared between the dialog and ServerSelectCoroutine.
            kotlinx.coroutines.channels.Channel channel = CoroutineUtils.createChannel(1, null, null, 6);
            BoostConnectFragment dialog = new BoostConnectFragment();
            // The channel is attached before show, so the dialog already has it when it appears.
            dialog.countFlow = channel;
            FragmentManager childFragmentManager = this.owner.homeFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            dialog.show(childFragmentManager, BoostConnectFragment.TAG);
            // Launched in GlobalScope, so the server selection is not cancelled with the
            // fragment's lifecycle.
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), null, new ServerSelectCoroutine(this, channel, serverVo, null), 2, null);
        } else {
            HomeFragment.startConnect(this.owner.homeFragment);
        }
        return r;
    }
}
