package com.aldavan.copywriting.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.launch

import unnamed.BaseViewModel
import unnamed.ChannelHelper
import unnamed.UiCallback
import unnamed.UiCallbackError

class CommonViewModel : BaseViewModel(), UiCallback {

  /**
   * vivo 渠道使用单独的图标
   */
  private val mLogo: Int by lazy {
    // Evaluated once per view model, so the channel is read only on first use.
    if (ChannelHelper.channel() == "vivo") R.mipmap.ic_launcher_vivo else R.mipmap.ic_launcher
  }

  fun shareUrl(
    title: String,
    desc: String,
    url: String,
    platForm: SHARE_MEDIA
  ) = viewModelScope.launch {
    val web = UMWeb(url)
    web.setTitle(title)
    web.setDescription(desc)
    // The thumbnail uses the channel-specific icon from mLogo, loaded as a bitmap from the
    // resource id.
    web.setThumb(UMImage(App.appContext(), ImageUtils.getBitmap(mLogo)))
    // The share is bound to whichever activity is on top when this runs.
    val shareAction = ShareAction(ActivityUtils.getTopActivity())
    shareAction.setPlatform(platForm)
    shareAction.withMedia(web)
    shareAction.share()
  }

  override fun onWarning(p0: Int) {
  }

  override fun onCancel() {
  }

  override fun onError(p0: UiCallbackError?) {
  }

  override fun onComplete(p0: Any?) {
  }

  companion object
}
