/*
 * Detects when the app goes to the background by counting started activities, and calls onBackApp
 * when an activity starts again after more than duration milliseconds away. When onActivityStopped
 * brings startCount to zero, it sets the background flag and records the time. The next
 * onActivityStarted then compares the elapsed time with duration and clears the flag. createCount
 * is counted separately, so that when every activity is destroyed the flag is reset and the next
 * launch does not fire the callback.
 */
package com.brivaza.base.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.brivaza.base.utils.log

class ActivityLifecycleManager(var duration: Long,val onBackApp:(act:Activity)->Unit) : Application.ActivityLifecycleCallbacks {

    var createCount = 0

    var startCount = 0

    var isRunInBackground = false

    private var backgroundRecorder : Long = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        log("onActivityCreated")
        createCount++

    }

    override fun onActivityStarted(activity: Activity) {
        log("onActivityStarted")
        startCount++
        if (isRunInBackground){
            back2App(activity)
            isRunInBackground = false
        }
    }

    override fun onActivityStopped(activity: Activity) {
        log("onActivityStopped")
        startCount--
        if ( startCount<=0){
            // Clamped so that extra stop callbacks cannot push the count below zero and break the
            // next zero check.
            startCount = 0
            leaveApp(activity)
        }

    }

    private fun back2App(act:Activity) {
        log("back2App")
        // The check is strictly greater. With duration 30000 and a leave time of 0, a return at
        // 45000 fires onBackApp, but a return at exactly 30000 does not.
        if (System.currentTimeMillis() - backgroundRecorder> duration){
            onBackApp(act)
        }
    }

    private fun leaveApp(activity: Activity) {
        log("leaveApp")
        isRunInBackground = true
        backgroundRecorder = System.currentTimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        log("onActivityResumed")

    }

    override fun onActivityPaused(activity: Activity) {
        log("onActivityPaused")

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        log("onActivitySaveInstanceState")

    }

    override fun onActivityDestroyed(activity: Activity) {
        createCount--
        log("onActivityDestroyed")
        if (createCount<=0){
            createCount = 0
            isRunInBackground = false
            log("all destoryed")
        }
    }


}
