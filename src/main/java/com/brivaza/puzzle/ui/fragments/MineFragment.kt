/*
 * Builds a personal-center screen whose rows each launch an activity or run a local action, with a
 * feed ad below them. initView must run first: it binds the rows, hides the thumbs-up and support
 * rows according to a saved switch and the ad audit state, then loads and shows a feed ad sized
 * from the screen width. Most taps reach onClick, which dispatches on the view id. The branches
 * share text built from saved JSON, clear caches, confirm and then clear templates on a background
 * thread, or show a rewarded ad through rewardVm.
 */
package com.brivaza.puzzle.ui.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.brivaza.adbase.feed.FeedDisplay
import com.brivaza.adbase.feed.FeedReq
import com.brivaza.adbase.feed.FeedVm
import com.brivaza.adbase.base.AdType
import com.brivaza.adbase.reward.RewardDisplay
import com.brivaza.adbase.reward.RewardReq
import com.brivaza.adbase.reward.RewardVm
import com.brivaza.base.ui.base.VBFragment
import com.brivaza.base.utils.getDp
import com.brivaza.base.utils.openActivity
import com.brivaza.base.utils.UIUtils
import com.brivaza.puzzle.R
import com.brivaza.puzzle.ad.AuditManager
import com.brivaza.puzzle.bean.ShareBean
import com.brivaza.puzzle.databinding.FragmentMineBinding
import com.brivaza.puzzle.services.ClearCacheService
import com.brivaza.puzzle.ui.activities.AboutActivity
import com.brivaza.puzzle.ui.activities.FeedbackActivity
import com.brivaza.puzzle.ui.activities.GenerateRecordActivity
import com.brivaza.puzzle.ui.activities.PatternActivity
import com.brivaza.puzzle.ui.activities.SettingActivity
import com.brivaza.puzzle.ui.activities.TemplateUploadActivity
import com.brivaza.puzzle.ui.activities.TestActivity
import com.brivaza.puzzle.ui.activities.UserGroupActivity
import com.brivaza.base.utils.FileUtils
import com.brivaza.puzzle.utils.GlideCatchUtil
import com.brivaza.puzzle.utils.MarketUtils
import com.brivaza.puzzle.utils.PackageUtils
import com.brivaza.puzzle.utils.SaveUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 个人中心
 */
class MineFragment : VBFragment<FragmentMineBinding>(), View.OnClickListener {

    /**
     * Row fields are lateinit and assigned only in initView, so reading them before initView runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mRlMineShare: RelativeLayout
    private lateinit var mRlMineFeedback: RelativeLayout
    private lateinit var mRlMineCache: RelativeLayout
    private lateinit var mRlMineThumb: RelativeLayout
    private lateinit var mRlMineClearTemplate: RelativeLayout

    private lateinit var mRlMineAbout: RelativeLayout
    private lateinit var mRlMineRecord: RelativeLayout
    /**
     * Assigned from frame_mine_ad in initView and force-unwrapped when the feed ad is displayed,
     * so the layout must contain that id.
     */
    private var adContainer: ViewGroup? = null

    private lateinit var mRlMineGroup: RelativeLayout
    private lateinit var mRlMineSupport: RelativeLayout
    private lateinit var mRlMineTemplate: RelativeLayout
    private lateinit var mRlMinePattern: RelativeLayout

    /**
     * Both view models are scoped to this fragment by viewModels(); feedVm is used in initView and
     * rewardVm in support().
     */
    val rewardVm by viewModels<RewardVm>()
    val feedVm by viewModels<FeedVm>()


    override fun initView(view: View, savedInstanceState: Bundle?) {
        mRlMineShare = view.findViewById(R.id.rl_mine_share)
        mRlMineFeedback = view.findViewById(R.id.rl_mine_feedback)
        mRlMineCache = view.findViewById(R.id.rl_mine_cache)
        mRlMineThumb = view.findViewById(R.id.rl_mine_thumb)
        mRlMineClearTemplate = view.findViewById(R.id.rl_mine_clear_template)

        mRlMineRecord = view.findViewById(R.id.rl_mine_record)
        mRlMineAbout = view.findViewById(R.id.rl_mine_about)
        adContainer = view.findViewById(R.id.frame_mine_ad)

        mRlMineSupport = view.findViewById(R.id.rl_mine_support)
        mRlMineGroup = view.findViewById(R.id.rl_mine_group)
        mRlMinePattern = view.findViewById(R.id.rl_mine_pattern)
        mRlMineTemplate = view.findViewById(R.id.rl_mine_template)
        // The template and pattern rows get their own lambdas instead of this listener, which is
        // why onClick has no branch for their ids.
        mRlMineTemplate.setOnClickListener {
            val intent = Intent(requireActivity(),TemplateUploadActivity::class.java)
            startActivity(intent)
        }
        mRlMinePattern.setOnClickListener {
            val intent = Intent(requireActivity(),PatternActivity::class.java)
            startActivity(intent)
        }
        mRlMineGroup.setOnClickListener(this)
        mRlMineSupport.setOnClickListener(this)

        mRlMineRecord.setOnClickListener(this)
        mRlMineShare.setOnClickListener(this)
        mRlMineFeedback.setOnClickListener(this)
        mRlMineAbout.setOnClickListener(this)
        mRlMineCache.setOnClickListener(this)
        // The setting row is not kept in a field; it is looked up once here only to attach the
        // listener.
        view.findViewById<View>(R.id.rl_mine_setting).setOnClickListener(this)
        mRlMineThumb.setOnClickListener(this)
        mRlMineClearTemplate.setOnClickListener(this)

        // A missing "thumbup_switch" key reads as 0, so the thumbs-up row stays hidden unless a
        // nonzero value has been saved.
        if (SaveUtils.getInt("thumbup_switch", 0) == 0) {
            mRlMineThumb.visibility = View.GONE
        }

        // The support row shows only when reward ads are allowed, because tapping it calls
        // support(), which loads a reward ad.
        if (!AuditManager.canShowAd(AdType.REWARD)) {
            mRlMineSupport.visibility = View.GONE
        }
        // The ad is the screen width less getDp(20) wide and 0.66 of that high; if getDp(20) gives
        // 60 on a 1080-pixel screen, the request is 1020 by 673.2.
        val adWidth = UIUtils.getScreenWidth(requireContext()) - getDp(20)
        val adHeight = adWidth * 0.66f
        val adContainerWrapper = feedVm.load(
            requireActivity(),
            FeedReq("FEED_AD_SLOT_ID", adWidth, adHeight)
        )
        // The display gets viewLifecycleOwner, the owner that ends when this fragment's view is
        // destroyed, together with the container bound above.
        adContainerWrapper.display(
            viewLifecycleOwner,
            FeedDisplay(requireActivity(), adContainer!!)
        )
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Handles only rows registered with this listener; an id without a branch falls through to the
     * empty else and does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_mine_setting -> startActivity(
                Intent(
                    requireContext()
                    , SettingActivity::class.java
                )
            )

            R.id.rl_mine_record -> startActivity(
                Intent(
                    requireContext(),
                    GenerateRecordActivity::class.java
                )
            )

            R.id.rl_mine_about -> startActivity(
                Intent(
                    requireContext(),
                    AboutActivity::class.java
                )
            )

            R.id.rl_mine_feedback -> startActivity(
                Intent(
                    requireContext(),
                    FeedbackActivity::class.java
                )
            )

            R.id.rl_mine_share -> {
                // With no saved "SHARE_ADDRESS", the recommendation text is shared on its own;
                // otherwise the saved string is read as ShareBean JSON and its address is appended
                // after the same text.
                val shareBeanStr = SaveUtils.getString("SHARE_ADDRESS", "")
                if (TextUtils.isEmpty(shareBeanStr)) {
                    shareText(
                        "我发现一个好用的图片拼接软件："
                                + PackageUtils.getAppName(requireContext())
                                + ",快来试试吧！"
                    )
                } else {
                    // Gson maps the saved JSON onto ShareBean; only its address is used.
                    val shareBean = Gson().fromJson(shareBeanStr, ShareBean::class.java)
                    shareText(
                        "我发现一个好用的图片拼接软件："
                                + PackageUtils.getAppName(requireContext())
                                + ",快来试试吧！" + shareBean.address
                    )
                }
            }

            R.id.rl_mine_cache -> {
                // Clears Glide's disk cache, then starts ClearCacheService. The toast is shown
                // right after the service is started, not when its work finishes.
                GlideCatchUtil.getInstance().cleanCatchDisk()
                requireContext().startService(
                    Intent(
                        requireContext(),
                        ClearCacheService::class.java
                    )
                )
                Toast.makeText(requireContext(), "缓存已清除", Toast.LENGTH_SHORT).show()
            }

            R.id.rl_mine_clear_template -> {
                // Nothing is deleted unless the positive button is pressed; both buttons dismiss
                // the dialog themselves.
                val alertDialog = AlertDialog.Builder(requireActivity())
                    .setTitle("")
                    .setMessage("删除模板缓存将导致生成模板速度变慢，确定清空吗？")
                    .setPositiveButton(
                        "确定"
                    ) { dialog: DialogInterface, which: Int ->
                        clearTemplate()
                        dialog.dismiss()
                    }
                    .setNegativeButton(
                        "取消"
                    ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                val dialog = alertDialog.create()
                dialog.show()
            }

            // The thumbs-up row hands off to MarketUtils to open an app market.
            R.id.rl_mine_thumb -> MarketUtils.getTools().startMarket(requireContext())

            R.id.rl_mine_group -> startActivity(
                Intent(
                    requireContext(),
                    UserGroupActivity::class.java
                )
            )

            // Only reachable when the support row is visible, which initView ties to reward ads
            // being allowed.
            R.id.rl_mine_support -> {
                support()
            }

            else -> {

            }
        }
    }

    /**
     * Deletes the contents of the "template" directory on the io scheduler, then shows the toast
     * on the main thread. The application context is captured before the background work starts,
     * so the path lookup and toast do not call requireContext after the fragment may have
     * detached.
     */
    private fun clearTemplate() {
        val appContext = requireContext().applicationContext
        Observable.create { emitter: ObservableEmitter<Boolean?> ->
            FileUtils.clearDirectory(FileUtils.getFilePath(appContext, "template"))
            // true is emitted only after clearDirectory returns, so the toast follows the
            // deletion.
            emitter.onNext(true)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { aBoolean: Boolean? ->
                if (!aBoolean!!) {
                    return@subscribe
                }
                Toast.makeText(appContext, "已清空", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * 发送文本文本到其他软件分享
     */
    fun shareText(text: String?) {
        // Builds a plain-text ACTION_SEND intent with the given text as EXTRA_TEXT; the text may
        // be null.
        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.setType("text/plain")

        // 设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"))
    }

    /**
     * Loads a reward ad for the "REWARD_AD_SLOT_ID" slot and chains display straight onto the load
     * result, using the host activity for both.
     */
    private fun support() {
        rewardVm.load(
            requireActivity(),
            RewardReq("REWARD_AD_SLOT_ID")
        )
            .display(requireActivity(), RewardDisplay(requireActivity()))
    }

    companion object {
        /**
         * Opens TestActivity through the fragment's context; requireContext throws
         * IllegalStateException if the fragment is not attached.
         */
        private fun openTestActivity(frg:MineFragment, view: View) {
            frg.requireContext().openActivity(TestActivity::class.java)
        }
    }
}
