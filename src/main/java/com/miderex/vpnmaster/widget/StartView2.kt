/*
 * Draws a round start/stop button from stacked layers (halo, two ripple layers, gradient ring,
 * label, rotating and static icon) and drives its look with a small state machine. Touch events
 * and the connection callbacks near the end all go through transitionState, which picks a branch
 * by the pair (new state, old state), starts and cancels the matching ValueAnimators, resets
 * colors and alpha values, and only then stores the new state. The animators are built once in
 * init, and each hands its 0..1 progress to an external listener object that receives this view.
 * Those listeners write back through the matrix, alpha, rotation and color accessors, and onDraw
 * reads that shared state on every frame, using only the scale part of each matrix around the
 * view's center. Repeating animators are paused on detach and resumed on attach.
 */
package com.miderex.vpnmaster.widget

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import app.datasource.ServerPrefs
import app.home.coroutine.HomeFragment.Checkable
import app.ui.animation.ResetFlagOnStartListener
import app.ui.animation.StartViewCancelListener
import app.ui.animation.StartViewCounterListener
import app.ui.animation.StartViewCounterResetListener
import app.ui.animation.StartViewEndListener
import app.ui.animation.StartViewEndNotifierA
import app.ui.animation.StartViewEndNotifierB
import app.ui.animation.StartViewEndNotifierC
import app.ui.animation.StartViewEndPostListener
import app.ui.animation.StartViewResetListener
import app.ui.animation.StartViewResetListener2
import app.ui.animation.StartViewStartListener
import app.ui.animation.StartViewStopListener
import app.ui.animation.StartViewOuterDrawableListener
import app.ui.animation.StartViewInnerDrawableListener

import com.miderex.vpnmaster.R

import kotlin.jvm.internal.Ref
import kotlin.random.Random

import unnamed.DelayedRunnable
import unnamed.MultiAnimatorUpdateListener
import unnamed.StartViewAnimListener
import unnamed.StartViewColorAnimator
import unnamed.StartViewPulseAnimator
import unnamed.StartViewRunnable

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/**
 * The constructor takes the (context, attrs) pair and passes 0 as the default style attribute, so
 * the view can be inflated from XML. Every drawable, paint setting and animator is created in
 * init, before the first frame.
 */
class StartView2(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * Per-layer transforms that animator listeners write through the accessors further down.
     * onDraw reads only MSCALE_X and MSCALE_Y from each matrix and scales about the view center,
     * so any translation, rotation or skew put into them has no effect on drawing.
     */
    private val oTransMatrix =
        Matrix()
    private val aTransMatrix =
        Matrix()
    private val wTransMatrix =
        Matrix()
    private val textTransMatrix =
        Matrix()
    private val cTransMatrix =
        Matrix()
    private val fTransMatrix =
        Matrix()

    /**
     * 外层透明度
     */
    private var oAlpha = 1f

    /**
     * 内圈的透明度
     */
    private var aAlpha: Float = 1f
    /**
     * Label opacity from 0 to 1. Each frame it is multiplied by 255 for the paint alpha, so 0.5
     * becomes 127.
     */
    @JvmField var textAlpha = 1f

    /**
     * Scratch buffer shared by every layer in onDraw to avoid allocating per frame. Each layer
     * calls getValues on its own matrix right before reading it, because the previous layer's
     * values are still in the buffer.
     */
    private val matrixArr = FloatArray(9)
    @JvmField var buttonText: CharSequence = ""
    /**
     * Alias of buttonText, which is the text onDraw centers as the label. Each transition back to
     * STATE_START resets it to start_view_button_start.
     */
    private var textStr: CharSequence
        get() = buttonText; set(value) { buttonText = value }
    /**
     * Copied into textPaint on every frame. Listeners also write it under the name ringHighlight.
     */
    private var textColor = Color.WHITE
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textRect = Rect()

    /**
     * Chosen once per instance in the range 60..79, because Random.nextInt(20) returns 0..19. size
     * copies it only at construction.
     */
    @JvmField
    var baseSize: Int = Random.nextInt(20) + 60
    @JvmField
    var size: Int = baseSize

    /**
     * A six-digit hex string parses to an opaque color, so each of these fields holds opaque
     * black. Listeners read them through the ring...From and ring...To getters.
     */
    val blackColorA: Int = Color.parseColor("#000000")
    val blackColorB: Int = Color.parseColor("#000000")
    val blackColorC: Int = Color.parseColor("#000000")
    val blackColorD: Int = Color.parseColor("#000000")
    val blackColorE: Int = Color.parseColor("#000000")
    val blackColorF: Int = Color.parseColor("#000000")
    val blackColorG: Int = Color.parseColor("#000000")
    val blackColorH: Int = Color.parseColor("#000000")
    var blackColorI: Int = Color.parseColor("#000000")
    var blackColorJ: Int = Color.parseColor("#000000")
    var blackColorK: Int = Color.parseColor("#000000")
    var blackColorW: Int = Color.parseColor("#000000")
    /**
     * Sets the length of the five arrays below. They are sized once at construction, so changing
     * segments later does not resize them.
     */
    var segments = 24
    val whiteColorA: Int = Color.parseColor("#FFFFFF")
    val whiteColorB: Int = Color.parseColor("#FFFFFF")
    val whiteColorC: Int = Color.parseColor("#FFFFFF")
    val whiteColorD: Int = Color.parseColor("#FFFFFF")
    val whiteColorE: Int = Color.parseColor("#FFFFFF")
    val whiteColorF: Int = Color.parseColor("#FFFFFF")
    /**
     * Every slot starts as null and is filled lazily by initColorIfAbsent. arr1..arr4 reach
     * listeners as pressedColors, connectingColors, stopColors and haloColorSlots.
     */
    val arrBlue = arrayOfNulls<Int>(segments)
    val arr1 = arrayOfNulls<Int>(segments)
    val arr2 = arrayOfNulls<Int>(segments)
    val arr3 = arrayOfNulls<Int>(segments)
    val arr4 = arrayOfNulls<Int>(segments)
    /**
     * Shared with listeners as colorEvaluator. It blends each ARGB channel separately between two
     * colors.
     */
    val animator = ArgbEvaluator()
    /**
     * Starts at 50 and is replaced in init by the device's scaledTouchSlop. It is the largest
     * distance in pixels between the down and up positions for a release to count as a tap.
     */
    private var touchSlop = 50
    /**
     * Reset on every ACTION_DOWN. judgeLongPressTime measures the time since the press from it.
     */
    private var lastTouchTime = System.currentTimeMillis()
    @JvmField var startDrawable: Drawable =
        context.resources.getDrawable(R.drawable.config_pressed)
    @JvmField var pressedDrawable: Drawable =
        context.resources.getDrawable(R.drawable.config_pressed)

    // offset of the rotating icons, computed on the first frame
    private var px: Float = -1f
    /**
     * Both icons share these offsets. They are computed from the view size on the first drawn
     * frame, so a later resize does not move the icons.
     */
    private var py: Float = -1f
    /**
     * Start time in ms of the current one-second frame-counting window, or -1 when no window is
     * open. onDraw opens a window on the next frame after it resets this to -1.
     */
    private var fps: Long = -1

    /**
     * 单个画点的时间
     */
    private var paintTime = 0L

    /**
     * 在fps时间内画了多少frame
     */
    private var paintFrame = 0

    /**
     * Holds one of the STATE_ constants. transitionState writes it only after its branch has run.
     */
    var state = STATE_START

    /**
     * Set to true when a release counts as a tap. It is cleared on every other release and on
     * PRESSED to START.
     */
    private var tapped = false
    /**
     * Every call site casts this to HomeFragment.Checkable, so an assigned listener that does not
     * also implement that interface makes those calls throw ClassCastException.
     */
    @JvmField var listener: StartListener? = null

    /**
     * The down position is recorded on ACTION_DOWN and the last position on MOVE, UP or CANCEL. On
     * UP or CANCEL, the straight-line distance between the two is compared with touchSlop.
     */
    private var downX = 0f
    private var downY = 0f
    private var moveX = 0f
    private var moveY = 0f
    /**
     * Angle in degrees by which the rotating icon is turned around the view center. Listeners read
     * and write it as ringRotation.
     */
    private var rotation = 0f

    /**
     * 圆形光环透明度
     */
    @JvmField var haloAlpha = 0f
    /**
     * Icon opacities from 0 to 1. Both start at 0, so the icons stay invisible until a listener
     * raises them.
     */
    @JvmField var rotatingIconAlpha = 0f
    @JvmField var staticIconAlpha = 0f
    /**
     * Private aliases of the public alpha fields above. transitionState writes through these
     * names.
     */
    private var fAlpha: Float get() = haloAlpha; set(value) { haloAlpha = value }
    private var rotationIcon1Alpha: Float get() = rotatingIconAlpha; set(value) { rotatingIconAlpha = value }
    private var rotationIcon2Alpha: Float get() = staticIconAlpha; set(value) { staticIconAlpha = value }

    /**
     * These point at the gradients built by setRingColors and setHaloColors. init calls both
     * setters, so both fields are non-null after construction.
     */
    var wDrawable: Drawable? = null
    var fDrawable: Drawable? = null
    /**
     * The ripple layers. On every frame their alpha is taken from oAlpha and aAlpha, and their
     * scale from oTransMatrix and aTransMatrix.
     */
    @JvmField
    var outerDrawable: Drawable? = null
    @JvmField
    var innerDrawable: Drawable? = null
    var rotatingIcon: Drawable? = null
    var staticIcon: Drawable? = null

    /**
     * The color arrays the gradients were built from. The color setters overwrite them in place
     * instead of allocating new ones.
     */
    var wGradient: GradientDrawable? = null
    var wColors: IntArray? = null
    var fGradient: GradientDrawable? = null
    var fColors: IntArray? = null

    /**
     * All sixteen animators are assigned in init. Each animates a float from 0 to 1, and what that
     * progress changes is decided by the listener attached to it.
     */
    lateinit var gradientAnim: ValueAnimator
    lateinit var start2PressedAnim: ValueAnimator
    lateinit var pressed2StartAnim: ValueAnimator
    lateinit var pressed2StartAnim2: ValueAnimator
    lateinit var pressed2ConnectingAnim: ValueAnimator
    lateinit var pressed2ConnectingAnim2: ValueAnimator
    private lateinit var connecting2StopAnim: ValueAnimator
    lateinit var stoppingHaloAnim2: ValueAnimator
    lateinit var startingHaloAnim2: ValueAnimator
    lateinit var stop2PressedAnim: ValueAnimator
    lateinit var pressed2StopAnim: ValueAnimator
    lateinit var halo1Anim: ValueAnimator
    lateinit var halo2Anim: ValueAnimator
    lateinit var delayTextAnim: ValueAnimator
    lateinit var textAnim: ValueAnimator
    lateinit var textAnim2: ValueAnimator

    /**
     * Order matters here: drawables and the paint come first, then the two color setters create
     * wDrawable and fDrawable, and the animators come last. Each animator gets its own IntRef
     * starting at -1, which is shared only with the listener objects it is handed to.
     */
    init {
        startDrawable.setBounds(
            0,
            0,
            startDrawable.intrinsicWidth,
            startDrawable.intrinsicHeight
        )
        pressedDrawable.setBounds(
            0,
            0,
            pressedDrawable.intrinsicWidth,
            pressedDrawable.intrinsicHeight
        )
        context.resources.getDrawable(R.drawable.ic_start_shadow).also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        // ViewConfiguration supplies the density-scaled slop, so the tap distance limit matches
        // the platform's touch handling.
        val vc = ViewConfiguration.get(this.getContext())
        touchSlop = vc.scaledTouchSlop

        // Load drawables
        outerDrawable = context.getDrawable(R.drawable.config_pressed)!!
        innerDrawable = context.getDrawable(R.drawable.config_pressed)!!
        // Bounds are set to the intrinsic size so each draw() paints from the origin. onDraw then
        // translates the canvas so the layer lands centered.
        outerDrawable?.setBounds(0, 0, outerDrawable?.intrinsicWidth ?: 0, outerDrawable?.intrinsicHeight ?: 0)
        innerDrawable?.setBounds(0, 0, innerDrawable?.intrinsicWidth ?: 0, innerDrawable?.intrinsicHeight ?: 0)

        // Both icons load the same resource with intrinsic bounds. onDraw dereferences
        // rotatingIcon with !! to compute px and py, so it must load successfully.
        rotatingIcon = this.getContext().getDrawable(R.drawable.icon_received)?.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        staticIcon = this.getContext().getDrawable(R.drawable.icon_received)?.also {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }

        // The color set here is overwritten from textColor on every frame, so only the typeface
        // and size persist.
        textPaint.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)
        textPaint.textSize = context.resources.getDimension(R.dimen.btn_text_size)
        textPaint.color = Color.parseColor("#F2F2F5")
        this.textStr =
            this.getContext().getText(R.string.start_view_button_start)

        // Builds the ring gradient in its idle colors before any animator exists.
        setRingColors(Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK)

        //region gradientAnim
        val gradientAnim =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(1200)
        // Runs 1200 ms up and 1200 ms back forever, a 2400 ms round trip, easing in on each leg.
        gradientAnim.repeatMode = ValueAnimator.REVERSE
        gradientAnim.repeatCount = ValueAnimator.INFINITE
        gradientAnim.interpolator = AccelerateInterpolator()
        val indexf = Ref.IntRef()
        indexf.element = -1
        gradientAnim.addUpdateListener(StartViewColorAnimator(1, 0.041666668f, indexf, this))
        this.gradientAnim = gradientAnim
        //endregion

        //region start2PressedAnim
        val start2PressedAnim =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(125)
        // The short 125 ms press transitions use linear timing, so their progress follows elapsed
        // time exactly.
        start2PressedAnim.interpolator = LinearInterpolator()

        val idxStart2Pressed = Ref.IntRef()

        idxStart2Pressed.element = -1

        // Started when a press turns STATE_START into STATE_PRESSED.
        start2PressedAnim.addUpdateListener(StartViewPulseAnimator(5, idxStart2Pressed, this))

        this.start2PressedAnim = start2PressedAnim
        //endregion

        //region pressed2StartAnim
        val pressed2StartAnim =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(125)
        pressed2StartAnim.interpolator = LinearInterpolator()
        val idxPressed2Start = Ref.IntRef()
        idxPressed2Start.element = -1

        pressed2StartAnim.addUpdateListener(
            StartViewPulseAnimator(7, idxPressed2Start, this)
        )
        // Used on PRESSED to START and on STOPPED to START, and it carries an end notifier.
        pressed2StartAnim.addListener(StartViewEndNotifierA(this))
        this.pressed2StartAnim = pressed2StartAnim

        // Played on CONNECTING to START, and cancelled on START to CONNECTING.
        val pressed2StartAnim2 =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(125)
        pressed2StartAnim2.interpolator = LinearInterpolator()
        pressed2StartAnim2.addUpdateListener(
            MultiAnimatorUpdateListener(15, this)
        )
        pressed2StartAnim2.addListener(
            StartViewEndNotifierB(this)
        )
        this.pressed2StartAnim2 = pressed2StartAnim2
        //endregion

        //region pressed2ConnectingAnim
        val pressed2ConnectingAnim =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(125)
        pressed2ConnectingAnim.interpolator = LinearInterpolator()
        val idxPressed2Connecting = Ref.IntRef()
        idxPressed2Connecting.element = -1

        pressed2ConnectingAnim.addUpdateListener(
            StartViewPulseAnimator(8, idxPressed2Connecting, this)
        )
        // Both listeners receive the start and end events, in the order they were added.
        pressed2ConnectingAnim.addListener(StartViewResetListener2(this))
        pressed2ConnectingAnim.addListener(StartViewEndNotifierC(this))
        this.pressed2ConnectingAnim = pressed2ConnectingAnim

        // After start() it waits 80 ms, then repeats 700 ms cycles from 0 forever with a mild
        // ease-in. It is started by startConnectingAnimations and cancelled on CONNECTING to START
        // and on STOPING to START.
        val pressed2ConnectingAnim2 =
            ObjectAnimator.ofFloat(0f, 1f)
                .setDuration(700)
        pressed2ConnectingAnim2.startDelay = 80
        pressed2ConnectingAnim2.repeatCount = ObjectAnimator.INFINITE
        val iii = LinearInterpolator()
        val i = LinearInterpolator()
        // A single flag object is shared between the update listener and ResetFlagOnStartListener.
        val flag = Ref.BooleanRef()
        flag.element = false
        pressed2ConnectingAnim2.interpolator = AccelerateInterpolator(0.5f)
        pressed2ConnectingAnim2.addUpdateListener(
            StartViewColorAnimator(0, 0.16666667f, flag, this)
        )
        pressed2ConnectingAnim2.addListener(ResetFlagOnStartListener(flag))
        this.pressed2ConnectingAnim2 = pressed2ConnectingAnim2
        //endregion

        //region connecting2StopAnim
        val nnn =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(150)
        val idxNnn = Ref.IntRef()
        idxNnn.element = -1
        nnn.addUpdateListener(
            StartViewPulseAnimator(0, idxNnn, this)
        )

        // Runs once for 416 ms after a 200 ms delay, so it ends 616 ms after start().
        // onConnectedChanged starts it while the state is CONNECTING, and several transitions
        // cancel it.
        val connecting2StopAnim =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(416)
        connecting2StopAnim.startDelay = 200
        val idxConnecting2Stop = Ref.IntRef()
        idxConnecting2Stop.element = -1

        connecting2StopAnim.addUpdateListener(
            StartViewAnimListener(
                0,
                0.5f,
                0.375f,
                0.6666667f,
                idxConnecting2Stop,
                this
            )
        )
        // Two lifecycle listeners are attached to this animator, and both receive this view.
        connecting2StopAnim.addListener(StartViewEndListener(this))
        connecting2StopAnim.addListener(StartViewResetListener(this))
        this.connecting2StopAnim = connecting2StopAnim
        //endregion

        //region stoppingHaloAnim2
        val stoppingHaloAnim2 =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(500)
        // Pulses 500 ms out and 500 ms back forever, easing out on each leg. It starts when
        // STOPING is entered from CONNECTING or START, and again from resumeStopAnimations.
        stoppingHaloAnim2.repeatCount = ObjectAnimator.INFINITE
        stoppingHaloAnim2.repeatMode = ObjectAnimator.REVERSE
        stoppingHaloAnim2.interpolator = DecelerateInterpolator()
        val idxStoppingHalo = Ref.IntRef()
        idxStoppingHalo.element = -1
        stoppingHaloAnim2.addUpdateListener(
            StartViewPulseAnimator(1, idxStoppingHalo, this)
        )
        stoppingHaloAnim2.addListener(StartViewStopListener(this))

        this.stoppingHaloAnim2 = stoppingHaloAnim2
        // Builds the halo gradient in its idle white.
        setHaloColors(Color.WHITE, Color.WHITE, Color.WHITE)
        //endregion

        //region startingHaloAnim2
        val startingHaloAnim2 =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(500)
        // Same 500 ms reversing pulse as the stop halo. This one is the idle halo, cancelled when
        // the state leaves STATE_START.
        startingHaloAnim2.repeatCount = ObjectAnimator.INFINITE
        startingHaloAnim2.repeatMode = ObjectAnimator.REVERSE
        startingHaloAnim2.interpolator = DecelerateInterpolator()
        val idxStartingHalo = Ref.IntRef()
        idxStartingHalo.element = -1
        startingHaloAnim2.addUpdateListener(
            StartViewPulseAnimator(2, idxStartingHalo, this)
        )
        startingHaloAnim2.addListener(StartViewStartListener(this))
        // The runnable is only posted here, so it runs later, when that handler's looper reaches
        // it, not during this constructor call.
        ServerPrefs.instance.handler.post(
            DelayedRunnable(6, this)
        )
        this.startingHaloAnim2 = startingHaloAnim2
        //endregion

        //region stop2PressedAnim
        val stop2PressedAnim =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(125)
        // Played on STOPING to STOPPED.
        stop2PressedAnim.interpolator = LinearInterpolator()
        val idxStop2Pressed = Ref.IntRef()
        idxStop2Pressed.element = -1
        stop2PressedAnim.addUpdateListener(
            StartViewPulseAnimator(3, idxStop2Pressed, this)
        )
        this.stop2PressedAnim = stop2PressedAnim

        val pressed2StopAnim =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(125)
        // Played on STOPPED to STOPING and on STOPPED to STOPPED_.
        pressed2StopAnim.interpolator = LinearInterpolator()
        val idxPressed2Stop = Ref.IntRef()
        idxPressed2Stop.element = -1
        pressed2StopAnim.addUpdateListener(
            StartViewPulseAnimator(
                4,
                idxPressed2Stop,
                this
            )
        )
        pressed2StopAnim.addListener(StartViewEndPostListener(this))
        this.pressed2StopAnim = pressed2StopAnim
        //endregion

        //region halo and text animators
        val halo1Anim =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(1000)
        // The two ripples repeat every 1000 ms from 0. A start delay applies only to the first
        // run, so halo2Anim trails halo1Anim by 400 ms for as long as both were started together.
        halo1Anim.repeatCount = ObjectAnimator.INFINITE
        halo1Anim.interpolator = DecelerateInterpolator()
        val idxHalo1 = Ref.IntRef()
        idxHalo1.element = -1

        halo1Anim.addUpdateListener(
            StartViewAnimListener(1, 0.2f, 0.95f, 0.9f, idxHalo1, this)
        )
        halo1Anim.addListener(StartViewOuterDrawableListener(this))

        this.halo1Anim = halo1Anim

        val halo2Anim =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(1000)
        halo2Anim.startDelay = 400
        halo2Anim.repeatCount = ObjectAnimator.INFINITE
        halo2Anim.interpolator = LinearInterpolator()
        val idxHalo2 = Ref.IntRef()
        idxHalo2.element = -1
        halo2Anim.addUpdateListener(
            StartViewAnimListener(
                2,
                0.2f,
                0.95f,
                0.9f,
                idxHalo2,
                this
            )
        )
        halo2Anim.addListener(StartViewInnerDrawableListener(this))
        this.halo2Anim = halo2Anim

        val arcDelay =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(1000)
        // Stored as delayTextAnim. It uses the default ValueAnimator interpolator and repeats 1000
        // ms cycles while connecting.
        arcDelay.repeatCount = ObjectAnimator.INFINITE
        arcDelay.addUpdateListener(
            MultiAnimatorUpdateListener(
                14,
                this
            )
        )
        this.delayTextAnim = arcDelay

        val textAni =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(1500)
        // Repeats 1500 ms cycles forever. Its update listener also receives the animator itself,
        // two interpolators, and the textAnimNext counter that starts at 0. That same counter and
        // interpolatorText go to the reset listener, so the two listeners share that state.
        textAni.repeatCount = ObjectAnimator.INFINITE

        val indexText = Ref.IntRef()
        indexText.element = -1
        val textAnimNext = Ref.IntRef()
        textAnimNext.element = 0
        val interpolatorText =
            LinearOutSlowInInterpolator()
        val out = LinearInterpolator()
        val `in` = AccelerateInterpolator()
        textAni.interpolator = interpolatorText
        textAni.addUpdateListener(
            StartViewCounterListener(
                indexText,
                textAnimNext,
                textAni,
                `in`,
                out, this
            )
        )
        textAni.addListener(StartViewCounterResetListener(textAnimNext, interpolatorText, this))

        this.textAnim = textAni

        val stopTextAni =
            ObjectAnimator.ofFloat(0f, 1f).setDuration(300)
        // Runs once for 300 ms, easing out. It is started together with connecting2StopAnim when a
        // connection completes while the state is CONNECTING, and cancelled on CONNECTING to
        // START.
        stopTextAni.interpolator = DecelerateInterpolator()
        val idxStopText = Ref.IntRef()
        idxStopText.element = -1
        stopTextAni.addUpdateListener(
            StartViewPulseAnimator(6, idxStopText, this)
        )
        stopTextAni.addListener(StartViewCancelListener(this))

        this.textAnim2 = stopTextAni
        //endregion
    }

    /**
     * Fills a slot only if it is still null, so the first color written wins and later calls leave
     * it alone. getOrNull also returns null for an out-of-range index, so the write that follows
     * then throws. Callers must keep index in 0 until colors.size, which is 0..23 here.
     */
    fun initColorIfAbsent(colors: Array<Int?>, index: Int, color: Int) {
        if (colors.getOrNull(index) == null) {
            colors[index] = color
        }
    }

    // Names the animator listeners use for the drawing state above: the ring (w), the halo (f),
    // the outer and inner layers (o, a), the label and the two icons.
    val ringMatrix: Matrix get() = wTransMatrix
    val haloMatrix: Matrix get() = fTransMatrix
    val textMatrix: Matrix get() = textTransMatrix
    val outerMatrix: Matrix get() = oTransMatrix
    val innerMatrix: Matrix get() = aTransMatrix
    var outerAlpha: Float get() = oAlpha; set(value) { oAlpha = value }
    var innerAlpha: Float get() = aAlpha; set(value) { aAlpha = value }
    /**
     * Despite the name, ringAlpha reads and writes rotatingIconAlpha, the rotating icon's opacity,
     * not anything on the ring drawable.
     */
    var ringAlpha: Float get() = rotatingIconAlpha; set(value) { rotatingIconAlpha = value }
    var ringRotation: Float get() = rotation; set(value) { rotation = value }
    /**
     * ringHighlight reads and writes textColor, the label color.
     */
    var ringHighlight: Int get() = textColor; set(value) { textColor = value }
    val colorEvaluator: ArgbEvaluator get() = animator

    // The four ring colors of the idle gradient: current value, the two ends it moves between,
    // and a per-frame cache.
    var ringStartColor = Color.BLACK
    var ringEndColor = Color.BLACK
    var ringIncompleteColor = Color.BLACK
    var ringProgressColor = Color.BLACK
    /**
     * Each From/To getter returns one of the fixed black color fields declared above.
     */
    val ringStartColorFrom: Int get() = blackColorA
    val ringStartColorTo: Int get() = blackColorB
    val ringEndColorFrom: Int get() = blackColorC
    val ringEndColorTo: Int get() = blackColorD
    val ringIncompleteColorFrom: Int get() = blackColorE
    val ringIncompleteColorTo: Int get() = blackColorF
    val ringProgressColorFrom: Int get() = blackColorG
    val ringProgressColorTo: Int get() = blackColorH
    /**
     * These getters expose the arrays themselves, so listeners write straight into this view's
     * storage.
     */
    val pressedColors: Array<Int?> get() = arr1
    val connectingColors: Array<Int?> get() = arr2
    val stopColors: Array<Int?> get() = arr3
    val haloColorSlots: Array<Int?> get() = arr4

    /** The idle look: ring gradient, both ripples and the halo pulse. */
    fun startIdleAnimations() {
        // Acts only in STATE_START and starts the ring gradient, both ripples and the idle halo.
        if (state != STATE_START) return
        gradientAnim.start()
        halo1Anim.start()
        halo2Anim.start()
        startingHaloAnim2.start()
    }

    /** After the press turned into connecting: the endless connecting pulse and its label. */
    fun startConnectingAnimations() {
        // Acts only in STATE_CONNECTING and starts the endless connecting pulse and the label
        // animator.
        if (state != STATE_CONNECTING) return
        pressed2ConnectingAnim2.start()
        delayTextAnim.start()
    }

    /** After the stop look was released: its halo keeps pulsing. */
    fun resumeStopAnimations() {
        // Acts in both stop looks, STOPING and the released STOPPED_.
        if (state == STATE_STOPING || state == STATE_STOPPED_) {
            stoppingHaloAnim2.start()
        }
    }

    /**
     * All eight animators listed here repeat forever, which is why they, and only they, are paused
     * and resumed with the window.
     */
    private fun repeatingAnims(): List<ValueAnimator> = listOf(
        gradientAnim, halo1Anim, halo2Anim, startingHaloAnim2,
        stoppingHaloAnim2, pressed2ConnectingAnim2, delayTextAnim, textAnim
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // resume() affects only animators that were paused, so those never started or since
        // cancelled stay idle.
        repeatingAnims().forEach { it.resume() }
    }

    override fun onDetachedFromWindow() {
        // Pausing keeps each animator's position, so reattaching continues where it left off.
        repeatingAnims().forEach { it.pause() }
        super.onDetachedFromWindow()
    }

    //region state transition
    private fun transitionState(current: Int, previous: Int = state) {
        // The branch is chosen by the exact pair (current, previous), and previous defaults to the
        // stored state. A pair with no branch here, for example PRESSED to PRESSED, only stores
        // the new state without touching any animation.
        if (current == STATE_PRESSED && previous == STATE_START) {
            // cancel pressed2StartAnim
            pressed2StartAnim.cancel()
            gradientAnim.cancel()
            start2PressedAnim.start()
            startingHaloAnim2.cancel()
            // cancel inner anim
            halo1Anim.cancel()
            halo2Anim.cancel()
            // The ripple animators were just cancelled mid-cycle, so their layers are hidden
            // directly instead of being left at a partial opacity.
            oAlpha = 0f
            aAlpha = 0f
        } else if (current == STATE_START && previous == STATE_PRESSED) {
            start2PressedAnim.cancel()
            pressed2StartAnim.start()
            // Clears the tap flag, since the press ended without becoming a tap.
            tapped = false
        } else if (current == STATE_CONNECTING && previous == STATE_PRESSED) {
            pressed2ConnectingAnim.start()
            // The state field still reads STATE_PRESSED during this call, because it is written
            // only at the end of the method.
            if (listener != null) {
                (listener as Checkable).onConnectClick()
            }
            // Runs 150 ms later, after state already holds STATE_CONNECTING.
            postDelayed(StartViewRunnable(1, this), 150)
        } else if (current == STATE_STOPING && previous == STATE_CONNECTING) {
            connecting2StopAnim.cancel()
            // The halo is made fully visible before its stop pulse begins.
            fAlpha = 1f
            stoppingHaloAnim2.start()
        } else if (current == STATE_STOPPED && previous == STATE_STOPING) {
            // Hides the halo and resets its scale to 1. setScale replaces the whole matrix, so the
            // next pulse starts from normal size.
            fAlpha = 0f
            fTransMatrix.setScale(1f, 1f)
            stop2PressedAnim.start()
            connecting2StopAnim.cancel()
            stoppingHaloAnim2.cancel()
        } else if (current == STATE_STOPING && previous == STATE_STOPPED) {
            // The press animation is cancelled first, so the release animation does not compete
            // with it.
            stop2PressedAnim.cancel()
            pressed2StopAnim.start()
        } else if (current == STATE_START && previous == STATE_STOPPED) {
            stop2PressedAnim.cancel()
            // Runs the same release animation as PRESSED to START. The runnable is posted without
            // delay, so it still runs after state is set.
            pressed2StartAnim.start()
            post(StartViewRunnable(2, this))
        } else if (current == STATE_STOPPED_ && previous == STATE_STOPPED) {
            stop2PressedAnim.cancel()
            // The quick tap keeps the stop look. The runnable follows 150 ms later.
            pressed2StopAnim.start()
            postDelayed(StartViewRunnable(3, this), 150)
        } else if (current == STATE_START && previous == STATE_STOPPED_) {
            // reset value and drawables
            connecting2StopAnim.cancel()
            stoppingHaloAnim2.cancel()
            fAlpha = 0f
            rotationIcon1Alpha = 0f
            rotationIcon2Alpha = 0f
            textAlpha = 1f
            textStr =
                this.getContext().getText(R.string.start_view_button_start)

            // Restores the same idle palette that init sets: black ring, white halo and white
            // label.
            setRingColors(Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK)
            setHaloColors(Color.WHITE, Color.WHITE, Color.WHITE)
            textColor = Color.WHITE

            // divert animation
            startingHaloAnim2.start()
            post(StartViewRunnable(4, this))
        } else if (current == STATE_START && previous == STATE_CONNECTING) {

            // btn transition
            pressed2ConnectingAnim.cancel()
            // Both connecting animators are cancelled along with the label animators, and then the
            // return animation is played.
            pressed2ConnectingAnim2.cancel()
            // text_layout transition
            textAnim.cancel()
            textAnim2.cancel()
            pressed2StartAnim2.start()

            rotationIcon1Alpha = 0f
            rotationIcon2Alpha = 0f
            textAlpha = 1f
            textStr =
                this.getContext().getText(R.string.start_view_button_start)
        } else if (current == STATE_STOPING && previous == STATE_START) {
            // The idle animators are stopped, and the palette is inverted to a white ring, black
            // halo and black label for the stop look.
            startingHaloAnim2.cancel()
            gradientAnim.cancel()
            halo1Anim.cancel()
            halo2Anim.cancel()
            oAlpha = 0f
            aAlpha = 0f

            setRingColors(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE)
            setHaloColors(Color.BLACK, Color.BLACK, Color.BLACK)
            textColor = Color.BLACK

            // divert animation
            stoppingHaloAnim2.start()
        } else if (current == STATE_CONNECTING && previous == STATE_STOPING) {
            // Same reset as STOPING to STOPPED, except the connecting animation is played instead
            // of the stop press.
            fAlpha = 0f
            fTransMatrix.setScale(1f, 1f)
            connecting2StopAnim.cancel()
            stoppingHaloAnim2.cancel()
            pressed2ConnectingAnim.start()
        } else if (current == STATE_START && previous == STATE_STOPING) {
            connecting2StopAnim.cancel()
            pressed2ConnectingAnim2.cancel()
            stoppingHaloAnim2.cancel()
            textStr =
                this.getContext().getText(R.string.start_view_button_start)
            textAlpha = 1f
            // 0xff000000 is opaque black, the same value as Color.BLACK used in the other resets.
            setRingColors(0xff000000.toInt(), 0xff000000.toInt(), 0xff000000.toInt(), 0xff000000.toInt())
            setHaloColors(Color.WHITE, Color.WHITE, Color.WHITE)
            textColor = Color.WHITE
            // divert animation
            startingHaloAnim2.start()
        } else if (current == STATE_CONNECTING && previous == STATE_START) {
            // Unlike PRESSED to CONNECTING, this branch makes no listener call. Its runnable
            // follows 50 ms later.
            gradientAnim.cancel()
            halo1Anim.cancel()
            halo2Anim.cancel()
            startingHaloAnim2.cancel()
            aAlpha = 0f
            oAlpha = 0f
            stoppingHaloAnim2.cancel()
            pressed2StartAnim2.cancel()
            postDelayed(StartViewRunnable(5, this), 50)
        }
        // Written last, so any code called synchronously from the branch above still sees the old
        // state.
        state = current
    }

    //endregion

    fun cancelPress() {
        // 3 and 4 are STATE_CONNECTING and STATE_STOPING. The constants are numbered out of flow
        // order: START 0, PRESSED 1, STOPPED 2, CONNECTING 3, STOPING 4, STOPPED_ 5.
        if (state == 3 || state == 4) {
            transitionState(STATE_START)
        }
    }

    /**
     * Recolors the ring, an oval with a top-to-bottom linear gradient whose four colors are spread
     * evenly. The drawable is created on the first call and reused afterwards. The call is safe
     * off the UI thread only as far as postInvalidate goes.
     */
    fun setRingColors(ringStartColor: Int, ringEndColor: Int, ringIncompleteColor: Int, ringProgressColor: Int) {
        val c1 = ringStartColor; val c2 = ringEndColor; val c3 = ringIncompleteColor; val c4 = ringProgressColor
        // The first call sizes the oval from btn_circle_size and hands wColors to the gradient.
        if (wGradient == null) {
            wGradient = GradientDrawable()
            val size = context!!.resources.getDimension(R.dimen.btn_circle_size)

            wGradient?.setShape(GradientDrawable.OVAL)
            wGradient?.setSize(size.toInt(), size.toInt())
            wGradient?.orientation = GradientDrawable.Orientation.TOP_BOTTOM

            wColors = intArrayOf(c1, c2, c3, c4)
            wGradient?.colors = wColors
            wDrawable = wGradient
        } else {
            // Later calls overwrite the four entries in place.
            wColors?.set(0, c1)
            wColors?.set(1, c2)
            wColors?.set(2, c3)
            wColors?.set(3, c4)

            // mutate() keeps this drawable's state from being shared. Passing the array back to
            // the colors setter makes the drawable rebuild its gradient from the new values.
            wGradient?.mutate()
            wGradient?.colors = wColors
            wDrawable = wGradient

        }
        // Bounds follow the size set above, for example 0,0 to 240,240 for a 240 px dimension.
        wDrawable?.setBounds(0, 0, wDrawable?.intrinsicWidth ?: 0, wDrawable?.intrinsicHeight ?: 0)
        this.postInvalidate()
    }

    /**
     * Recolors the halo, a radial gradient that runs from the center outward through three colors.
     * It creates the drawable on the first call and reuses it afterwards.
     */
    fun setHaloColors(pressedColor: Int, connectingRingColor: Int, highlightRingColor: Int) {
        val f1 = pressedColor; val f2 = connectingRingColor; val f3 = highlightRingColor
        if (fGradient == null) {
            fGradient = GradientDrawable()
            val size = context!!.resources.getDimension(R.dimen.btn_cf_size)

            fGradient?.setShape(GradientDrawable.OVAL)
            fGradient?.setSize(size.toInt(), size.toInt())
            fGradient?.setGradientType(GradientDrawable.RADIAL_GRADIENT)

            // The radius is half the oval size, so the gradient reaches the edge: for example, 200
            // px gives a radius of 100.
            fGradient?.gradientRadius = size / 2
            fColors = intArrayOf(
                f1, f2, f3)
            fGradient?.colors = fColors
            fDrawable = fGradient
        } else {
            fColors?.set(0, f1)
            fColors?.set(1, f2)
            fColors?.set(2, f3)
            fGradient?.mutate()
            fGradient?.colors = fColors
            fDrawable = fGradient
        }
        fDrawable?.setBounds(0, 0, fDrawable?.intrinsicWidth ?: 0, fDrawable?.intrinsicHeight ?: 0)
        this.postInvalidate()
    }

    /**
     * Returns true when less than 200 ms have passed since the last ACTION_DOWN, for example when
     * the release comes 150 ms after the press.
     */
    private fun judgeLongPressTime(): Boolean {
        return System.currentTimeMillis() - lastTouchTime < 200
    }

    /**
     * A press changes the look on down; on up, a quick, short release becomes a tap, while
     * anything else reverts the look. Returning false on a down in PRESSED, CONNECTING or STOPPED
     * means the view receives no further events of that gesture. Every other handled event is
     * passed to super, and the method returns true.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val actionMasked = event?.actionMasked
        when {
            actionMasked != MotionEvent.ACTION_DOWN ->
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    moveX = event!!.x
                    moveY = event.y

                    java.lang.Math.sqrt(((downY - moveY) * (downY - moveY) + (downX - moveX) * (downX - moveX)).toDouble())

                } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    moveX = event!!.x
                    moveY = event.y
                    // Worked example: a down at (100,100) and an up at (103,104) give a distance
                    // of sqrt(9+16) = 5.
                    val delta = java.lang.Math.sqrt(((downY - moveY) * (downY - moveY) + (downX - moveX) * (downX - moveX)).toDouble()).toFloat()
                    when {
                        // Only the two pressed looks react to a release. In any other state the
                        // tap flag is just cleared.
                        state == STATE_PRESSED || state == STATE_STOPPED ->
                            when {
                                delta <= touchSlop -> when {
                                    // ACTION_CANCEL is handled like ACTION_UP, so a quick cancel
                                    // within the slop also counts as a tap.
                                    judgeLongPressTime() ->  {
                                        tapped = true

                                        if (state == STATE_PRESSED) {
                                            // A tap moves PRESSED to CONNECTING, which notifies
                                            // the listener, and moves STOPPED to STOPPED_.
                                            transitionState(STATE_CONNECTING)
                                        } else if (state == STATE_STOPPED) {
                                            transitionState(STATE_STOPPED_)
                                        }

                                    }
                                    else -> {
                                        // A press held for 200 ms or longer reverts the look:
                                        // PRESSED goes back to START, and STOPPED goes back to
                                        // STOPING.
                                        tapped = false
                                        if (state == STATE_PRESSED) {
                                            transitionState(STATE_START)
                                        } else if (state == STATE_STOPPED) {
                                            transitionState(STATE_STOPING)
                                        }
                                    }
                                }
                                else -> {
                                    // Moving beyond the slop reverts the look in the same way,
                                    // however quick the release was.
                                    tapped = false
                                    if (state == STATE_PRESSED) {
                                         transitionState(STATE_START)
                                    } else if (state == STATE_STOPPED) {
                                        transitionState(STATE_STOPING)
                                    }
                                }
                            }
                        else -> tapped = false
                    }
                }
            else -> {
                // The time and position recorded here are what the release is later measured
                // against.
                lastTouchTime = System.currentTimeMillis()
                downX = event!!.x
                downY = event.y
                // Idle goes to PRESSED, and both stop looks go to STOPPED.
                when (state) {
                    STATE_START -> transitionState(STATE_PRESSED)
                    STATE_STOPING, STATE_STOPPED_ -> transitionState(STATE_STOPPED)
                    else -> return false
                }
            }
        }
        super.dispatchTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This local state is the layer save count returned by saveLayer, not the button state. It
        // is restored at the end of the method.
        val state = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        this.paintTime = System.currentTimeMillis()
        // Opens a new one-second window on the first frame after a reset, and paintFrame counts
        // the frames drawn in it.
        if (this.fps == -1L) {
            this.fps = System.currentTimeMillis()
            paintFrame = 0
        }
        paintFrame++

        if (canvas != null) {
            // Layers are drawn back to front: halo, outer ripple, inner ripple, ring, label,
            // rotating icon, static icon.
            fDrawable?.run {

                fTransMatrix.getValues(matrixArr)
                // Halo opacity comes from haloAlpha, for example 0.5 becomes 127.
                fDrawable?.alpha = (fAlpha * 0xFF).toInt()

                val sx = matrixArr[Matrix.MSCALE_X]
                val sy = matrixArr[Matrix.MSCALE_Y]

                val pX = (width / 2).toFloat()
                val pY = (height / 2).toFloat()
                val mark = canvas.save()
                canvas.scale(sx, sy, pX, pY)
                try {
                    // Centers the drawable in the view. The half size uses integer division, so
                    // for a 300 px view and a 201 px drawable the offset is 150 - 100 = 50.
                    val x = ((canvas.width / 2f) - (intrinsicWidth / 2))
                    val y = ((canvas.height / 2f) - (intrinsicHeight / 2))

                    val drawableMark = canvas.save()
                    canvas.translate(x, y)
                    try {
                        fDrawable?.draw(canvas)
                    } finally {
                        canvas.restoreToCount(drawableMark)
                    }
                } finally {
                    canvas.restoreToCount(mark)
                }
            }

            outerDrawable?.run {
                oTransMatrix.getValues(matrixArr)

                val sx1 = matrixArr[Matrix.MSCALE_X]
                val sy1 = matrixArr[Matrix.MSCALE_Y]
                val pX1 = (width / 2).toFloat()
                val pY1 = (height / 2).toFloat()
                val savePoint1 = canvas.save()
                canvas.scale(sx1, sy1, pX1, pY1)

                // The outer ripple is centered the same way as the halo, using the view size.
                val x1 = ((width / 2f) - (intrinsicWidth / 2))
                val y1 = ((height / 2f) - (intrinsicHeight / 2))
                val drawOuterSave = canvas.save()
                canvas.translate(x1, y1)
                try {
                    outerDrawable?.setAlpha((oAlpha * 0xFF).toInt())
                    outerDrawable?.draw(canvas)
                } finally {
                    canvas.restoreToCount(drawOuterSave)
                }

                canvas.restoreToCount(savePoint1)
            }
            innerDrawable?.run {
                aTransMatrix.getValues(matrixArr)

                val sx2 = matrixArr[Matrix.MSCALE_X]
                val sy2 = matrixArr[Matrix.MSCALE_Y]

                val pX2 = (width / 2).toFloat()
                val pY2 = (height / 2).toFloat()

                val savePoint2 = canvas.save()
                canvas.scale(sx2, sy2, pX2, pY2)
                try {
                    // The inner ripple is centered by its bounds instead of its intrinsic size.
                    // init set the bounds to the intrinsic size, so the two agree unless a
                    // listener changes the bounds.
                    val x2 = ((canvas.width / 2f) - (bounds.width() / 2))
                    val y2 = ((canvas.height / 2f) - (bounds.height() / 2))
                    val drawableMark2 = canvas.save()
                    canvas.translate(x2, y2)
                    try {
                        innerDrawable?.setAlpha((aAlpha * 0xFF).toInt())
                        innerDrawable?.draw(canvas)
                    } finally {
                        canvas.restoreToCount(drawableMark2)
                    }
                } finally {
                    canvas.restoreToCount(savePoint2)
                }
            }

            // The ring gets no alpha here. Only its scale animates in this method.
            wDrawable?.run {
                wTransMatrix.getValues(matrixArr)

                val sx3 = matrixArr[Matrix.MSCALE_X]
                val sy3 = matrixArr[Matrix.MSCALE_Y]

                val pX = (width / 2).toFloat()
                val pY = (height / 2).toFloat()

                val savePoint3 = canvas.save()
                canvas.scale(sx3, sy3, pX, pY)
                try {
                    val x = ((canvas.width / 2f) - (intrinsicWidth / 2))
                    val y = ((canvas.height / 2f) - (intrinsicHeight / 2))

                    val drawableMark = canvas.save()

                    canvas.translate(x, y)
                    try {
                        wDrawable?.draw(canvas)
                    } finally {
                        canvas.restoreToCount(drawableMark)
                    }
                } finally {
                    canvas.restoreToCount(savePoint3)
                }
            }

            // The text bounds are measured with the current size and typeface before centering.
            textPaint.getTextBounds(
                textStr.toString(), 0, textStr.length, textRect
            )

            // transform text
            textTransMatrix.getValues(matrixArr)

            val sx5 = matrixArr[Matrix.MSCALE_X]
            val sy5 = matrixArr[Matrix.MSCALE_Y]

            val centerX = (getWidth() / 2).toFloat()
            val centerY = (getHeight() / 2).toFloat()

            val savePoint5 = canvas.save()
            canvas.scale(sx5, sy5, centerX, centerY)
            try {
                // Worked example: in a 300x300 canvas with 80x20 text bounds, the baseline origin
                // is (150-40, 150+10) = (110, 160), so the text sits roughly centered vertically.
                val textX = ((canvas.width / 2f) - (textRect.width() / 2))
                val textY = ((canvas.height / 2f) + (textRect.height() / 2))

                val savePoint3 = canvas.save()
                canvas.translate(textX, textY)
                try {
                    // The alpha must be set after the color, because setting the color also
                    // replaces the paint's alpha.
                    textPaint.color = textColor
                    textPaint.alpha = (textAlpha * 0xff).toInt()
                    canvas.drawText(
                        textStr.toString(), 0f, 0f, textPaint
                    )
                } finally {
                    canvas.restoreToCount(savePoint3)
                }
            } finally {
                canvas.restoreToCount(savePoint5)
            }

            // -1 marks the offsets as not yet computed. They are derived from the rotating icon's
            // size and then reused for both icons.
            if (px == -1f) {
                px = ((getWidth() / 2f) - (rotatingIcon!!.intrinsicWidth / 2f))
            }
            if (py == -1f) {
                py = ((getHeight() / 2f) - (rotatingIcon!!.intrinsicHeight / 2f))
            }
            rotatingIcon?.run {

                cTransMatrix.getValues(matrixArr)
                rotatingIcon?.alpha = (rotationIcon1Alpha * 0xff).toInt()

                val pivotX = width / 2f
                val pivotY = height / 2f
                val rotationXY = canvas.save()
                // The icon is rotated about the view center, scaled by cTransMatrix, and then
                // placed at the shared offset.
                canvas.rotate(rotation, pivotX, pivotY)
                try {
                    val scaleXY = canvas.save()
                    canvas.scale(
                        matrixArr[Matrix.MSCALE_X],
                        matrixArr[Matrix.MSCALE_Y],
                        canvas.width / 2f,
                        canvas.height / 2f
                    )
                    try {
                        val translateXY = canvas.save()
                        canvas.translate(px, py)
                        try {
                            rotatingIcon?.draw(canvas)
                        } finally {
                            canvas.restoreToCount(translateXY)
                        }
                    } finally {
                        canvas.restoreToCount(scaleXY)
                    }
                } finally {
                    canvas.restoreToCount(rotationXY)
                }
            }
            // The static icon is drawn at the same offset with neither rotation nor scale, and
            // with its own opacity.
            staticIcon?.run {
                staticIcon?.setAlpha((rotationIcon2Alpha * 0xff).toInt())
                val pX = width / 2f
                val pY = height / 2f
                val rotationSave = canvas.save()
                canvas.rotate(0f, pX, pY)
                try {
                    val rotation2Save = canvas.save()
                    canvas.translate(px, py)
                    try {
                        staticIcon?.draw(canvas)
                    } finally {
                        canvas.restoreToCount(rotation2Save)
                    }
                } finally {
                    canvas.restoreToCount(rotationSave)
                }
            }
        }
        // paintTime becomes this frame's draw duration in ms.
        paintTime = System.currentTimeMillis() - paintTime
        // Worked example: if a window opens at 10000 ms, the first frame after 11000 ms resets
        // fps, and the next frame starts counting again from 1.
        if (System.currentTimeMillis() - fps > 1000) {
            fps = -1
        }
        if (canvas != null) {
            // Restores past every save made above, including the layer opened at the start.
            canvas.restoreToCount(state!!)
        }
    }

    /**
     * 状态改变event
     * @param connected
     */
    fun onConnectedChanged(connected: Boolean) {
        // When connected: idle goes straight to the stop look, and CONNECTING posts the stop
        // animations to the ServerPrefs handler. Other states are ignored.
        if (connected) {
            when (state) {
                STATE_START ->
                    transitionState(STATE_STOPING)
                STATE_CONNECTING ->
                    ServerPrefs.instance.handler.post(
                        object : Runnable {
                            override fun run() {
                                textAnim2.start()
                                connecting2StopAnim.start()
                            }
                        })
            }
        } else {
            // When disconnected, only CONNECTING falls back to idle.
            if (state == STATE_CONNECTING) {
                transitionState(STATE_START)
            }
        }
    }

    /**
     * 状态改变event
     * @param connecting
     */
    fun onConnectingChanged(connecting: Boolean) {
        // Requests CONNECTING from whatever state the view is in. Coming from PRESSED, the branch
        // itself also calls onConnectClick, so onConnectClick runs twice. From CONNECTING, no
        // animation changes, but both listener calls still happen.
        if (connecting) {
            transitionState(STATE_CONNECTING)

            // A null listener skips both calls.
            if (listener != null) {
                (listener as Checkable).onConnectClick()
            }
            if (listener != null) {
                (listener as Checkable).onConnectStart()
            }
        }
    }

    /**
     * Acts only from START or STOPING, running the START to CONNECTING or the STOPING to
     * CONNECTING branch respectively.
     */
    fun beginConnecting() {
        if (state == STATE_START) {
                transitionState(STATE_CONNECTING)
        } else if (state == STATE_STOPING) {
            transitionState(STATE_CONNECTING)

        }
    }

    /**
     * Acts only in the two stop looks. Success returns to idle. Failure stores STOPING without
     * running any branch, since neither STOPPED_ to STOPING nor STOPING to STOPING has one.
     */
    fun onConnectResult(success: Boolean) {
        if (state == STATE_STOPPED_ || state == STATE_STOPING) {
            if (success) {
                if (state == STATE_STOPPED_) {
                    transitionState(STATE_START)
                } else if (state == STATE_STOPING) {
                    transitionState(STATE_START)
                    // Posted, so onStopped runs after the idle reset has already been stored.
                    post { if (listener != null) (listener as Checkable).onStopped() }

                }
            } else {
                transitionState(STATE_STOPING)
            }
        }
    }

    /**
     * Same effect as assigning the listener field directly.
     */
    fun setListener(listener: StartListener) {
        this.listener = listener
    }

    /**
     * Declares no members. The listener is always cast to HomeFragment.Checkable before use.
     */
    interface StartListener


    companion object {
        /** Static forms the Java animator listeners call. */
        @JvmStatic
        fun initColorIfAbsent(view: StartView2, colors: Array<Int?>, index: Int, color: Int) =
            view.initColorIfAbsent(colors, index, color)

        @JvmStatic
        @JvmName("transitionState\$default")
        fun transitionStateDefault(view: StartView2, current: Int, previous: Int, mask: Int) {
            // Exposed to Java as transitionState$default. When mask has the bit with value 2 set,
            // previous is ignored and the stored state is used: mask 2 behaves as
            // transitionState(current), while mask 0 uses the given previous.
            if (mask and 2 != 0) view.transitionState(current) else view.transitionState(current, previous)
        }

        /**
         * Static getters that give Java listeners access to animators, one of which is private.
         */
        @JvmStatic fun getTextAnim(view: StartView2): ValueAnimator = view.textAnim
        @JvmStatic fun getStartingHaloAnim2(view: StartView2): ValueAnimator = view.startingHaloAnim2
        @JvmStatic fun getStoppingHaloAnim2(view: StartView2): ValueAnimator = view.stoppingHaloAnim2
        @JvmStatic fun getPressed2ConnectingAnim(view: StartView2): ValueAnimator = view.pressed2ConnectingAnim
        @JvmStatic fun getPressed2ConnectingAnim2(view: StartView2): ValueAnimator = view.pressed2ConnectingAnim2
        @JvmStatic fun getConnecting2StopAnim(view: StartView2): ValueAnimator = view.connecting2StopAnim

        /**
         * 按钮 setState  start 点击在开启的状态
         */
        const val STATE_START = 0x00

        /**
         * 按下的状态 pressed
         */
        const val STATE_PRESSED = 0x01

        /**
         * 正在连接的状态 connecting
         */
        const val STATE_CONNECTING = 0x03

        /**
         * 中间灰色转白色的过程 stoping
         */
        const val STATE_STOPING = 0x04

        /**
         * 中间是白色的 stop 终点状态1, 也是按下的状态
         */
        const val STATE_STOPPED = 0x02

        /**
         * 中间是白色的 stop 终点状态2 ，松开的状态
         */
        const val STATE_STOPPED_ = 0x05

        /**
         * Equal to STATE_START.
         */
        @JvmField
        val DEFAULT_STATE = 0
    }
}
