/*
 * Recomputes the state from filteredApps on every call instead of keeping counts; a null list
 * counts as empty.
 */
package app.filter.ui

/**
 * Called when one app of [fragment]'s list is switched: the select-all control shows selected
 * only while every listed app is taken off the proxy.
 */
class ProxyAllChangedCallback(private val fragment: ProxyFilterFragment) : () -> Unit {

    override fun invoke() {
        val apps = fragment.filteredApps.orEmpty()
        // An empty list never counts as all excluded.
        val allExcluded = apps.isNotEmpty() && apps.all { it.notUsingProxy == true }
        fragment.updateSelectAllState(!allExcluded)
    }
}
