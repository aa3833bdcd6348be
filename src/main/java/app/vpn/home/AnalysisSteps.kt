/*
 * Adapts the analytics steps of a VPN start into the forms the start code uses: blocks to launch,
 * or suspend functions to run. Each step is an object that is really a suspend CoroutineScope
 * lambda, and every one is built with a null second argument.
 */
package app.vpn.home

import app.analysis.BuryingPoint
import com.miderex.core.model.ProxyQos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/*
 * The analytics steps of a VPN start, which the analysis package writes as Java coroutine lambdas,
 * in the forms the start code uses: blocks to launch, or steps to run.
 */

@Suppress("UNCHECKED_CAST")
private fun Any.asBlock(): suspend CoroutineScope.() -> Unit = this as suspend CoroutineScope.() -> Unit

/**
 * Runs the step inside its own coroutineScope, so the call returns only when the step and any
 * coroutines it launched are done, and an exception in the step reaches the caller.
 */
private suspend fun Any.runStep() = coroutineScope { this@runStep.asBlock().invoke(this) }

/** Logs the measured QoS of the candidate servers. */
internal suspend fun ProxyQosTask(qos: List<ProxyQos>) = app.analysis.ProxyQosTask(qos, null).runStep()

/** Closes the log of one connection attempt. */
internal suspend fun SingleConnectEndJob() = app.analysis.SingleConnectEndJob(null).runStep()

internal fun FetchServersFailCoroutine() = app.analysis.FetchServersFailCoroutine(null).asBlock()

internal fun EstablishServiceFailCoroutine() = app.analysis.EstablishServiceFailCoroutine(null).asBlock()

internal fun BuryingPointTriesCoroutine() = app.analysis.BuryingPointTriesCoroutine(null).asBlock()

internal fun BuryingPointSuccessCoroutine() = app.analysis.BuryingPointSuccessCoroutine(null).asBlock()

/** Logs that a start reached [step]. */
internal fun BuryingPoint.logCount(step: Int) = BuryingPoint.logCount(step)
