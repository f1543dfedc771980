/*
 * Shows one photo full screen: the image address comes from the PHOTO_URL intent extra, Glide
 * loads it into the binding's photo view, and the back icon closes the screen. initData uses the
 * binding, so createContentView must run before it.
 */
package com.aldavan.copywriting.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.aldavan.copywriting.R
import com.aldavan.copywriting.bean.BarConfig
import com.aldavan.copywriting.databinding.ActivityPhotoPreviewBinding
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.view.base.BaseVmActivity
import com.aldavan.copywriting.viewmodel.PhotoPreviewViewModel

class PhotoPreviewActivity : BaseVmActivity<PhotoPreviewViewModel>() {

    companion object

    /**
     * Created lazily and scoped to this activity, so it survives configuration changes;
     * getViewModel hands this same instance to the base class.
     */
    val mViewModel: PhotoPreviewViewModel by viewModels()
    private lateinit var mViewBinding: ActivityPhotoPreviewBinding

    override fun getViewModel(): PhotoPreviewViewModel {
       return mViewModel
    }

    override fun createContentView(): View {
        mViewBinding = ActivityPhotoPreviewBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        val photoUrl = intent.getStringExtra("PHOTO_URL")
        // TextUtils.isEmpty is true for both null and "", so a missing extra closes the screen
        // before Glide is called.
        if (TextUtils.isEmpty(photoUrl)) {
            finish()
            return
        }

        Glide.with(this)
            .load(photoUrl)
            .into(mViewBinding.photoView)

        mViewBinding.ivBack.setSingleClickListener {
            finish()
        }
    }

    override fun getBarConfig(): BarConfig {
        return BarConfig(R.color.black, true, R.color.common_white, false)
    }
}
