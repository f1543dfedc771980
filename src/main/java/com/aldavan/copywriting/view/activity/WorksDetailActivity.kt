/*
 * Shows one saved drawing passed in through the intent, with its image, prompt text and name, and
 * lets the user download, share, copy the prompt, open a full-size view or report it. initData
 * reads the intent, wires every button, starts the image load and postpones the enter transition,
 * and the image load's listener resumes that transition. The ChangeBounds transition reports back
 * to this activity, which hides the prompt text while the image moves and slides it in afterwards.
 * Downloads and reports go to the shared view model, and each file that its downloadedFileLiveData
 * emits is offered to a system share chooser.
 */
package com.aldavan.copywriting.view.activity

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.Transition
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.bean.WorksItem
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.utils.PermissionRequestUtil
import com.aldavan.copywriting.viewmodel.BaseAiDrawingViewModel
import com.umeng.analytics.MobclickAgent
import unnamed.ActivityWorksDetailBinding
import unnamed.ClipboardUtils
import unnamed.ReasonDialogBinding

class WorksDetailActivity : CheckLoginActivity<BaseAiDrawingViewModel>(),
    Transition.TransitionListener {

    /**
     * Scoped to this activity; getViewModel hands the same instance to the base class so both
     * observe one model.
     */
    private val mViewModel by viewModels<BaseAiDrawingViewModel>()

    private lateinit var mWorksItem: WorksItem

    private lateinit var mViewBinding: ActivityWorksDetailBinding

    /**
     * Shared-element name from the caller; loadImage puts it on the photo view once the image is
     * ready.
     */
    private lateinit var transitionName: String

    override fun createContentView(): View {
        mViewBinding = ActivityWorksDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        val worksItem = intent.getParcelableExtra<WorksItem>("WORKS")
        val transitionName = intent.getStringExtra("transition_name")
        // Both extras are required; without them the lateinit fields stay unset, so the screen
        // closes before any listener or load can touch them.
        if (worksItem == null || transitionName.isNullOrEmpty()) {
            finish()
            return
        }
        // Set up before loadImage and the postpone below, so the enter transition that the image
        // load later resumes is this ChangeBounds.
        setupSharedElementTransition()
        mWorksItem = worksItem
        this.transitionName = transitionName

        mViewBinding.backButton.setSingleClickListener {
            onBackPressed()
        }

        mViewBinding.downloadButton.setSingleClickListener {
            MobclickAgent.onEventObject(
                this,
                "Click_work_download_btn",
                mapOf("work_id" to worksItem.id)
            )
            // From Android 13 the media-image read permission is checked, below it the legacy
            // write-storage one; both paths show the same rationale and pass the same download as
            // the callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionRequestUtil.check(
                    Manifest.permission.READ_MEDIA_IMAGES, R.drawable.icon_permission_storage, "读写存储卡权限",
                    "以方便您将优秀作品保存至您的相册"
                ) {
                    mViewModel.downloadWorks(mWorksItem.img)
                }
            } else {
                PermissionRequestUtil.check(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, R.drawable.icon_permission_storage, "读写存储卡权限",
                    "以方便您将优秀作品保存至您的相册"
                ) {
                    mViewModel.downloadWorks(mWorksItem.img)
                }
            }

        }

        mViewBinding.shareButton.setSingleClickListener {
            MobclickAgent.onEventObject(
                this,
                "Click_work_share_btn",
                mapOf("work_id" to worksItem.id)
            )
            mViewModel.shareWorks(mWorksItem.img)
        }
        mViewBinding.copyButton.setSingleClickListener {
            MobclickAgent.onEventObject(
                this,
                "Click_work_copy_word_btn",
                mapOf("work_id" to worksItem.id)
            )
            // An empty prompt copies nothing and shows no toast, though the analytics event above
            // is still sent.
            if (mWorksItem.prompt.isEmpty()) {
                return@setSingleClickListener
            }
            ClipboardUtils.copy(mWorksItem.prompt)
            toastHelper.show("作品描述词已复制")
        }

        // Passes the view's current transitionName both as an extra and as the shared-element
        // name, so the full-size screen can match its own view to this one.
        mViewBinding.mPhotoIv.setSingleClickListener {
            startActivity(
                Intent(this, BigPhotoActivity::class.java).apply {
                    putExtra("PHOTO_URL", mWorksItem.img)
                    putExtra("transition_name", mViewBinding.mPhotoIv.transitionName)
                },
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    mViewBinding.mPhotoIv,
                    mViewBinding.mPhotoIv.transitionName
                ).toBundle()
            )
        }

        // Only this caller name makes the prompt visible at once; onTransitionEnd also sets it
        // visible after any shared-element transition.
        if (transitionName == "transition_name_generate_result_photo") {
            mViewBinding.promptText.visibility = View.VISIBLE
        }
        loadImage()
        // Postponed after the load is queued; the image request runs asynchronously, and both the
        // success and failure callbacks resume the transition, so a failed load does not leave the
        // screen stuck.
        supportPostponeEnterTransition()

        mViewBinding.moreButton.setSingleClickListener {
            BottomMenu.show(arrayOf("举报"))
                .setTitle("更多")
                .setOnMenuItemClickListener { _, _, index ->
                    if (index == 0) {
                        // Reporting runs through whenLogin, which wraps the report menu.
                        whenLogin {
                            reportWork(mWorksItem)
                        }
                    }
                    false
                }.setOnIconChangeCallBack(object : OnIconChangeCallBack<BottomMenu>(true) {
                    override fun getIcon(dialog: BottomMenu?, index: Int, menuText: String?): Int {
                        return R.drawable.icon_report
                    }
                })
        }
    }

    /**
     * One transition object serves both enter and return, so the listener added here fires for
     * both directions and onDestroy can remove it through the enter transition alone.
     */
    private fun setupSharedElementTransition() {
        val transition = ChangeBounds().apply {
            duration = 200
        }
        window.sharedElementEnterTransition = transition
        window.sharedElementReturnTransition = transition
        transition.addListener(this)
    }

    override fun onTransitionStart(transition: Transition) {
        mViewBinding.promptText.visibility = View.GONE
    }

    override fun onTransitionEnd(transition: Transition) {
        // Y moves from the view's height to 0, so the text slides up into place; with a height of
        // 120 px it starts 120 px lower and rises over 200 ms.
        val animation = TranslateAnimation(
            0F,
            0F,
            mViewBinding.promptText.height.toFloat(),
            0F
        )
        animation.duration = 200
        // Keeps the text at its end position after the animation finishes.
        animation.fillAfter = true
        mViewBinding.promptText.visibility = View.VISIBLE
        mViewBinding.promptText.startAnimation(animation)
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }

    override fun onDestroy() {
        super.onDestroy()
        window.sharedElementEnterTransition.removeListener(this)
    }

    /**
     * Also sets the prompt and title text right away, before the image arrives; an empty name
     * falls back to the works_detail string.
     */
    fun loadImage() {
        Glide.with(this)
            .load(mWorksItem.img)
            .placeholder(R.drawable.default_image)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    supportStartPostponedEnterTransition()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The transition name is set only after a successful load, so on failure the
                    // photo view keeps the name from its layout.
                    mViewBinding.mPhotoIv.transitionName = transitionName
                    supportStartPostponedEnterTransition()
                    // Returning false lets the image library still put the drawable into the view.
                    return false
                }

            }).into(mViewBinding.mPhotoIv)
        mViewBinding.promptText.text = mWorksItem.prompt
        mViewBinding.nameText.text = mWorksItem.name.ifEmpty {
            getString(R.string.works_detail)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        mViewModel.downloadedFileLiveData.observe(this) {
            // The authority must match the app's declared file provider, and the file must lie
            // under one of its configured paths or getUriForFile throws.
            val shareFileUri = FileProvider.getUriForFile(
                App.instance,
                App.instance.packageName + ".fileprovider",
                it
            )
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, shareFileUri)
            // The MIME type is always JPEG, whatever the downloaded file holds.
            intent.type = "image/jpeg"
            startActivity(Intent.createChooser(intent, "分享作品"))
        }
    }

    private fun reportWork(worksItem: WorksItem) {
        BottomMenu.show(
            arrayOf(
                "色情或性暗示",
                "暴力或仇恨",
                "侵犯他人隐私",
                "涉及版权问题",
                "欺诈或虚假信息",
                "违反法律法规",
                "其他"
            )
        )
            .setTitle("举报理由")
            .setOnMenuItemClickListener { _, _, index ->
                if (index == 6) {
                    showOtherReasonDialog(worksItem)
                } else {
                    mViewModel.reportWorks(index, worksItem.img)
                }
                false
            }
    }

    private fun showOtherReasonDialog(worksItem: WorksItem) {
        BottomDialog.show("请输入理由", null, object : OnBindView<BottomDialog>(R.layout.reason_dialog) {
            override fun onBind(dialog: BottomDialog, v: View) {
                val binding = ReasonDialogBinding.bind(v)
                binding.confirmButton.setSingleClickListener {
                    val reason = binding.reasonInput.text.toString()
                    // A blank reason keeps the dialog open and only shows a hint toast.
                    if (TextUtils.isEmpty(reason)) {
                        toastHelper.show(getString(R.string.please_enter_your_report_reason))
                        return@setSingleClickListener
                    }
                    dialog.dismiss()
                    // A custom reason is sent with code 7 along with the typed text, and the
                    // dialog closes first.
                    mViewModel.reportWorks(7, worksItem.img, reason)
                }
            }
        })
    }

    override fun getViewModel() = mViewModel
}
