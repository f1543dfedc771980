/*
 * Shows one photo full screen, taking its URL and a shared-element transition name from intent
 * extras. initData reads both extras and closes the screen if either is missing. Otherwise it
 * installs a 200 ms enter transition and postpones the enter animation. It then loads the image
 * with Glide, whose callbacks resume the animation on success or failure. onCreate reads
 * mViewBinding right after super.onCreate, so createContentView must already have inflated it by
 * then.
 */
package com.aldavan.copywriting.view.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.transition.ChangeBounds
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.BarConfig
import com.aldavan.copywriting.databinding.ActivityBigPhotoBinding
import com.aldavan.copywriting.ext.setClickListener
import com.aldavan.copywriting.view.base.BaseVmActivity
import com.aldavan.copywriting.viewmodel.BaseAiDrawingViewModel

class BigPhotoActivity : BaseVmActivity<BaseAiDrawingViewModel>() {

    /**
     * Lazily creates the activity-scoped ViewModel on the first getViewModel call.
     */
    private val viewModelLazy = viewModels<BaseAiDrawingViewModel>()

    override fun getViewModel(): BaseAiDrawingViewModel {
        return viewModelLazy.value
    }

    override fun getBarConfig(): BarConfig {
        return BarConfig(
            R.color.white,
            darkFont = true,
            statusBarColor = R.color.white,
            darkStatusFont = true
        )
    }

    /**
     * Assigned only in createContentView; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivityBigPhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 重新应用图片控件的过渡名称
        ViewCompat.setTransitionName(mViewBinding.photoView, mViewBinding.photoView.transitionName)
    }

    override fun createContentView(): View {
        mViewBinding = ActivityBigPhotoBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initData(saveInstanceState: Bundle?) {
        val photoUrl = intent.getStringExtra(PARAMS_PHOTO_URL)
        val transitionName = intent.getStringExtra(PARAMS_TRANSITION)
        // An empty string counts as missing, and the return keeps the load and transition setup
        // from running on a finishing activity.
        if (photoUrl.isNullOrEmpty() || transitionName.isNullOrEmpty()) {
            // 参数错误，直接退出界面
            finish()
            return
        }

        // 手动设置 SharedElementTransition
        setupSharedElementTransition()

        // 推迟进入过渡动画; before the load, whose callback runs at once for an image in memory
        supportPostponeEnterTransition()

        // 加载图片，并在加载结束后开启动画
        Glide.with(this)
            .load(photoUrl)
            .placeholder(R.drawable.shape_r20_dddddd)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // The postponed transition is resumed on failure too, so the enter animation
                    // is never left waiting; returning false keeps Glide's default failure
                    // handling.
                    supportStartPostponedEnterTransition()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The name is applied before the transition resumes, so the framework can
                    // match this view with the sender's shared view.
                    mViewBinding.photoView.transitionName = transitionName
                    supportStartPostponedEnterTransition()
                    // Returning false lets Glide put the drawable into photoView itself.
                    return false
                }
            })
            .into(mViewBinding.photoView)

        mViewBinding.ivBack.setClickListener { onBackPressed() }
    }

    /**
     * 设置 SharedElementTransition
     */
    fun setupSharedElementTransition() {
        // ChangeBounds animates the shared view's position and size from its bounds on the
        // previous screen to its bounds here.
        val transition = ChangeBounds().apply {
            duration = 200
        }
        window.sharedElementEnterTransition = transition
    }

    companion object {
        private const val PARAMS_PHOTO_URL = "PHOTO_URL"
        /**
         * The value passed under this key must equal the transition name the calling screen gave
         * its shared view.
         */
        const val PARAMS_TRANSITION = "transition_name"
    }

}
