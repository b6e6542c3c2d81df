/*
 * Tracks net created and started activities through lifecycle callbacks to detect when the app
 * leaves and returns to the foreground. When the started count falls to zero, leaveApp flags the
 * app as backgrounded and records the time. The next onActivityStarted passes the activity to
 * back2App, which opens SplashActivity if more than a minute has passed, unless the returning
 * activity is the splash itself.
 */
package com.brivaza.qrcode.ad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.brivaza.puzzle.ui.activities.SplashActivity

class ActivityLifecycleManager : Application.ActivityLifecycleCallbacks{
    /**
     * Net count of created activities; reaching zero clears the background flag.
     */
    var createCount = 0
    /**
     * Net count of started activities; zero means nothing is visible.
     */
    var startCount = 0
    var isRunInBackground = false
    /**
     * Time in milliseconds when the app last went to the background, read by back2App.
     */
    var backgroudRecoder = 0L

    fun log(content:String){
        Log.d(this.javaClass.simpleName,content)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        log("onActivityCreated")
        createCount++
    }

    override fun onActivityStarted(activity: Activity) {
        log("onActivityStarted")
        startCount++

        if(isRunInBackground){
            back2App(activity)
            // Cleared whether or not the splash was launched, so one return is handled only once.
            isRunInBackground = false
        }
    }


    override fun onActivityResumed(activity: Activity) {
        log("onActivityResumed")
    }

    override fun onActivityPaused(activity: Activity) {
        log("onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        log("onActivityStopped")
        startCount--
        if(startCount<=0){
            // Clamping keeps a stop without a matching start from driving the count negative.
            startCount = 0
            leaveApp(activity)
        }

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        log("onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        createCount--
        log("onActivityDestroyed")
        if(createCount<=0){
            createCount = 0
            // With every activity destroyed, a later fresh launch is not treated as a return from
            // the background.
            isRunInBackground = false
            log("all destoryed")
        }

    }

    /**
     * onActivityStarted被调用的时候调用
     */
    private fun back2App(activity: Activity) {
        log("back2App")
        if(activity is SplashActivity) {
            log("repeat splash")
            return
        }

        // 1 * 60 * 1000 = 60000 ms, e.g. 90 s away launches the splash, while 30 s away does
        // nothing.
        if (System.currentTimeMillis() - backgroudRecoder > 1 * 60 * 1000) {
            //如果在后台停留了大于1分钟，启动开屏页面
            var intent = Intent(activity, SplashActivity::class.java).apply {
                putExtra("key_start_main",false)
            }
            activity.startActivity(intent)

        }
    }

    /**
     * onActivityStopped被调用的时候调用
     */
    private fun leaveApp(activity: Activity) {
        log("leaveApp")
        isRunInBackground = true
        backgroudRecoder = System.currentTimeMillis()
    }
}
