package com.pelmebex.voaenglish.start

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start command (README): runs the app under Robolectric, its host here.
 * Arguments: [activity class] [key=value extras...] [steps...]; steps are tap:<id>, type:<id>=<text>, key:<id>, notification:<id>, start:<activity class> [key=value...], back, icon, wait:<ms>.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty(StartSession.ARGS, args.joinToString("\u0001"))
        val result = JUnitCore.runClasses(StartSession::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
