package com.pelmebex.voaenglish.start

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.AudioTrack
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.pelmebex.voaenglish.server.LocalServer
import linc.com.pcmdecoder.PCMDecoder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The host's part of the start command: starts activities as the app asks, does the user's steps, prints each screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StartSession.HostServices::class, StartSession.HostTask::class, StartSession.HostMicrophone::class, StartSession.HostSpeaker::class])
class StartSession {
    companion object {
        const val ARGS = "start.args"
        private val STEP = Regex("^(tap|type|key|wait|notification|start):")
    }

    private val stack = ArrayList<ActivityController<out Activity>>()
    /** The screen in front, resumed; the screens below it are stopped, as Android keeps them. */
    private var resumed: ActivityController<out Activity>? = null
    private var shot = 0
    private var toasts = 0
    private var answered: ShadowActivity.PermissionsRequest? = null

    @Test
    fun run() {
        LocalServer.start()
        val args = System.getProperty(ARGS).orEmpty().split("\u0001").filter { it.isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        // This machine's network is unmetered, as Wi-Fi is to the app (Robolectric's default is mobile data).
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The microphone hears silence, in real time (16 kHz), as AudioRecord reads it.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(a: ShortArray, off: Int, n: Int, blocking: Boolean) = n.also { a.fill(0, off, off + n); Thread.sleep(n / 16L) }
        })
        val isStep = { a: String -> a == "back" || a == "icon" || STEP.containsMatchIn(a) }
        // key=value pairs go with the start before them: the first activity's, or a start: step's.
        val withExtras = { intent: Intent, at: Int -> intent.apply { args.drop(at).takeWhile { !isStep(it) }.filter { it.contains('=') }
            .forEach { putExtra(it.substringBefore('='), it.substringAfter('=').replace("{server}/", LocalServer.baseUrl())) } } }
        val named = args.firstOrNull { !isStep(it) && !it.contains('=') }
        val icon = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launch(withExtras(if (named != null) Intent().setClassName(app, named) else Intent(icon), 0))
        show("start")
        for ((at, step) in args.withIndex()) {
            if (!isStep(step)) continue
            when {
                step.startsWith("start:") -> launch(withExtras(Intent().setClassName(app, step.removePrefix("start:")), at + 1))
                step == "back" -> dialog()?.onBackPressed() ?: top()?.onBackPressed()
                step == "icon" -> launch(icon)
                step.startsWith("wait:") -> settle(step.removePrefix("wait:").toLong())
                step.startsWith("tap:") -> tap(find(step.removePrefix("tap:")))
                step.startsWith("notification:") -> notification()?.let { n ->
                    val shade = (n.bigContentView ?: n.contentView).apply(app, FrameLayout(app))
                    println("  [notification] " + ArrayList<String>().also { collect(shade, it) }.joinToString(" | "))
                    val id = app.resources.getIdentifier(step.substringAfter(':'), "id", app.packageName)
                    // Without an id the notification itself is tapped.
                    if (id == 0) n.contentIntent.send() else shown(shade) { it.id == id }?.performClick()
                }
                step.startsWith("type:") -> (find(step.substringAfter(':').substringBefore('=')) as? TextView)
                    ?.setText(step.substringAfter('='))
                // The keyboard's action key (search, done) in that text field.
                step.startsWith("key:") -> (find(step.removePrefix("key:")) as? TextView)
                    ?.let { it.onEditorAction(it.imeOptions and EditorInfo.IME_MASK_ACTION) }
            }
            show(step)
        }
    }

    /** A view that takes touches itself (the article's words) gets a finger's touch at its centre, others the click of the clickable view around them. */
    private fun tap(view: View?) {
        val touch = { action: Int -> MotionEvent.obtain(0, 0, action, view!!.width / 2f, view.height / 2f, 0) }
        if (view != null && !view.isShown) return println("(${view.resources.getResourceEntryName(view.id)} is not shown: no finger reaches it)")
        if (view != null && !view.isClickable && view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN))) view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        // A disabled view takes no tap.
        else generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.takeIf { it.isEnabled }?.performClick()
    }

    /** The newest foreground notification of the app's services, as the shade shows it. */
    private fun notification(): Notification? = HostServices.running.values.mapNotNull { shadowOf(it).lastForegroundNotification }.lastOrNull()

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The screen it covers is paused, and stopped once the new one shows.
        val covered = resumed?.pause()
        resumed = Robolectric.buildActivity(cls, intent).setup().visible().also { stack += it }
        covered?.stop()
    }

    /** Lets time pass (network answers arrive on other threads), starts what the app started, drops finished screens. */
    private fun settle(ms: Long = 500) {
        var left = ms
        while (left > 0) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
            val app = shadowOf(RuntimeEnvironment.getApplication())
            while (true) {
                val next = app.nextStartedActivity ?: break
                // An intent by action goes to the activity whose filter matches it, as the system resolves it.
                next.component = next.component ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(next, 0)
                    ?.activityInfo?.let { ComponentName(it.packageName, it.name) }
                if (next.component != null) launch(next) else println("(intent for another app: $next)")
            }
            // The system's permission dialog: the user allows.
            top()?.let { a -> shadowOf(a).lastRequestedPermission?.takeIf { it !== answered }?.let { r ->
                answered = r
                println("(the system asks for ${r.requestedPermissions.joinToString()}: allowed)")
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*r.requestedPermissions)
                a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, IntArray(r.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            } }
            val closer = stack.indexOfLast { Shadow.extract<HostTask>(it.get()).closesTask }
            for (i in 0 until closer) stack[i].get().finish()
            while (stack.size > 1 && stack.last().get().isFinishing) stack.removeAt(stack.size - 1).let {
                (if (it === resumed) it.pause().stop() else it).destroy()
            }
            // The screen that shows again is restarted and resumed (unless it is closing too).
            if (resumed !in stack) resumed = stack.lastOrNull()?.takeUnless { it.get().isFinishing }?.restart()?.resume()
        }
    }

    /** The showing dialog of the current screen (a stopped screen's dialog is not seen). */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === top() }

    private fun owner(c: Context): Context = if (c is ContextWrapper && c !is Activity) owner(c.baseContext) else c

    /** A view by its id name, else the shown text view with that text (tags and dialog buttons have no id). */
    private fun find(name: String): View? {
        val a = top() ?: return null
        val id = a.resources.getIdentifier(name, "id", a.packageName)
        val root = dialog()?.window?.decorView ?: a.window.decorView
        // Of several views with one id (list rows, panels), the first that shows.
        return (if (id != 0) shown(root) { it.id == id } ?: root.findViewById(id) ?: a.findViewById<View>(id)
            else shown(root) { it is TextView && it.text.toString() == name })
            ?: null.also { println("no view with id or text $name") }
    }

    private fun shown(v: View, match: (View) -> Boolean): View? = when {
        v.visibility != View.VISIBLE -> null
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shown(v.getChildAt(it), match) }
        else -> null
    }

    private fun show(step: String) {
        settle()
        val a = top() ?: return println("no activity")
        println("== after $step: ${a.javaClass.name}" + when {
            a.isFinishing -> " (finished: the app is closed)"
            shadowOf(a).isTaskMovedToBack -> " (moved to the background)"
            else -> "" })
        val texts = ArrayList<String>()
        collect(a.window.decorView, texts)
        dialog()?.window?.decorView?.let { texts += "[dialog]"; collect(it, texts) }
        if (ShadowToast.shownToastCount() > toasts) texts += "[toast] " + ShadowToast.getTextOfLatestToast()
        toasts = ShadowToast.shownToastCount()
        texts.forEach { println("  $it") }
        val root = dialog()?.window?.decorView ?: a.window.decorView
        if (root.width > 0 && root.height > 0) {
            val b = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(b))
            val f = File("target/screens/%02d-%s.png".format(shot++, a.javaClass.simpleName))
            f.parentFile.mkdirs()
            f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (screen saved: $f)")
        }
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotBlank()) {
            val name = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            out += (if (v is EditText) "[edit] " else "") + v.text.toString().replace('\n', ' ') + (name?.let { "  #$it" } ?: "")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    /**
     * The system's part for the app's services: one instance each, created on the main thread on the first start or bind
     * (which may come from any thread), then given each start; a binding gets the service's binder there.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    class HostServices : ShadowContextImpl() {
        companion object {
            val running = HashMap<Class<*>, Service>()
            private val binders = HashMap<Class<*>, IBinder?>()
            private val bound = HashSet<ServiceConnection>()
            private var startId = 0

            private fun serviceClass(intent: Intent): Class<out Service>? = intent.component?.className
                ?.let { runCatching { Class.forName(it).asSubclass(Service::class.java) }.getOrNull() }

            /** Kept before onCreate runs: the ServiceController idles the main looper, which may bring the service's own start. */
            private fun onMain(cls: Class<out Service>, intent: Intent, then: (Service) -> Unit) = Handler(Looper.getMainLooper()).post {
                then(running[cls] ?: Robolectric.buildService(cls, intent).also { running[cls] = it.get() }.create().get())
            }
        }

        /** Also reached by startForegroundService. */
        @Implementation
        override fun startService(intent: Intent): ComponentName? {
            serviceClass(intent)?.let { onMain(it, intent) { s -> s.onStartCommand(intent, 0, ++startId) } }
            return super.startService(intent)
        }

        @Implementation
        override fun bindService(intent: Intent, connection: ServiceConnection, flags: Int): Boolean {
            val cls = serviceClass(intent) ?: return super.bindService(intent, connection, flags)
            onMain(cls, intent) { s ->
                // A connection already bound is not told again.
                if (bound.add(connection)) connection.onServiceConnected(intent.component, binders.getOrPut(cls) { s.onBind(intent) })
            }
            return true
        }

        @Implementation
        override fun unbindService(connection: ServiceConnection) {
            bound.remove(connection)
            super.unbindService(connection)
        }
    }

    /** The device's microphone: this machine's hears nothing, so a recording is that long a silence (16 kHz WAV, which the players here read). */
    @Implements(MediaRecorder::class)
    class HostMicrophone : ShadowMediaRecorder() {
        private var started = 0L

        @Implementation
        override fun start() {
            super.start()
            started = SystemClock.uptimeMillis()
        }

        @Implementation
        override fun stop() {
            super.stop()
            val pcm = File("$outputPath.pcm").apply { writeBytes(ByteArray(((SystemClock.uptimeMillis() - started) * 32).toInt())) }
            PCMDecoder.encodeToMp3(pcm.path, 1, 0, 16000, outputPath)
            pcm.delete()
        }
    }

    /** The device's speaker: a track plays what is written to it at its rate while it plays (Robolectric's counts a write played at once, so a clip ended as it loaded). */
    @Implements(AudioTrack::class)
    class HostSpeaker : ShadowAudioTrack() {
        @RealObject private lateinit var track: AudioTrack
        private var playedMs = 0L
        private var since = -1L

        private fun played() = playedMs + if (since < 0) 0 else SystemClock.uptimeMillis() - since

        @Implementation
        override fun play() {
            super.play()
            if (since < 0) since = SystemClock.uptimeMillis()
        }

        @Implementation
        protected fun native_pause() {
            playedMs = played()
            since = -1
        }

        @Implementation
        override fun flush() {
            super.flush()
            playedMs = 0
            if (since >= 0) since = SystemClock.uptimeMillis()
        }

        @Implementation
        override fun getPlaybackHeadPosition() = minOf(super.getPlaybackHeadPosition().toLong(), played() * track.sampleRate / 1000).toInt()
    }

    /** The task's part of finishAffinity: the screens below the one that calls it close too. */
    @Implements(Activity::class)
    class HostTask : ShadowActivity() {
        var closesTask = false

        @Implementation
        override fun finishAffinity() {
            closesTask = true
            super.finishAffinity()
        }
    }
}
