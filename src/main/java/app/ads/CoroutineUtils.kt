/*
 * Exposes Kotlin and kotlinx.coroutines calls as static methods that Java can reach. A block
 * arrives typed as Any and is cast to a suspend CoroutineScope lambda only inside the new
 * coroutine, so a block of the wrong type fails when the coroutine runs, not at the call. A null
 * context or start falls back to EmptyCoroutineContext or CoroutineStart.DEFAULT. Masks, markers,
 * causes and channel options are accepted but never read. The file-level suppressions let it reach
 * the internal Result constructor and createFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.image.glide.GlideApp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.intercepted

/**
 * The Kotlin and kotlinx.coroutines helpers the decompiled Java code calls, in the shapes it calls
 * them: a `$default` form takes the mask of the arguments left out, whose values are then the
 * defaults of the function it hands on to.
 */
object CoroutineUtils {
    /**
     * Wraps the raw value in a Result and throws the exception it holds when it is a failure made
     * by createFailure; any other value passes through.
     */
    @JvmStatic
    fun throwOnFailure(result: Any?) = Result<Any?>(result).throwOnFailure()

    /**
     * Builds the failure value that throwOnFailure later unwraps and throws.
     */
    @JvmStatic
    fun createFailure(exception: Throwable): Any = kotlin.createFailure(exception)

    /**
     * Uses the default synchronized mode, so initializer runs at most once even across threads.
     */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    private fun context(context: CoroutineContext?) = context ?: EmptyCoroutineContext

    private fun start(start: CoroutineStart?) = start ?: CoroutineStart.DEFAULT

    private fun block(block: Any) = block as suspend CoroutineScope.() -> Any?

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context, block = block)

    /**
     * The cast happens inside the launched lambda, when the coroutine starts.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, block: Any): Job =
        scope.launch(context) { block(block).invoke(this) }

    @JvmStatic
    fun launch(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int, marker: Any?
    ): Job = scope.launch(context(context), start(start)) { block(block).invoke(this) }

    @JvmStatic
    @JvmName("launch\$default")
    fun launchDefault(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int, marker: Any?
    ): Job = launch(scope, context, start, block, mask, marker)

    @JvmStatic
    fun launchOn(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int, marker: Any?
    ): Job = launch(scope, context, start, block, mask, marker)

    /**
     * The Deferred carries the block's result, and await rethrows its failure.
     */
    @JvmStatic
    fun async(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int, marker: Any?
    ): Deferred<Any?> = scope.async(context(context), start(start)) { block(block).invoke(this) }

    @JvmStatic
    fun asyncOn(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int, marker: Any?
    ): Deferred<Any?> = async(scope, context, start, block, mask, marker)

    /**
     * Delegates to async, so the result is a Deferred, not a Job.
     */
    @JvmStatic
    fun launchCoroutine(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int, marker: Any?
    ): Deferred<Any?> = async(scope, context, start, block, mask, marker)

    /**
     * Blocks the calling thread until the block and its children finish, then returns the block's
     * value.
     */
    @JvmStatic
    fun runBlocking(context: CoroutineContext?, block: Any): Any? =
        kotlinx.coroutines.runBlocking(context(context)) { block(block).invoke(this) }

    @JvmStatic
    fun runBlocking(context: CoroutineContext?, block: Any, mask: Int, marker: Any?): Any? = runBlocking(context, block)

    @JvmStatic
    @JvmName("runBlocking\$default")
    fun runBlockingDefault(context: CoroutineContext?, block: Any, mask: Int, marker: Any?): Any? =
        runBlocking(context, block)

    /**
     * Wraps withContext in a suspend lambda and calls it as a plain function with completion, the
     * way Java makes a suspend call. The result is either the value or the suspended marker, and
     * in the second case completion is resumed later.
     */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Any, completion: Continuation<Any?>): Any? =
        (suspend { withContext(context) { block(block).invoke(this) } } as (Continuation<Any?>) -> Any?)
            .invoke(completion)

    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /**
     * cause is not used, so the job is cancelled with a default CancellationException.
     */
    @JvmStatic
    fun cancel(job: Job, cause: Any?, mask: Int, marker: Any?) = job.cancel()

    @JvmStatic
    @JvmName("cancel\$default")
    fun cancelDefault(job: Job, cause: Any?, mask: Int, marker: Any?) = job.cancel()

    @JvmStatic
    suspend fun cancelAndJoin(job: Job) = job.cancelAndJoin()

    /**
     * scope.cancel throws IllegalStateException when the scope's context holds no Job.
     */
    @JvmStatic
    fun cancelScope(scope: CoroutineScope, cause: Any?, mask: Int) = scope.cancel()

    /**
     * capacity follows Channel's own constants; for example, 0 gives a rendezvous channel.
     */
    @JvmStatic
    fun <E> newChannel(capacity: Int): Channel<E> = Channel(capacity)

    /**
     * The overflow and undelivered-element options are dropped, so the channel uses Channel's
     * defaults for the given capacity.
     */
    @JvmStatic
    fun <E> createChannel(capacity: Int, onBufferOverflow: Any?, onUndeliveredElement: Any?, mask: Int): Channel<E> =
        Channel(capacity)

    @JvmStatic
    @JvmName("createChannel\$default")
    fun <E> createChannelDefault(capacity: Int, onBufferOverflow: Any?, onUndeliveredElement: Any?, mask: Int): Channel<E> =
        Channel(capacity)

    @JvmStatic
    fun <E> channel(capacity: Int, onBufferOverflow: Any?, onUndeliveredElement: Any?, mask: Int): Channel<E> =
        Channel(capacity)

    /**
     * A non-null parent ties the deferred to that job, so cancelling the parent cancels it.
     */
    @JvmStatic
    fun <T> completableDeferred(parent: Job?, mask: Int): CompletableDeferred<T> = CompletableDeferred(parent)

    /**
     * CoroutineScope adds a Job when the context has none, so the scope can always be cancelled.
     */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    @JvmStatic
    fun ioDispatcher() = Dispatchers.IO

    /**
     * Wraps the continuation with the dispatcher of its context, so resuming it dispatches there.
     */
    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /**
     * Null compares lowest: (null, 1) gives a negative value and (2, 2) gives 0.
     */
    @JvmStatic
    fun <T : Comparable<*>> I(a: T?, b: T?): Int = compareValues(a, b)

    /**
     * A non-collection iterable gives default, because its size is unknown without walking it.
     */
    @JvmStatic
    fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)

    @JvmStatic
    fun <T> asList(array: Array<out T>): List<T> = array.asList()

    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()

    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun <T> indexOf(array: Array<out T>, element: T): Int = array.indexOf(element)

    /**
     * An index outside the array gives null instead of throwing; for example, index 4 of a 4-byte
     * array.
     */
    @JvmStatic
    fun getOrNull(array: ByteArray, index: Int): Byte? = array.getOrNull(index)

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun <T> getItem(array: Array<out T>, index: Int): T = array[index]

    /**
     * An n beyond the length returns the whole text, and a negative n throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun take(text: String, n: Int): String = text.take(n)

    /**
     * Splits on \n, \r\n and \r; a trailing line break yields a final empty element.
     */
    @JvmStatic
    fun lines(text: CharSequence): List<String> = text.lines()

    /** AdItem.show with the `$default` mask: a masked argument takes the method's default. */
    @JvmStatic
    @JvmName("show\$default")
    fun showDefault(
        item: AdItem, container: ViewGroup?, adType: Int, activity: Activity?, callback: RewardedAdShowListener?,
        reVideo: Boolean, showPointView: Boolean, mask: Int, marker: Any?
    ) = item.show(
        if (mask and 1 != 0) null else container, adType, if (mask and 4 != 0) null else activity,
        if (mask and 8 != 0) null else callback, if (mask and 16 != 0) false else reVideo,
        if (mask and 32 != 0) false else showPointView
    )

    /**
     * Same as showDefault, mask included.
     */
    @JvmStatic
    fun showAd(
        item: AdItem, container: ViewGroup?, adType: Int, activity: Activity?, callback: RewardedAdShowListener?,
        reVideo: Boolean, showPointView: Boolean, mask: Int, marker: Any?
    ) = showDefault(item, container, adType, activity, callback, reVideo, showPointView, mask, marker)

    /** The ad types in the order the repository prefers them (AdsRepository.getSceneType). */
    @JvmStatic
    fun reorderIds(ids: List<Int>): List<Int> = AdsRepository.getInstance().let { r -> ids.sortedBy { r.getSceneType(it) } }

    /** The Glide request manager of an image view (the generated GlideApp API). */
    @JvmStatic
    fun getRequestManager(view: android.view.View) = GlideApp.with(view)

    /**
     * Returns the same request manager as getRequestManager.
     */
    @JvmStatic
    fun requestManagerFor(view: android.view.View) = GlideApp.with(view)
}
