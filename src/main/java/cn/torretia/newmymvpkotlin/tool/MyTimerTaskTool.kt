package cn.torretia.newmymvpkotlin.tool

import java.util.TimerTask

/**
 * TimerTask running block on the timer's thread.
 */
class MyTimerTaskTool(private val block: () -> Unit) : TimerTask() {
    override fun run() {
        block()
    }
}
