/*
 * Runs a feedback screen that collects a text message, a contact string and up to three pictures,
 * then submits them through a view model shared with the host activity. Three FeedbackBean slots
 * each tie an image view, an add icon and a close button to an optional picture path. The camera
 * and album pickers write their result into whichever slot was stored in currentBean before
 * launch, and refreshPictureViews then redraws every slot from the number of filled paths. That
 * redraw relies on filled slots sitting at the front, which removePicture keeps true by shifting
 * paths forward. A true submit result closes the screen and may ask the user to enable
 * notifications.
 */
package com.aldavan.copywriting.view.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.kongzue.dialogx.dialogs.CustomDialog
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.FeedbackBean
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.databinding.DialogPickImageBinding
import com.aldavan.copywriting.databinding.FragmentFeedbackBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.utils.DimensionUtils
import com.aldavan.copywriting.utils.PermissionRequestUtil
import com.aldavan.copywriting.view.activity.FeedbackActivity
import com.aldavan.copywriting.view.base.BaseFragment
import com.aldavan.copywriting.viewmodel.FeedbackViewModel
import java.io.File

class FeedbackFragment : BaseFragment<FeedbackViewModel>() {
    private lateinit var binding: FragmentFeedbackBinding
    /**
     * Scoped to the activity, so the host activity and any other fragment in it share this same
     * FeedbackViewModel instance and its submit result.
     */
    private val viewModelDelegate: FeedbackViewModel by activityViewModels<FeedbackViewModel>()

    override fun getViewModel(): FeedbackViewModel = viewModelDelegate

    override fun loadData() {

    }


    /**
     * Slot order is display order: index 0 is the leftmost picture, and the redraw and removal
     * logic index into it directly.
     */
    private val feedbackBeans: MutableList<FeedbackBean> = mutableListOf()

    override fun initView(view: View) {
        binding.mBackIv.setSingleClickListener {
            activity?.onBackPressed()
        }
        binding.mSubmitTv.setSingleClickListener {
            ((activity ?: return@setSingleClickListener) as FeedbackActivity).whenLogin {
                // Only slots holding a path are sent, in slot order, so the !! below never sees a
                // null path.
                val filledBeans = feedbackBeans.filter { !it.picPath.isNullOrEmpty() }
                viewModelDelegate.feedback(
                    binding.mContentEt.text.toString(),
                    binding.mContactEt.text.toString(),
                    filledBeans.map { it.picPath!! })
            }
        }
        // Clearing first keeps exactly three slots bound to the current views if initView runs
        // again.
        feedbackBeans.clear()
        feedbackBeans.add(FeedbackBean(binding.mPicOneIv, binding.mPicOneAddIv, binding.mPicOneCloseIv, null))
        feedbackBeans.add(FeedbackBean(binding.mPicTwoIv, binding.mPicTwoAddIv, binding.mPicTwoCloseIv, null))
        feedbackBeans.add(FeedbackBean(binding.mPicThreeIv, binding.mPicThreeAddIv, binding.mPicThreeCloseIv, null))
        refreshPictureViews()

        binding.mPicOneCloseIv.setSingleClickListener {
            removePicture(it)
        }
        binding.mPicTwoCloseIv.setSingleClickListener {
            removePicture(it)
        }
        binding.mPicThreeCloseIv.setSingleClickListener {
            removePicture(it)
        }
        binding.mPicOneIv.setSingleClickListener {
            // The slot is found by view identity; a slot that already has a picture ignores the
            // click, so only empty slots open the picker.
            val listItem = feedbackBeans.find { listItem -> listItem.imageView == it } ?: return@setSingleClickListener
            if (TextUtils.isEmpty(listItem.picPath))
                showPickerImageDialog(listItem)
        }
        binding.mPicTwoIv.setSingleClickListener {
            val listItem = feedbackBeans.find { listItem -> listItem.imageView == it } ?: return@setSingleClickListener
            if (TextUtils.isEmpty(listItem.picPath))
                showPickerImageDialog(listItem)
        }
        binding.mPicThreeIv.setSingleClickListener {
            val listItem = feedbackBeans.find { listItem -> listItem.imageView == it } ?: return@setSingleClickListener
            if (TextUtils.isEmpty(listItem.picPath))
                showPickerImageDialog(listItem)
        }
        binding.mRootLayout.setSingleClickListener {
            val hostActivity = activity ?: return@setSingleClickListener
            if (KeyboardUtils.isSoftInputVisible(hostActivity)) {
                KeyboardUtils.hideSoftInput(hostActivity)
            }
        }
    }

    /**
     * Kept so launchCamera and launchAlbum can dismiss the dialog after starting the picker.
     */
    private var pickerDialog: CustomDialog? = null
    private fun showPickerImageDialog(item: FeedbackBean) {
        pickerDialog = (activity as FeedbackActivity).showDialog(object : ShowDialogConfig(R.layout.dialog_pick_image) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val binding = DialogPickImageBinding.bind(v)
                binding.mCameraTv.setSingleClickListener {
                    // Set before the permission check because the result callbacks read
                    // currentBean to know which slot to fill.
                    currentBean = item
                    PermissionRequestUtil.check(
                        Manifest.permission.CAMERA,
                        R.drawable.img_feedback_requeat_camera_permission,
                        "相机权限",
                        "以方便您拍摄照片作为您的反馈内容"
                    ) { launchCamera() }
                }
                binding.mAlbumTv.setSingleClickListener {
                    currentBean = item
                    PermissionRequestUtil.check(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
                        else Manifest.permission.READ_EXTERNAL_STORAGE,
                        R.drawable.img_feedback_requeat_message_permission,
                        "读取存储卡权限",
                        "以方便您使用相册中的图片作为您反馈的图片内容",
                    ) { launchAlbum() }
                }
            }
        })
    }

    /**
     * The slot waiting for a picker result; if it is null when a result arrives, the result is
     * dropped.
     */
    private var currentBean: FeedbackBean? = null
    /**
     * Target file for the current camera capture, created per launch and read back in parseResult.
     */
    private var cameraFile: File? = null
    /**
     * Registered as a property initializer, because AndroidX requires result launchers to be
     * registered before the fragment is started.
     */
    private val cameraLauncher =
        registerForActivityResult(object : ActivityResultContract<Intent, String>() {
            override fun createIntent(context: Context, input: Intent): Intent {
                return input
            }

            // The result code is ignored; success is judged only by whether the camera wrote
            // cameraFile. An empty string means no photo, and onCameraPathResult drops it.
            override fun parseResult(resultCode: Int, intent: Intent?): String {
                if (null != cameraFile && cameraFile!!.exists()) {
                    return cameraFile!!.absolutePath
                }
                return ""
            }
        }) { onCameraPathResult(it) }

    private val albumLauncher =
        registerForActivityResult(object : ActivityResultContract<Intent, Uri?>() {
            override fun createIntent(context: Context, input: Intent): Intent {
                return input
            }

            // Null when the user cancels or no data Uri comes back, in which case handleAlbumUri
            // returns at once.
            override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
                return intent?.data
            }
        }) { handleAlbumUri(it) }

    private fun handleAlbumUri(uri: Uri?) {
        if (uri == null) return
        // The picked content Uri is copied into a cache file, so picPath is always a plain file
        // path. Glide loads it as a File, and it is passed to feedback(). The file name is the
        // current time in milliseconds.
        val tempFile = File(requireContext().cacheDir.toString() + "/" + System.currentTimeMillis() + ".jpg")
        // The slot is only filled if the file exists once this call returns, so a copy that
        // produced nothing leaves the slot unchanged.
        viewModelDelegate.copyUriToFile(uri, tempFile)
        if (!FileUtils.isFileExists(tempFile)) return
        val bean = currentBean ?: return
        bean.picPath = tempFile.absolutePath
        refreshPictureViews()
    }

    private fun onCameraPathResult(path: String) {
        // An empty path is the camera contract's signal that no photo was taken.
        if (TextUtils.isEmpty(path)) return
        if (!FileUtils.isFileExists(path)) return
        val bean = currentBean ?: return
        bean.picPath = path
        refreshPictureViews()
    }

    // Clears the picture behind the given close button and moves the remaining pictures to the front.
    private fun removePicture(view: ImageView) {
        // Example: slots hold A, B, C and B's close button is tapped. A is collected, B is
        // skipped, C is collected, so paths becomes [A, C]. Slots 0 and 1 receive A and C, and
        // slot 2 stays null.
        val paths = mutableListOf<String>()
        feedbackBeans.forEach { bean ->
            if (bean.closeView == view) {
                bean.picPath = null
                return@forEach
            }
            if (!TextUtils.isEmpty(bean.picPath)) {
                paths.add(bean.picPath!!)
            }
            // Every slot is emptied here so the rewrite below starts from a clean set and leaves
            // no stale path behind the moved ones.
            bean.picPath = null
        }
        paths.forEachIndexed { index, path ->
            feedbackBeans[index].picPath = path
        }
        refreshPictureViews()
    }

    private fun launchCamera() {
        // The fragment may be detached by the time the permission callback runs.
        if (null == context) return
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraFile = File(requireContext().cacheDir.toString() + "/" + System.currentTimeMillis() + ".jpg")
        cameraIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(context!!, "${context!!.packageName}.fileprovider", cameraFile!!)
        )
        cameraLauncher.launch(cameraIntent)
        pickerDialog?.dismiss()
    }

    private fun launchAlbum() {
        val albumIntent = Intent(Intent.ACTION_PICK, null)
        albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        albumLauncher.launch(albumIntent)
        pickerDialog?.dismiss()
    }

    private fun refreshPictureViews() {
        // Returns early when detached, because the branches below call context!! for the
        // placeholder colour.
        if (context == null) return
        var existImageCount = 0
        feedbackBeans.forEach { existImageCount += if (TextUtils.isEmpty(it.picPath)) 0 else 1 }
        // Example: paths in slots 0 and 1 give a count of 2, so both show their picture and close
        // button and slot 2 shows the add icon. With three slots the count never exceeds 3.
        when (existImageCount) {
            0 -> {
                var index = 0
                feedbackBeans.forEach { bean ->
                    Glide.with(this)
                        .load(ColorDrawable(ContextCompat.getColor(context!!, R.color.F6F6F6)))
                        .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(4f)))
                        .into(bean.imageView)
                    bean.closeView.visibility = View.GONE
                    // Only the first slot is shown as the add target; the others stay hidden until
                    // earlier slots fill.
                    if (index++ == 0) {
                        bean.imageView.visibility = View.VISIBLE
                        bean.addView.visibility = View.VISIBLE
                    } else {
                        bean.imageView.visibility = View.GONE
                        bean.addView.visibility = View.GONE
                    }
                }
            }

            1 -> {
                // A count of 1 means slot 0 holds the path, because removePicture and the add flow
                // keep filled slots at the front.
                var bean = feedbackBeans[0]
                bean.picPath?.let {
                    Glide.with(this).load(File(it))
                        .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(4f)))
                        .into(bean.imageView)
                }
                bean.imageView.visibility = View.VISIBLE
                bean.closeView.visibility = View.VISIBLE
                bean.addView.visibility = View.GONE
                bean = feedbackBeans[1]
                bean.imageView.visibility = View.VISIBLE
                bean.addView.visibility = View.VISIBLE
                bean.closeView.visibility = View.GONE
                Glide.with(this)
                    .load(ColorDrawable(ContextCompat.getColor(context!!, R.color.F6F6F6)))
                    .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(4f)))
                    .into(bean.imageView)
                bean = feedbackBeans[2]
                bean.imageView.visibility = View.GONE
                bean.addView.visibility = View.GONE
                bean.closeView.visibility = View.GONE
                // The hidden slot is reset to the placeholder so a removed picture does not
                // reappear when this slot is shown again.
                Glide.with(this)
                    .load(ColorDrawable(ContextCompat.getColor(context!!, R.color.F6F6F6)))
                    .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(4f)))
                    .into(bean.imageView)
            }

            2 -> {
                var bean = feedbackBeans[0]
                bean.picPath?.let {
                    Glide.with(this).load(File(it))
                        .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(4f)))
                        .into(bean.imageView)
                }
                bean.imageView.visibility = View.VISIBLE
                bean.closeView.visibility = View.VISIBLE
                bean.addView.visibility = View.GONE
                bean = feedbackBeans[1]
                bean.picPath?.let {
                    Glide.with(this).load(File(it))
                        .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(4f)))
                        .into(bean.imageView)
                }
                bean.imageView.visibility = View.VISIBLE
                bean.closeView.visibility = View.VISIBLE
                bean.addView.visibility = View.GONE
                bean = feedbackBeans[2]
                bean.imageView.visibility = View.VISIBLE
                bean.addView.visibility = View.VISIBLE
                bean.closeView.visibility = View.GONE
                Glide.with(this)
                    .load(ColorDrawable(ContextCompat.getColor(context!!, R.color.F6F6F6)))
                    .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(4f)))
                    .into(bean.imageView)
            }

            3 -> {
                feedbackBeans.forEach {
                    it.picPath?.let { path ->
                        Glide.with(this).load(File(path))
                            .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(4f)))
                            .into(it.imageView)
                    }
                    it.imageView.visibility = View.VISIBLE
                    it.closeView.visibility = View.VISIBLE
                    it.addView.visibility = View.GONE
                }
            }
        }
    }

    override fun createContentView(): View {
        // initView reads binding, which is lateinit and assigned only here, so this has to run
        // before initView.
        binding = FragmentFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with the fragment as lifecycle owner, so delivery stops once the fragment is
        // destroyed.
        viewModelDelegate.submitSuccessLiveData.observe(this) {
            if (!it) return@observe
            val hostActivity = activity as FeedbackActivity
            hostActivity.onBackPressed()
            // The prompt appears only when app notifications are disabled.
            if (!NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()) {
                hostActivity.checkNotificationStatus("反馈已提交，我们将很快回复您，请打开通知第一时间接收回复！")
            }
        }
    }
}
