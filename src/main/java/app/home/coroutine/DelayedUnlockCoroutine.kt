/*
 * Clears the fragment's busy flag after a three-second suspension.
 */
package app.home.coroutine

import kotlinx.coroutines.delay

suspend fun delayedUnlockCoroutine(owner: HomeFragment.HomeFragmentOwner) {
    delay(3000L)
    owner.fragment.busy.set(false)
}
