/*
 * Shares a web link to a chosen social platform and lets pages post messages on the local message
 * bus. shareUrl builds the link card inside a coroutine on the view model's scope, using the
 * channel-dependent logo as its thumbnail. It then hands the card to a share action bound to the
 * activity on top at that moment. The IUiListener callbacks are empty, so results reported through
 * them are ignored.
 */
package com.aldavan.copywriting.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.launch

import unnamed.BaseViewModel
import unnamed.DeviceInfo
import unnamed.LocalMessageBus

class CommonViewModel : BaseViewModel(), IUiListener {

  /**
   * vivo 渠道使用单独的图标
   */
  private val mLogo: Int by lazy {
    // Evaluated once, on first use; any channel other than exactly "vivo" gets the default icon.
    if (DeviceInfo.channel == "vivo") R.mipmap.ic_logo_vivo else R.mipmap.ic_logo
  }

  fun shareUrl(
    title: String,
    desc: String,
    url: String,
    platform: SHARE_MEDIA
  ) = viewModelScope.launch {
    val web = UMWeb(url)
    web.setTitle(title)
    web.setDescription(desc)
    // The thumbnail is a bitmap decoded from the logo resource, wrapped with the application
    // context.
    web.setThumb(UMImage(App.appContext(), ImageUtils.getBitmap(mLogo)))
    // The top activity is read when the coroutine runs, so the share UI attaches to whichever
    // screen is in front then.
    val shareAction = ShareAction(ActivityUtils.getTopActivity())
    shareAction.setPlatform(platform)
    shareAction.withMedia(web)
    shareAction.share()
  }

  override fun onWarning(code: Int) {
  }

  override fun onCancel() {
  }

  override fun onError(error: UiError?) {
  }

  override fun onComplete(response: Any?) {
  }

  /** Messages for the other pages, sent through the app's message bus. */
  val messageSender = MessageSender()

  class MessageSender {
    // Each call forwards the message straight to the bus's shared instance; the sender keeps no
    // state.
    fun sendMessage(message: LocalMessageBus.LocalMessage) = LocalMessageBus.instance.post(message)
  }

  companion object
}
