/*
 * DiffUtil callback comparing two lists of CityAndServersVo2 rows. A pair of title rows matches
 * when category and isRecommended agree. Any other pair must be equal by equals and must also
 * agree on three things: the value AppUtils.pickNonNull takes from the flag, the city name, and
 * the id of the first server in each list. areItemsTheSame and areContentsTheSame apply the same
 * test, and a null list reports size 0.
 */
package app.location.adapter;

import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.location.model.ServersList;

import java.util.List;

import app.pool.AppUtils;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.collections.CollectionsKt;

public final class ServerDiffCallback extends DiffUtil.Callback {
    public final List<CityAndServersVo2> oldList;
    public final List<CityAndServersVo2> newList;

    public ServerDiffCallback(List<CityAndServersVo2> oldList, List<CityAndServersVo2> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * The title rule applies only when both rows are non-null titles. One title beside one
     * non-title row goes to the general branch, where equals decides.
     */
    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        boolean same;
        Integer newServerId = null;
        List<CityAndServersVo2> oldItems = this.oldList;
        // A null list yields a null item instead of an exception, but an out-of-range position on
        // a real list still throws from get.
        CityAndServersVo2 oldItem = oldItems != null ? oldItems.get(oldPosition) : null;
        List<CityAndServersVo2> newItems = this.newList;
        CityAndServersVo2 newItem = newItems != null ? newItems.get(newPosition) : null;
        boolean matches = false;
        if (oldItem == null || !oldItem.isTitle() || newItem == null || !newItem.isTitle()) {
            // Example: two null items pass areEqual, and every check after it compares null with
            // null, so the pair matches.
            if (kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem)) {
                kotlin.Pair<String, Integer> oldFlag;
                Object oldFlagValue = null;
                // Only what AppUtils.pickNonNull returns from the flag pair is compared, and a
                // missing flag counts as null.
                if (oldItem != null && (oldFlag = oldItem.getFlag()) != null) {
                    oldFlagValue = AppUtils.pickNonNull(oldFlag);
                }
                kotlin.Pair<String, Integer> newFlag;
                Object newFlagValue = null;
                if (newItem != null && (newFlag = newItem.getFlag()) != null) {
                    newFlagValue = AppUtils.pickNonNull(newFlag);
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(oldFlagValue, newFlagValue)
                        && kotlin.jvm.internal.Intrinsics.areEqual(oldItem != null ? oldItem.getCityName() : null, newItem != null ? newItem.getCityName() : null)) {
                    List<ServersList.Server> oldServers;
                    ServersList.Server oldServer;
                    Integer oldServerId = null;
                    // firstOrNull gives null for an empty list. So old servers [] and new servers
                    // absent both give a null id and agree.
                    if (oldItem != null && (oldServers = oldItem.getServersList()) != null
                            && (oldServer = CollectionsKt.firstOrNull(oldServers)) != null) {
                        oldServerId = oldServer.getServerId();
                    }
                    if (newItem != null) {
                        List<ServersList.Server> newServers = newItem.getServersList();
                        if (newServers != null) {
                            ServersList.Server newServer = CollectionsKt.firstOrNull(newServers);
                            if (newServer != null) {
                                newServerId = newServer.getServerId();
                            }
                        }
                    }
                    // areEqual compares the boxed ids with equals, so 1000 and 1000 match even as
                    // separate Integer objects.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(oldServerId, newServerId)) {
                        matches = true;
                    }
                }
            }
            same = matches;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getCategory(), newItem.getCategory()) && oldItem.isRecommended() == newItem.isRecommended()) {
            // Both rows are non-null titles here. Two null categories count as equal, and nothing
            // else about a title row is compared.
            same = true;
        } else {
            same = false;
        }
        return same;
    }

    /**
     * Returns exactly what areItemsTheSame returns for the same positions, so a matched row is
     * never reported as changed. An edit shows up as a removal plus an insertion instead.
     */
    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        boolean same;
        Integer newServerId = null;
        List<CityAndServersVo2> oldItems = this.oldList;
        CityAndServersVo2 oldItem = oldItems != null ? oldItems.get(oldPosition) : null;
        List<CityAndServersVo2> newItems = this.newList;
        CityAndServersVo2 newItem = newItems != null ? newItems.get(newPosition) : null;
        boolean matches = false;
        if (oldItem == null || !oldItem.isTitle() || newItem == null || !newItem.isTitle()) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem)) {
                kotlin.Pair<String, Integer> oldFlag;
                Object oldFlagValue = null;
                if (oldItem != null && (oldFlag = oldItem.getFlag()) != null) {
                    oldFlagValue = AppUtils.pickNonNull(oldFlag);
                }
                kotlin.Pair<String, Integer> newFlag;
                Object newFlagValue = null;
                if (newItem != null && (newFlag = newItem.getFlag()) != null) {
                    newFlagValue = AppUtils.pickNonNull(newFlag);
                }
                if (kotlin.jvm.internal.Intrinsics.areEqual(oldFlagValue, newFlagValue)
                        && kotlin.jvm.internal.Intrinsics.areEqual(oldItem != null ? oldItem.getCityName() : null, newItem != null ? newItem.getCityName() : null)) {
                    List<ServersList.Server> oldServers;
                    ServersList.Server oldServer;
                    Integer oldServerId = null;
                    if (oldItem != null && (oldServers = oldItem.getServersList()) != null
                            && (oldServer = CollectionsKt.firstOrNull(oldServers)) != null) {
                        oldServerId = oldServer.getServerId();
                    }
                    if (newItem != null) {
                        List<ServersList.Server> newServers = newItem.getServersList();
                        if (newServers != null) {
                            ServersList.Server newServer = CollectionsKt.firstOrNull(newServers);
                            if (newServer != null) {
                                newServerId = newServer.getServerId();
                            }
                        }
                    }
                    // Example: first server ids 7 and 7 match, while 7 against a new row with no
                    // servers (a null id) does not.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(oldServerId, newServerId)) {
                        matches = true;
                    }
                }
            }
            same = matches;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getCategory(), newItem.getCategory()) && oldItem.isRecommended() == newItem.isRecommended()) {
            same = true;
        } else {
            same = false;
        }
        return same;
    }

    /**
     * A null list reports 0, so DiffUtil sees it as empty and never asks for its items.
     */
    @Override
    public int getNewListSize() {
        List<CityAndServersVo2> items = this.newList;
        return items != null ? items.size() : 0;
    }

    @Override
    public int getOldListSize() {
        List<CityAndServersVo2> items = this.oldList;
        return items != null ? items.size() : 0;
    }
}
