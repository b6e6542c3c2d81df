/*
 * Shows a dialog-style card holding a feed ad and two buttons: one dismisses the card and the
 * other confirms an exit. onCreate sets the layout, then initView binds the views and listeners,
 * then initData starts the ad load into the card's ad container. The card width and the ad size
 * both come from the shared dialogWidth.
 */
package com.brivaza.puzzle.ui.activities

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.brivaza.adbase.feed.FeedDisplay
import com.brivaza.adbase.feed.FeedReq
import com.brivaza.adbase.feed.FeedVm
import com.brivaza.base.JaBaseApp
import com.brivaza.base.utils.UIUtils
import com.brivaza.base.utils.getDp
import com.brivaza.puzzle.R

class DetainmentActivity : AppCompatActivity() {


    private lateinit var llActivityDetainmentRoot: LinearLayout
    private lateinit var mCardActivityDetainment: CardView
    private lateinit var tvActivityDetainmentCancel: TextView
    private lateinit var tvActivityDetainmentCertain: TextView

    val feedVm: FeedVm by viewModels()
    private lateinit var adContainer: FrameLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced on every API level except 26 (Android 8.0), where the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(getRootView())
        initView()
        initData()
    }

    fun initView() {
        adContainer = findViewById(R.id.frame_activity_detainment_ad)
        tvActivityDetainmentCancel= findViewById(R.id.tv_activity_detainment_cancel)
        tvActivityDetainmentCertain = findViewById(R.id.tv_activity_detainment_certain)
        llActivityDetainmentRoot = findViewById(R.id.ll_activity_detainment_root)
        mCardActivityDetainment = findViewById(R.id.card_activity_detainment)

        // Posted so it runs once the card is attached and has layout params; the width becomes 90%
        // of the screen width, e.g. a 1080 px screen gives 972 px, and the height wraps the
        // content.
        mCardActivityDetainment.post(Runnable {
            val layoutParams = mCardActivityDetainment.layoutParams
            layoutParams.width = dialogWidth.toInt()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mCardActivityDetainment.layoutParams = layoutParams
        })

        // Finishes without calling setResult, so the caller gets RESULT_CANCELED.
        tvActivityDetainmentCancel.setOnClickListener {
            finish()
        }

        tvActivityDetainmentCertain.setOnClickListener {
            // Reuses the launching intent as the result data, carrying "exit" = 1 alongside
            // RESULT_OK.
            intent.putExtra("exit", 1)
            setResult(RESULT_OK, intent)
            finish()
        }

        // A tap outside the window finishes the activity the same way Cancel does, with no result
        // set.
        setFinishOnTouchOutside(true)
    }

    fun initData() {
        loadAD()
    }


    private fun loadAD() {
        // The ad width is dialogWidth minus getDp(20), and the height is 0.66 of that width; if
        // getDp(20) returned 60 on a 1080 px screen, the ad would be 912 by about 602.
        val adList = feedVm.load(
            this, FeedReq(
                "YOUR_DETAINMENT_FEED_AD_ID",
                dialogWidth - getDp(20),
                (dialogWidth - getDp(20)) * 0.66f
            )
        )

        adList.display(
            this,
            display = FeedDisplay(
                this,
                adContainer,
            )
        )
    }


    fun getRootView(): Int {
        return R.layout.activity_detainment
    }

    companion object{
        const val REQUEST_CODE = 120
        private const val TAG = "DetainmentActivity"
        /**
         * Evaluated once, when the companion object is first initialized, from the app context's
         * screen width, and never recomputed afterwards.
         */
        private val dialogWidth = UIUtils.getScreenWidth(JaBaseApp.getContext()) * 0.9f
    }
}
