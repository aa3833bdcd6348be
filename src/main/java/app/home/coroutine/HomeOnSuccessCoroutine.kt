/*
 * Waits 300 ms, then sets the home view model's start state to true.
 */
package app.home.coroutine

import app.ads.CoroutineUtils

suspend fun homeOnSuccessCoroutine(home: HomeFragment) {
    CoroutineUtils.delay(300)
    home.getViewModel().startState.setValue(true)
}
