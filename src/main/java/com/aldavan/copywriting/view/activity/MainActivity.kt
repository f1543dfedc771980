/*
 * Hosts five pages in a ViewPager2 with swiping turned off, so only the bottom radio group changes
 * pages, and each tab also sets its own status-bar color. It coordinates two dialogs. A one-time
 * new-user guide is one of them. The other is an update prompt that arrives as a sticky EventBus
 * event. An update that arrives while the guide is open is parked in pendingUpdateInfo and
 * replayed when the guide closes, and closing the update dialog lets the guide try again. A
 * finished download reported by the view model opens an install dialog. The activity also routes
 * Tencent SDK results to the Me page and gives fragments callback-style checks for login, VIP,
 * update and praise.
 */
package com.aldavan.copywriting.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.aldavan.copywriting.R
import com.aldavan.copywriting.app.App
import com.aldavan.copywriting.bean.ApkDownloadRecord
import com.aldavan.copywriting.bean.BarConfig
import com.aldavan.copywriting.bean.GuideEntity
import com.aldavan.copywriting.bean.ShowDialogConfig
import com.aldavan.copywriting.ext.setSingleClickListener
import com.aldavan.copywriting.network.response.UpdateInfo
import com.aldavan.copywriting.usercase.task.UpdateTask
import com.aldavan.copywriting.view.fragment.AiDrawFragment
import com.aldavan.copywriting.view.fragment.AiRoleFragment
import com.aldavan.copywriting.view.fragment.ChatFragment
import com.aldavan.copywriting.view.fragment.HomeFragment
import com.aldavan.copywriting.view.fragment.MeFragment
import com.aldavan.copywriting.view.fragment.NewUserGuideFragment
import com.aldavan.copywriting.view.fragment.RootChatFragment
import com.aldavan.copywriting.viewmodel.MainViewModel
import com.tencent.mmkv.MMKV
import com.tencent.tauth.Tencent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityMainBinding
import unnamed.AppUtils
import unnamed.ColorUtil
import unnamed.DeviceUtil
import unnamed.DialogGuideBinding
import unnamed.DialogInstallBinding
import unnamed.DialogUpdateBinding
import unnamed.GuideAdapter
import unnamed.MainPagerAdapter
import unnamed.NewUserStorage
import unnamed.StatusBarUtil
import unnamed.ToastHelper
import unnamed.ToastUtils
import unnamed.UserStorage
import unnamed.isPraised

class MainActivity : CheckLoginActivity<MainViewModel>() {

	lateinit var mViewBinding: ActivityMainBinding

	private val mViewModel: MainViewModel by viewModels()

	/**
	 * Used as the image of the second guide page.
	 */
	private val mLogo by lazy { if (DeviceUtil.getBrand() == "vivo") R.mipmap.ic_logo_vivo else R.mipmap.ic_logo }

	/**
	 * List order must match the pager indices the tab listener and onBackPressed use: 0 home, 1
	 * role, 2 root chat, 3 drawing, 4 me.
	 */
	val mFragments by lazy { listOf(HomeFragment(), AiRoleFragment(), RootChatFragment(), AiDrawFragment(), MeFragment()) }

	/**
	 * Time of the last back press that showed the exit hint; 0 means no press yet.
	 */
	private var lastBackPressTime = 0L

	/**
	 * Non-null only while the guide dialog exists; the dismiss callback resets it, and
	 * onUpdateInfo checks it to defer updates.
	 */
	private var guideDialog: CustomDialog? = null
	/**
	 * An update held back because the guide was showing; it is replayed when the guide is
	 * dismissed and cleared when the update dialog closes.
	 */
	private var pendingUpdateInfo: UpdateInfo? = null

	private var updateDialog: CustomDialog? = null

	override fun getViewModel(): MainViewModel {
		return mViewModel
	}

	override fun getBarConfig(): BarConfig {
		return BarConfig(R.color.color_f2f2f2, true, R.color.color_f2f2f2, true)
	}

	override fun createContentView(): View {
		mViewBinding = ActivityMainBinding.inflate(layoutInflater)
		return mViewBinding.root
	}

	/**
	 * On each finger-down, the soft keyboard is hidden if the current page's fragment reports the
	 * touch is outside its input; the event is passed on either way.
	 */
	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		if (ev.action == MotionEvent.ACTION_DOWN && isTouchOnCurrentFragment(ev)) {
			KeyboardUtils.hideSoftInput(this)
		}
		return super.dispatchTouchEvent(ev)
	}

	private fun isTouchOnCurrentFragment(event: MotionEvent): Boolean {
		// The pager's current item indexes mFragments directly, so this relies on the adapter
		// holding the same list in the same order.
		val currentFragment = mFragments[mViewBinding.viewPager.currentItem]
		return currentFragment.isTouchOutsideInput(event)
	}

	override fun initData(bundle: Bundle?) {
		EventBus.getDefault().register(this)
		mViewModel.initPush()
		mViewModel.checkNotification()
		// With five pages and an offscreen limit of 5, every page stays alive next to the current
		// one, so switching tabs does not recreate fragments.
		mViewBinding.viewPager.isUserInputEnabled = false
		mViewBinding.viewPager.offscreenPageLimit = 5
		mViewBinding.viewPager.adapter = MainPagerAdapter(supportFragmentManager, mFragments, lifecycle)
		// 切换 tab 时同步切换页面和状态栏颜色
		mViewBinding.tabGroup.setOnCheckedChangeListener { _, tabId ->
			when (tabId) {
				R.id.mChatRb -> {
					mViewBinding.viewPager.setCurrentItem(2, false)
					StatusBarUtil.setStatusBarColor(this, ColorUtil.getColor(this, R.color.white))
				}
				R.id.mDrawingWorksRb -> {
					mViewBinding.viewPager.setCurrentItem(3, false)
					StatusBarUtil.setStatusBarColor(this, ColorUtil.getColor(this, R.color.white))
				}
				R.id.mHomeRb -> {
					mViewBinding.viewPager.setCurrentItem(0, false)
					StatusBarUtil.setStatusBarColor(this, ColorUtil.getColor(this, R.color.color_f2f2f2))
				}
				R.id.mMeRb -> {
					mViewBinding.viewPager.setCurrentItem(4, false)
					StatusBarUtil.setStatusBarColor(this, ColorUtil.getColor(this, R.color.color_00000000))
				}
				R.id.mQuestionRb -> {
					mViewBinding.viewPager.setCurrentItem(1, false)
					StatusBarUtil.setStatusBarColor(this, ColorUtil.getColor(this, R.color.white))
				}
			}
			// The divider is hidden only on the chat tab and shown on every other tab.
			mViewBinding.bottomDivider.visibility = if (tabId == R.id.mChatRb) View.GONE else View.VISIBLE
		}
		// When ads are disabled this already tries the guide, so the next call returns early
		// because the first stored NEW_USER_GUIDE.
		setLoading(NewUserStorage.isAdEnabled(MMKV.defaultMMKV()))
		showGuideIfNeeded()
		mViewModel.home()

		refreshAiDrawingTab()
	}

	override fun setLoading(adEnabled: Boolean) {
		// With ads enabled the guide is never offered from here.
		if (!adEnabled) {
			showGuideIfNeeded()
		}
	}

	@Suppress("DEPRECATION")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Results for request code 11101 go to the Tencent SDK with the attached MeFragment's
		// listener, and fall back to default handling when no MeFragment is attached.
		if (requestCode == 11101) {
			val fragment = supportFragmentManager.fragments.filterIsInstance<MeFragment>()
				.firstOrNull { it.javaClass.simpleName == MeFragment::class.java.simpleName }
			if (fragment != null) {
				Tencent.onActivityResultData(requestCode, resultCode, data, fragment.listener)
			} else {
				super.onActivityResult(requestCode, resultCode, data)
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onBackPressed() {
		// On the chat page the ChatFragment inside RootChatFragment's child manager may consume
		// back first.
		if (mViewBinding.viewPager.currentItem == 2) {
			val fragment = mFragments[2].childFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull()
			if (fragment?.backIsIntercept() == true) {
				return
			}
		}
		val currentTime = System.currentTimeMillis()
		// Exit needs two presses under 1000 ms apart: a toast at t=5000 and a press at 5800 (gap
		// 800) exits, while a press at 6200 (gap 1200) only shows the hint again and resets the
		// time.
		if (currentTime - lastBackPressTime >= 1000) {
			ToastUtils.showToast(toastHelper, getString(R.string.exit_hint))
			lastBackPressTime = currentTime
		} else {
			super.onBackPressed()
		}
	}

	override fun observeViewModel() {
		super.observeViewModel()
		// Each emission is a force flag plus the APK Uri of a finished download.
		mViewModel.downloadState.observe(this) { (force, uri) ->
			showInstallDialog(force, uri)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Pairs with the register call in initData so the destroyed activity stops receiving
		// events.
		EventBus.getDefault().unregister(this)
	}

	/**
	 * Sticky, so an UpdateInfo posted before initData registers is still delivered once
	 * registration happens.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	fun onUpdateInfo(updateInfo: UpdateInfo) {
		if (!updateInfo.haveUpdate()) return
		if (guideDialog?.isShow == true) {
			pendingUpdateInfo = updateInfo
			return
		}
		// The download record is keyed by version; if its APK file is still on disk, the update
		// skips straight to the install dialog.
		val apkDownloadRecord = MMKV.defaultMMKV().decodeParcelable(updateInfo.version, ApkDownloadRecord::class.java, null)
		if (apkDownloadRecord?.apkFileExist() == true) {
			showInstallDialog(updateInfo.isForceUpdate, apkDownloadRecord.apkFileUri)
			return
		}
		// updateMethod 为 2 时弹窗不可取消
		updateDialog = object : ShowDialogConfig(R.layout.dialog_update, updateInfo.updateMethod != 2) {
			override fun onBind(dialog: CustomDialog, v: View) {
				val binding = DialogUpdateBinding.bind(v)
				binding.content.text = updateInfo.content
				binding.content.movementMethod = ScrollingMovementMethod.getInstance()
				// A forced update hides cancel and keeps the dialog open after tapping update.
				binding.cancel.isVisible = !updateInfo.isForceUpdate
				binding.update.setSingleClickListener {
					if (!updateInfo.isForceUpdate) {
						dialog.dismiss()
					}
					val downloadUrl = updateInfo.downloadUrl
					// With no download URL, the app's store page is opened only if
					// com.android.vending is installed; otherwise the tap does nothing beyond the
					// dismiss.
					if (downloadUrl.isNullOrEmpty()) {
						if (AppUtils.isAppInstalled("com.android.vending")) {
							try {
								val marketUri = Uri.parse("market://details?id=" + AppUtils.getPackageName())
								val marketIntent = Intent(Intent.ACTION_VIEW, marketUri).apply {
									data = marketUri
									flags = Intent.FLAG_ACTIVITY_NEW_TASK
								}
								startActivity(marketIntent)
							} catch (_: Exception) {
								ToastUtils.showToast(ToastHelper(), "请前往应用市场下载更新", isLong = true)
							}
						}
					} else {
						// The download finishes through downloadState, which leads to
						// showInstallDialog.
						mViewModel.downloadNewApp(updateInfo.isForceUpdate, updateInfo.version, downloadUrl)
					}
				}
				binding.cancel.setSingleClickListener {
					dialog.dismiss()
				}
			}
		}.let {
			showDialog(it)
				.setAutoUnsafePlacePadding(false)
				.setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
					// Clearing both fields before retrying the guide lets showGuideIfNeeded see no
					// update dialog showing.
					override fun onDismiss(dialog: CustomDialog) {
						super.onDismiss(dialog)
						updateDialog = null
						pendingUpdateInfo = null
						showGuideIfNeeded()
					}
				})
		}
	}

	@Deprecated("Deprecated in Java")
	override fun startActivityForResult(intent: Intent, requestCode: Int) {
		// For request codes 10103 and 10104, the nested Intent under that extra key, if present,
		// is limited to the com.tencent.mobileqq package before launch.
		if ((requestCode == 10103 || requestCode == 10104)) {
			intent.getParcelableExtra<Intent>("openSDK_LOG.AssistActivity.ExtraIntent")?.apply {
				this.`package` = "com.tencent.mobileqq"
			}
		}
		super.startActivityForResult(intent, requestCode)
	}

	/**
	 * The guide shows only when it was never shown, ads are disabled and no update dialog is
	 * showing.
	 */
	private fun showGuideIfNeeded() {
		val adEnabled = NewUserStorage.isAdEnabled(MMKV.defaultMMKV())
		val newUserGuide = MMKV.defaultMMKV().decodeBool("NEW_USER_GUIDE", false)
		val showingUpdate = updateDialog?.isShow == true
		if (newUserGuide || adEnabled || showingUpdate) return
		// The flag is stored before the dialog appears, so any later call returns early even if
		// the guide is still open.
		MMKV.defaultMMKV().encode("NEW_USER_GUIDE", true)
		guideDialog = object : ShowDialogConfig(R.layout.dialog_guide, false) {

			override fun onBind(dialog: CustomDialog, v: View) {
				val binding = DialogGuideBinding.bind(v)
				// Four pages; the last has no image (0) and the extra true flag.
				val fragments = listOf(
					NewUserGuideFragment.newInstance(
						GuideEntity(
							R.drawable.ic_guide_top_chat,
							getString(R.string.guide_1_title, NewUserStorage.getUserInfo(MMKV.defaultMMKV()).adKeyword),
							getString(R.string.guide_1_desc),
						)
					),
					NewUserGuideFragment.newInstance(
						GuideEntity(
							mLogo,
							getString(R.string.guide_2_title, NewUserStorage.getUserInfo(MMKV.defaultMMKV()).adKeyword),
							getString(R.string.guide_2_desc),
						)
					),
					NewUserGuideFragment.newInstance(
						GuideEntity(
							R.drawable.ic_prompts_idea,
							getString(R.string.guide_3_title),
							getString(R.string.guide_3_desc),
						)
					),
					NewUserGuideFragment.newInstance(
						GuideEntity(
							0,
							getString(R.string.guide_4_title),
							getString(R.string.guide_4_desc),
							true
						)
					)
				)
				// Indicator children are matched to pages by position, so page n highlights the
				// nth child; a missing child is skipped by getOrNull.
				val list: List<View> = binding.mIndicatorLl.children.toList()
				binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

					override fun onPageSelected(position: Int) {
						super.onPageSelected(position)
						list.forEach { (it as? ImageView)?.setImageResource(R.drawable.shape_indicator_guide_normal) }
						(list.getOrNull(position) as? ImageView)?.setImageResource(R.drawable.shape_indicator_guide_checked)
						// Position 3 is the last page, where enter replaces cancel; both buttons
						// just dismiss.
						if (position == 3) {
							binding.cancel.visibility = View.INVISIBLE
							binding.enter.visibility = View.VISIBLE
						} else {
							binding.cancel.visibility = View.VISIBLE
							binding.enter.visibility = View.INVISIBLE
						}
					}
				})
				binding.viewPager.adapter = GuideAdapter(supportFragmentManager, fragments, lifecycle)
				binding.enter.setSingleClickListener {
					dialog.dismiss()
				}
				binding.cancel.setSingleClickListener {
					dialog.dismiss()
				}
			}
		}.let {

			showDialog(it)
				.setAutoUnsafePlacePadding(false)
				.setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
					override fun onDismiss(dialog: CustomDialog) {
						super.onDismiss(dialog)
						guideDialog = null
						// guideDialog is already null here, so the replayed update is shown
						// instead of being deferred again.
						pendingUpdateInfo?.let { onUpdateInfo(it) }
					}
				})
		}
	}

	private fun showInstallDialog(force: Boolean, apkFileUri: Uri?) {
		// For a forced install the update dialog is closed first so the install dialog stands
		// alone.
		if (force && updateDialog?.isShow == true) {
			updateDialog?.dismiss()
		}
		// A forced install cannot be cancelled, hides cancel and stays open after tapping install.
		showDialog(object : ShowDialogConfig(R.layout.dialog_install, !force) {
			override fun onBind(dialog: CustomDialog, v: View) {
				val binding = DialogInstallBinding.bind(v)
				binding.cancel.isVisible = !force
				binding.update.setSingleClickListener {
					if (!force) {
						dialog.dismiss()
					}
					AppUtils.installApk(apkFileUri)
				}
				binding.cancel.setSingleClickListener {
					dialog.dismiss()
				}
			}
		})
	}

	fun selectTab(tabId: Int) {
		// The check waits until the activity is resumed; it fires the tab listener, which switches
		// the page and status-bar color.
		lifecycle.coroutineScope.launchWhenResumed {
			mViewBinding.tabGroup.check(tabId)
		}
	}

	interface LoginCallback {
		fun onLoginOk()
		fun onLoginFailed()
	}

	interface VipCheckCallback {
		fun onVipOk()
		fun onVipFailed()
	}

	interface UpdateCallback {
		fun hasNewVersion()
		fun noNewVersion()
		fun checkTime()
	}

	/** The login gate in the callback form the Me page uses. */
	fun checkLogin(callback: LoginCallback) = whenLogin { callback.onLoginOk() }

	/** A VIP user goes on; any other user is sent to the VIP page. */
	fun checkVip(callback: VipCheckCallback) {
		// A missing user detail counts as not VIP.
		if (UserStorage.getUserDetail(MMKV.defaultMMKV())?.isVip() == true) {
			callback.onVipOk()
		} else {
			startActivity(Intent(this, VipActivity::class.java))
			callback.onVipFailed()
		}
	}

	/**
	 * The update the launch task fetched is shown through the update dialog. While that task has
	 * not finished, it is run again.
	 */
	fun checkUpdate(callback: UpdateCallback) {
		val task = App.instance.appLaunchTask.findTaskByClass(UpdateTask::class.java) as UpdateTask?
		if (task == null || !task.isFinished()) {
			callback.checkTime()
			App.instance.appLaunchTask.refresh(UpdateTask::class.java.simpleName)
			return
		}
		val updateInfo = task.updateInfo
		// A finished task with no update info, or info without an update, reports no new version
		// and shows a toast.
		if (updateInfo != null && updateInfo.haveUpdate()) {
			callback.hasNewVersion()
			onUpdateInfo(updateInfo)
		} else {
			callback.noNewVersion()
			toastHelper.show(getString(R.string.no_update))
		}
	}

	/** Shows the message once the user has praised the app. */
	fun checkPraise(@StringRes msgRes: Int) {
		if (MMKV.defaultMMKV().isPraised()) {
			toastHelper.show(getString(msgRes))
		}
	}

	fun refreshAiDrawingTab() {
		// The tab is visible unless the stored value is explicitly false.
		val isAiDrawingTabShow = MMKV.defaultMMKV().decodeBool(
			"AI_DRAWING_TAB_SHOW",
			true
		)
		mViewBinding.aiDrawTab.isVisible = isAiDrawingTabShow
	}
}
