/*
 * Builds the screen where a user types a drawing prompt, picks an output size and a style, and
 * asks the view model to generate a picture. The style grid is filled from a config cached in
 * MMKV, and selection is kept in each model's isChecked flag. The Generate button checks the
 * user's login and VIP or trial state before it sends a GenerateDrawingReq. Results come back
 * through two LiveData observers. A finished work is preloaded with Glide and then opened in
 * WorksDetailActivity, while error codes lead to a fresh login or the VIP page.
 */
package com.aldavan.copywriting.view.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.aldavan.copywriting.R
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.request.GenerateDrawingReq
import com.aldavan.copywriting.network.response.AiDrawingConfig
import com.aldavan.copywriting.network.response.Model
import com.aldavan.copywriting.viewmodel.BaseAiDrawingViewModel
import com.aldavan.copywriting.viewmodel.UserViewModel
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import me.jessyan.autosize.internal.CustomAdapt
import unnamed.ActivityWorksCreateBinding
import unnamed.ClipboardHelper
import unnamed.DimensionUtils
import unnamed.ItemDrawingStyleBinding
import unnamed.LoadingProvider
import unnamed.ToastHelper

class WorksCreateActivity : CheckLoginActivity<BaseAiDrawingViewModel>(), CustomAdapt {
                                  private lateinit var mViewBinding: ActivityWorksCreateBinding
  private val mViewModel: BaseAiDrawingViewModel by viewModels()
                                         private val userViewModel: UserViewModel by viewModels()
  /**
   * One instance serves as both the loading view and the toastHelper, because createLoadingView
   * returns it. Its text is reset in initObserver and set again just before each generate request.
   */
  private val loadingProvider = LoadingProvider()

  override fun getViewModel(): BaseAiDrawingViewModel = mViewModel

  /**
   * For AutoSize, the screen is scaled against an 812dp design height rather than a width, since
   * isBaseOnWidth returns false.
   */
  override fun getSizeInDp(): Float = 812f
  override fun isBaseOnWidth(): Boolean = false
  override fun createLoadingView(): ToastHelper = loadingProvider
             /**
              * Read once on first access, falling back to AiDrawingConfig.def() when nothing is
              * stored. The same Model objects are handed to the adapter and are changed in place
              * on click, so the chosen style lives only in their isChecked flags.
              */
             private val mDrawingStyleList: List<Model> by lazy {
                         MMKV.defaultMMKV().decodeParcelable("AI_DRAWING_CONFIG", AiDrawingConfig::class.java, AiDrawingConfig.def())!!.model
             }
                    override fun initObserver() {
                                  super.initObserver()
                    loadingProvider.setLoadingText(null)
                    mViewModel.generatedWorksLiveData.observe(this) {
                            // Load the generated image first, then open the detail page once it is ready
                            Glide.with(this)
                                 .load(it.img)
                                 .listener(object : RequestListener<Drawable> {
                                            // A failed image load shows a toast and never opens
                                            // the detail page. Returning false lets Glide carry on
                                            // with its normal failure handling.
                                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                                          toastHelper.showToast(getString(R.string.drawing_generate_failed), true, true)
                                                       return false
                                                      }
                                    // The detail page opens only once the image is in Glide's
                                    // cache, so it can show the picture at once. The work object
                                    // travels as the "WORKS" extra, along with a shared-element
                                    // transition name.
                                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                                          MobclickAgent.onEvent(this@WorksCreateActivity, "Work_generate_success")
                                                          val intent = Intent(this@WorksCreateActivity, WorksDetailActivity::class.java).apply {
                                                                                                              putExtra("WORKS", it)
                                                                                                              putExtra(
                                                                                                                       "transition_name",
                                                                                                                       "transition_name_generate_result_photo"
                                                                                                              )
                                                                            }
                                                                startActivity(intent)
                                                       return false
                                                      }
                                 })
                                 .preload()
                      }
            mViewModel.errorCodeLiveData.observe(this) {
                            // Session no longer valid: clear the cached login and log in again
                            if (it == 1001 || it == 10001 || it == 10002) {
                            MMKV.defaultMMKV().remove("LOGIN_INFO")
                            MMKV.defaultMMKV().remove("USER_DETAIL")
                                       // The empty block starts the login flow with no action to
                                       // resume afterwards.
                                       whenLogin {  }
                            } else if (it == 2001) {
                            startActivity(Intent(this, VipActivity::class.java))
                            }
            }
    }
  override fun createContentView(): View {
                 mViewBinding = ActivityWorksCreateBinding.inflate(layoutInflater)
            return mViewBinding.root
          }
    override fun initData(savedInstanceState: Bundle?) {
                 mViewBinding.mBackIv.setSingleClickListener { finish() }
          mViewBinding.mEnterParamsEt.addTextChangedListener(object : TextWatcher {
                 override fun afterTextChanged(s: Editable?) {  }
                 override fun beforeTextChanged(s: CharSequence?, pos: Int, before: Int, count: Int) {
                                                  }
                 // The counter is recomputed on every edit, so typing "a cat" shows "5/500". This
                 // listener only displays the length and does not enforce the 500 limit.
                 override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                                                s?.let {
                                                        mViewBinding.mCountTv.text = "${it.length}/500"
                                                  }
                 }
          })
          mViewBinding.mClearTv.setSingleClickListener {
                              mViewBinding.mEnterParamsEt.setText("")
            }
          mViewBinding.mPasteTv.setSingleClickListener {
                                        // If the clipboard text is empty, the field is left as it
                                        // is. Otherwise the pasted text replaces everything typed
                                        // so far, and the cursor moves to the end.
                                        ClipboardHelper.getText().toString().apply {
                                                   if (isEmpty()) return@setSingleClickListener
                                                                      mViewBinding.mEnterParamsEt.setText(this)
                                                                      mViewBinding.mEnterParamsEt.setSelection(mViewBinding.mEnterParamsEt.length())
                                        }
            }
          // With a horizontal orientation, the span count of 3 gives three rows that scroll
          // sideways.
          mViewBinding.mRlv.grid(3, RecyclerView.HORIZONTAL).divider {
                       setDrawable(R.drawable.divider_ai_drawing_style)
                       orientation = DividerOrientation.GRID
            }.setup {
                 addType<Model>(R.layout.item_drawing_style)
                 onBind {
                                    val binding =
                                  getBinding<ItemDrawingStyleBinding>()
                                    val itemModel = getModel<Model>()
                    Glide.with(this@WorksCreateActivity)
                         .load(itemModel.thumb)
                         .transform(
                      CenterCrop(),
                      RoundedCorners(DimensionUtils.dp2px(4f))
                         )
                             .into(binding.mThumbIv)
                      binding.mNameTv.text = itemModel.name
                      // The check mark is visible only for the model whose isChecked flag is true.
                      binding.mCheckedView.isGone = !itemModel.isChecked
                 }
                 onClick(R.id.mStyleItem) {
                                    val clickedModel = getModel<Model>()
                      // Clearing every flag before setting the clicked one keeps at most one style
                      // selected. notifyDataSetChanged then rebinds all items, so the old check
                      // mark disappears.
                      mDrawingStyleList.forEach {
                                                  it.isChecked = false
                      }
                      clickedModel.isChecked = true
                       notifyDataSetChanged()
                 }
          }.models = mDrawingStyleList
        // Turning off item animations stops the full rebind after each click from flashing the
        // whole grid.
        mViewBinding.mRlv.itemAnimator = null
        mViewBinding.mRlv.animation = null
             mViewBinding.mGenerateTv.setSingleClickListener {
                                                  // Checks run in a fixed order, stopping at the first
                                                  // that fails. A missing cached user starts login,
                                                  // and a user who is neither VIP nor has trial left
                                                  // gets a toast and the VIP page. Only after both
                                                  // pass is the prompt checked.
                                                  val userDetail =
                                                  userViewModel.cachedUserDetail
                         if (userDetail == null) {
                           whenLogin()
                                                      return@setSingleClickListener
                         } else if (!userDetail.isVip() && !userDetail.canTrial()) {
                           toastHelper.showToast(getString(R.string.trial_has_been_end), isShort = true)
                           startActivity(Intent(this@WorksCreateActivity, VipActivity::class.java))
                                           return@setSingleClickListener
                   }
      val prompt = mViewBinding.mEnterParamsEt.text.toString()
      if (prompt.isEmpty()) {
              toastHelper.showToast(getString(R.string.enter_drawing_prompt), true, true)
                    return@setSingleClickListener
           }
      // An unchecked group reports -1, so it falls to the else branch. That means mSize1Rb gives
      // 1, mSize2Rb gives 2, and any other case gives 3.
      val size = when (mViewBinding.mSizeRg.checkedRadioButtonId) {
                    R.id.mSize1Rb -> 1
              R.id.mSize2Rb -> 2
              else -> 3
        }
                        // The checked style's id is used, or 1 if no model is checked, for example
                        // before the user taps any style.
                        val styleId = mDrawingStyleList.find { it.isChecked }?.id ?: 1
                        val req = GenerateDrawingReq(size, styleId, prompt)
             // The analytics event records the same style and size values that are sent in the
             // request.
             val map = mapOf("style_id" to styleId, "size" to size)
             MobclickAgent.onEventObject(this, "Click_generate_work_btn", map)
             // The loading text is set before the call so the loading view shows it. The outcome
             // arrives later through generatedWorksLiveData or errorCodeLiveData.
             loadingProvider.setLoadingText("创作中，请稍等片刻~")
           mViewModel.generateDrawing(req)
      }
    }
}
