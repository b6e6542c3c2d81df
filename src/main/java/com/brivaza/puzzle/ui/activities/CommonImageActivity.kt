/*
 * Shows one image, whose path comes from the launching intent, in a zoomable LargeImageView, with
 * an info panel and buttons for sharing, the app market, feedback and a reward ad. initView binds
 * the views and sends every click to onClick. initData then reads the path and mode in loadImage,
 * queues the size and MediaStore lookup until the view has run its pending layout work, and
 * requests an ad. mPath is set once in loadImage and read afterwards by the info lookup, the size
 * reader and sharing, so initView must run before initData.
 */
package com.brivaza.puzzle.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivaza.adbase.chaping.ChaPingDisplay
import com.brivaza.adbase.chaping.ChaPingVM
import com.brivaza.adbase.reward.RewardDisplay
import com.brivaza.adbase.reward.RewardReq
import com.brivaza.adbase.reward.RewardVm
import com.brivaza.base.utils.BitmapUtils
import com.brivaza.jpeglib.load.LargeImageView
import com.brivaza.puzzle.R
import com.brivaza.puzzle.base.BaseActivity
import com.brivaza.puzzle.utils.LargeBitmapDecoderFactory
import com.brivaza.puzzle.utils.MarketUtils
import com.brivaza.puzzle.utils.ShareFileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The activity is its own click listener, so each clickable view is routed through the single
 * onClick switch.
 */
class CommonImageActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val TYPE_NORMAL = 0
        /**
         * In TYPE_LARGE mode the view gets a hook that snaps the image to the suggested minimum
         * scale; TYPE_NORMAL leaves the view's default scaling alone.
         */
        const val TYPE_LARGE = 1
    }

    /**
     * Comes from the "path" extra and is null when the extra is missing; the same string is used
     * as a file path or, on Android Q and later, parsed as a content URI.
     */
    private var mPath: String? = null
    private var type = 0
    private lateinit var mImgActivityCommonImage: LargeImageView
    private lateinit var mImgCommonImageReturn: ImageView
    private lateinit var mTvCommonImageShare: TextView
    private lateinit var mTvCommonImageSize: TextView
    private lateinit var mTvCommonImageDate: TextView
    private lateinit var mTvCommonImagePath: TextView
    private lateinit var mImgCommonImageFold: ImageView
    private lateinit var mTvCommonImageSizeTitle: TextView
    private lateinit var mTvCommonImageDateTitle: TextView
    private lateinit var mTvCommonImageLocalPath: TextView
    private lateinit var mRlCommonImageThumb: RelativeLayout
    private lateinit var mRlCommonImageSupport: RelativeLayout
    private lateinit var mRlCommonImageFeedback: RelativeLayout
    private lateinit var mConstraintCommonImageInfo: ConstraintLayout

    /**
     * Both view models are created lazily on first access and are scoped to this activity.
     */
    val chaPingVm:ChaPingVM by viewModels()

    val rewardVm:RewardVm by viewModels()

    /**
     * The fold icon has no listener of its own, so a tap anywhere on the info container toggles
     * the panel through fold().
     */
    override fun initView() {
        mImgActivityCommonImage = findViewById<LargeImageView>(R.id.img_activity_common_image)
        mImgCommonImageReturn = findViewById<ImageView>(R.id.img_common_image_return)
        mTvCommonImageShare = findViewById<TextView>(R.id.tv_common_image_share)
        mTvCommonImageSize = findViewById<TextView>(R.id.tv_common_image_size)
        mTvCommonImageDate = findViewById<TextView>(R.id.tv_common_image_date)
        mTvCommonImagePath = findViewById<TextView>(R.id.tv_common_image_path)
        mImgCommonImageFold = findViewById<ImageView>(R.id.img_common_image_fold)
        mTvCommonImageSizeTitle = findViewById<TextView>(R.id.tv_common_image_size_title)
        mTvCommonImageDateTitle = findViewById<TextView>(R.id.tv_common_image_date_title)
        mTvCommonImageLocalPath = findViewById<TextView>(R.id.tv_common_image_local_path)
        mRlCommonImageThumb = findViewById<RelativeLayout>(R.id.rl_common_image_thumb)
        mRlCommonImageFeedback = findViewById<RelativeLayout>(R.id.rl_common_image_feedback)
        mRlCommonImageSupport = findViewById<RelativeLayout>(R.id.rl_common_image_support)
        mConstraintCommonImageInfo = findViewById<ConstraintLayout>(R.id.constraint_common_image_info)
        mImgCommonImageReturn.setOnClickListener(this)
        mTvCommonImageShare.setOnClickListener(this)
        mConstraintCommonImageInfo.setOnClickListener(this)
        mRlCommonImageThumb.setOnClickListener(this)
        mRlCommonImageFeedback.setOnClickListener(this)
        mRlCommonImageSupport.setOnClickListener(this)
    }

    override fun getRootView(): Int {
        return R.layout.activity_common_image
    }

    /**
     * loadImage has to run first because it sets mPath, which both the posted block and sharing
     * read.
     */
    override fun initData() {
        loadImage()
        // post defers this work to a later pass of the main-thread queue, after the view's pending
        // layout. The size is shown as width*height, for example "1080*1920".
        mImgActivityCommonImage.post {
            loadImageInfo()
            val size = BitmapUtils.loadSize(mActivity, mPath)
            mTvCommonImageSize.text = "${size.width}*${size.height}"
        }
        loadAd()
    }

    private fun loadAd(){
        // The fixed string is an ad slot id passed straight to the view model, and the result is
        // shown through ChaPingDisplay tied to this activity.
        chaPingVm.load(this,"103568509")
            .display(this,
                ChaPingDisplay(this)
            )
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Range is suppressed because getColumnIndex can return -1. If no URI can be resolved, the
     * method returns early and the date and path views keep their layout text.
     */
    @SuppressLint("Range")
    private fun loadImageInfo() {
        //每个不同的URI代表不同的资源，如音频，图片等
        val uri =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Uri.parse(mPath)
        else queryUriforAudio(mPath, MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ?: return
        // Only four columns are requested, and only DATE_ADDED and DATA end up on screen.
        val cursor = this.contentResolver.query(uri, arrayOf(
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATA
        ), null, null, null)
        // 游标为null或者没有结果时直接返回
        cursor ?: return
        // If the query returns no rows, the cursor is closed and the method leaves the views
        // unchanged.
        if (!cursor.moveToFirst()) {
            cursor.close()
            return
        }
        // DATE_ADDED is read as a string and holds seconds, so it is converted to milliseconds
        // below. For example, 60 becomes 60000.
        val imgDate =  cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
        val imgWidth =  cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))
        val imgHeight =
              cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))
        val imgPath =  cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))

        mTvCommonImagePath.text =
            imgPath
        // The pattern is formatted in the device's default time zone and locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.format(Date(imgDate.toLong() * 1000))
        mTvCommonImageDate.text =
            date
        cursor.close()
    }

    /**
     * Finds a MediaStore row whose _data column equals the absolute file path and builds that
     * row's content URI from the integer in its first column. If the cursor is null or no row
     * matches, it logs and returns null.
     */
    fun queryUriforAudio(path: String?, databaseUri: Uri?): Uri? {
        val whereClause = "_data=?"
        val resolver = this.contentResolver
        val cursor = resolver.query(
            databaseUri!!, null,
            whereClause, arrayOf(File(path).absolutePath), null
        )
        var id = -1
        if (cursor == null) {
            Log.d("uritest", "queryUriforAudio: uri为空 1")
            return null
        }
        // On an empty result, moveToFirst leaves the cursor after the last row, so id stays -1 and
        // the method takes the null branch.
        cursor.moveToFirst()
        if (!cursor.isAfterLast) {
            id = cursor.getInt(0)
        }
        cursor.close()
        if (id == -1) {
            Log.d("uritest", "queryUriforAudio: uri为空 2")
            return null
        }
        // For example, an id of 42 gives the collection URI with "/42" appended.
        return Uri.withAppendedPath(databaseUri, id.toString())
    }

    /**
     * The !! throws if the activity has no intent. type falls back to TYPE_NORMAL when the extra
     * is absent.
     */
    private fun loadImage() {
        val intent: Intent? = intent
        mPath = intent!!.getStringExtra("path")
        type = intent.getIntExtra("type", TYPE_NORMAL)
        mImgActivityCommonImage.setEnabled(true)
        mImgActivityCommonImage.setVerticalScrollBarEnabled(false)
        mImgActivityCommonImage.setHorizontalScrollBarEnabled(false)
        // The view decodes the image through this factory built from the path, not from a bitmap
        // loaded here.
        mImgActivityCommonImage.setImage(
           LargeBitmapDecoderFactory(mPath, this))
        val mCriticalScaleValueHook: LargeImageView.CriticalScaleValueHook =
            object : LargeImageView.CriticalScaleValueHook {
                // Besides reporting the minimum, this applies it to the view at once, so the large
                // image opens fully zoomed out.
                override fun getMinScale(
                    largeImageView: LargeImageView,
                    imageWidth: Int,
                    imageHeight: Int,
                    suggestMinScale: Float
                ): Float {
                    mImgActivityCommonImage.setScale(suggestMinScale)
                    return suggestMinScale
                }

                // Passes the view's suggested maximum through unchanged.
                override fun getMaxScale(
                    largeImageView: LargeImageView,
                    imageWidth: Int,
                    imageHeight: Int,
                    suggestMaxScale: Float
                ): Float {
                    return suggestMaxScale
                }
            }
        //大图模式下通过该钩子把图片缩放到建议的最小缩放值
        if (type
            == TYPE_LARGE
        ) mImgActivityCommonImage.setCriticalScaleValueHook(mCriticalScaleValueHook)
    }

    /**
     * The icon's selected state records whether the panel is expanded. Each call flips it and
     * shows or hides the date and path rows together, while the size row stays visible.
     */
    fun fold() {
        if (mImgCommonImageFold.isSelected) {
            mImgCommonImageFold.setSelected(false)
            mTvCommonImageDateTitle.setVisibility(View.GONE)
            mTvCommonImageLocalPath.setVisibility(View.GONE)
            mTvCommonImageDate.setVisibility(View.GONE)
            mTvCommonImagePath.setVisibility(View.GONE)
        } else {
            mImgCommonImageFold.setSelected(true)
            mTvCommonImageDateTitle.setVisibility(View.VISIBLE)
            mTvCommonImageLocalPath.setVisibility(View.VISIBLE)
            mTvCommonImageDate.setVisibility(View.VISIBLE)
            mTvCommonImagePath.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Requests a reward ad with a fixed request id and shows it through RewardDisplay bound to
     * this activity.
     */
    private fun support() {
        rewardVm.load(this,
            RewardReq("103565687")
        ).display(
            this,
            RewardDisplay(this)
        );
    }

    /**
     * Ids not listed here fall through and do nothing. Sharing passes mPath as it is, so it may be
     * null when the intent had no path.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_common_image_return -> finish()
            R.id.tv_common_image_share -> ShareFileUtils.shareImage(mActivity, mPath)
            R.id.constraint_common_image_info -> fold()
            R.id.rl_common_image_thumb -> MarketUtils.getTools().startMarket(mActivity)
            R.id.rl_common_image_feedback -> startActivity(
                Intent(
                    mActivity,
                    FeedbackActivity::class.java
                )
            )
            R.id.rl_common_image_support -> support()
        }
    }
}
