/*
 * Inflates the app's layouts under a themed context while a plain Application is configured, so
 * the app's own Application class is not created. check calls each generated binding's static
 * inflate and bind by reflection and requires bind to return the same root. The alias test
 * inflates pairs of layouts and compares their root class and id, and the id test asserts that
 * every listed id is found in its layout. Every layout is inflated against a throw-away
 * FrameLayout parent without being attached to it.
 */
package com.aldavan.copywriting

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The layouts of the home, feature, assistant, chat, history and prompts screens carry the views
 * their bindings and the screens' code look up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeChatBindingsTest {
    /**
     * Wrapping in Theme_ChatAI lets the layouts' theme attributes resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ChatAI)
    private val inflater = LayoutInflater.from(context)

    /**
     * Giving a parent with attachToRoot false applies the root's layout params without adding the
     * view anywhere.
     */
    private fun inflate(layout: Int): View = inflater.inflate(layout, FrameLayout(context), false)

    /** Inflates through the binding's own inflate(LayoutInflater) and binds the root again. */
    private fun check(binding: Class<out ViewBinding>) {
        // inflate(LayoutInflater) is static on generated bindings, hence invoke(null, ...); it
        // fails if a view the binding requires is missing from the layout.
        val made = binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
        // bind on the same root has to find the required views again.
        val again = binding.getMethod("bind", View::class.java).invoke(null, made.root) as ViewBinding
        // The binding's class name is the failure message.
        assertSame(binding.simpleName, made.root, again.root)
    }

    @Test
    fun everyBindingInflatesAndBinds() {
        // Bindings from the databinding and unnamed packages; ClearConversationBinding appears in
        // both, and each one is checked.
        listOf(
            com.aldavan.copywriting.databinding.ActivityHistoryDetailBinding::class.java,
            com.aldavan.copywriting.databinding.ActivityPromptsDetailBinding::class.java,
            com.aldavan.copywriting.databinding.ChatMorePopBinding::class.java,
            com.aldavan.copywriting.databinding.ClearConversationBinding::class.java,
            com.aldavan.copywriting.databinding.FeatureChooseBinding::class.java,
            com.aldavan.copywriting.databinding.FeatureResultBinding::class.java,
            com.aldavan.copywriting.databinding.FragmentAiRoleBinding::class.java,
            com.aldavan.copywriting.databinding.FragmentChatHistoryBinding::class.java,
            com.aldavan.copywriting.databinding.FragmentFeatureListBinding::class.java,
            com.aldavan.copywriting.databinding.FragmentHomeBinding::class.java,
            com.aldavan.copywriting.databinding.FragmentPromptsTagsBinding::class.java,
            com.aldavan.copywriting.databinding.FragmentRootChatBinding::class.java,
            com.aldavan.copywriting.databinding.ItemAssistantHistoryBinding::class.java,
            com.aldavan.copywriting.databinding.ItemAssistantServerBinding::class.java,
            com.aldavan.copywriting.databinding.ItemChatHistoryDayBinding::class.java,
            com.aldavan.copywriting.databinding.ItemChatHistoryFirstDayBinding::class.java,
            com.aldavan.copywriting.databinding.ItemChatHistoryYearBinding::class.java,
            com.aldavan.copywriting.databinding.ItemChatMeBinding::class.java,
            com.aldavan.copywriting.databinding.ItemChatMeCheckModelBinding::class.java,
            com.aldavan.copywriting.databinding.ItemChatMeHistoryBinding::class.java,
            com.aldavan.copywriting.databinding.ItemChatServerBinding::class.java,
            com.aldavan.copywriting.databinding.ItemChatServerCheckModelBinding::class.java,
            com.aldavan.copywriting.databinding.ItemChatServerHistoryBinding::class.java,
            com.aldavan.copywriting.databinding.ItemHotFeatureBinding::class.java,
            com.aldavan.copywriting.databinding.ItemInputChooseItemBinding::class.java,
            com.aldavan.copywriting.databinding.ItemNormalPromptsBinding::class.java,
            com.aldavan.copywriting.databinding.ItemQuestionContentBinding::class.java,
            com.aldavan.copywriting.databinding.ItemQuestionTitleBinding::class.java,
            unnamed.ActivityFeatureDetailBinding::class.java,
            unnamed.ActivityHistoryBinding::class.java,
            unnamed.ClearConversationBinding::class.java,
            unnamed.DialogAssistantClearBinding::class.java,
            unnamed.DialogDisclaimerBinding::class.java,
            unnamed.EnvDialogBinding::class.java,
            unnamed.FeatureInputBinding::class.java,
            unnamed.FeatureLongInputBinding::class.java,
            unnamed.FragmentAssistantBinding::class.java,
            unnamed.FragmentAssistantHistoryBinding::class.java,
            unnamed.ItemChooseInputBinding::class.java,
            unnamed.ItemFeatureInputBinding::class.java,
            unnamed.ItemFeatureLongInputBinding::class.java,
            unnamed.ItemResultControllerBinding::class.java,
            unnamed.ItemRoleAvatarBinding::class.java,
            unnamed.LayoutDialogDisclaimerBinding::class.java,
            unnamed.LayoutWriteYourReasonBinding::class.java,
            unnamed.ReportDialogBinding::class.java,
        ).forEach(::check)
    }

    /**
     * Each alias and its layout must inflate to roots of the same class with the same id; for
     * example, chat_more_pop must match pop_chat_more's root.
     */
    @Test
    fun layoutNamesOfTheCodeReachTheOriginalLayouts() {
        // Each pair: the name the code inflates, the layout it stands for.
        listOf(
            R.layout.item_choose_input to R.layout.item_input_choose,
            R.layout.item_choose_single to R.layout.item_input_choose_item,
            R.layout.item_feature_input to R.layout.item_input_sort_text,
            R.layout.item_feature_long_input to R.layout.item_input_long_text,
            R.layout.item_result_controller to R.layout.item_feature_use_result_controller,
            R.layout.chat_more_pop to R.layout.pop_chat_more,
            R.layout.clear_conversation to R.layout.dialog_clear_conversation,
        ).forEach { (alias, layout) ->
            val a = inflate(alias)
            val b = inflate(layout)
            assertEquals(b.javaClass, a.javaClass)
            // Ids are compared as plain ints, so two roots without an id (both NO_ID) also pass.
            assertEquals(b.id, a.id)
        }
    }

    /**
     * For each layout, every listed id must be found somewhere in the inflated tree; findViewById
     * also matches the root itself.
     */
    @Test
    fun idsTheCodeLooksUpAreInTheirLayouts() {
        // Each pair: a layout, the ids the screens look up or click in it.
        mapOf(
            R.layout.item_hot_feature to listOf(R.id.item),
            R.layout.item_question_content to listOf(R.id.container, R.id.content),
            R.layout.item_choose_single to listOf(R.id.selectRoot, R.id.mTextTv),
            R.layout.item_role_avatar to listOf(R.id.root_view),
            R.layout.dialog_role_create_faq to listOf(R.id.cancel_button),
            R.layout.dialog_assistant_clear to listOf(R.id.btn_cancel),
            R.layout.dialog_disclaimer to listOf(R.id.dialog_root),
            R.layout.report_dialog to listOf(R.id.inputEt),
            R.layout.clear_conversation to listOf(R.id.mLeftTv),
            R.layout.item_assistant_server to listOf(
                R.id.copy, R.id.more, R.id.record, R.id.question_one, R.id.question_two, R.id.question_three
            ),
            R.layout.item_chat_server to listOf(R.id.item_copy_btn_one, R.id.item_tag_btn, R.id.item_report_btn),
            R.layout.item_chat_server_check_model to listOf(R.id.item_copy_btn_two, R.id.image),
            R.layout.item_assistant_history to listOf(R.id.img_go_chat),
            R.layout.item_chat_history_day to listOf(R.id.mContentCl),
            R.layout.item_chat_history_first_day to listOf(R.id.mContentCl),
            R.layout.item_chat_me_history to listOf(R.id.do_copy),
            R.layout.item_chat_server_history to listOf(R.id.do_copy),
            R.layout.item_normal_prompts to listOf(R.id.main),
            R.layout.activity_role_create to listOf(
                R.id.mAppBar, R.id.mAvatar1Tv, R.id.mAvatarRlv, R.id.mBackIv, R.id.mClearTv, R.id.mEnterParamsEt,
                R.id.mFaqIv, R.id.mPasteTv, R.id.mPromptsTv, R.id.mRoleNameEt, R.id.mRoleNameTv, R.id.mStartNowTv,
                R.id.mTextCountTv, R.id.mTitleTv
            ),
            R.layout.fragment_chat to listOf(R.id.mRlv),
            R.layout.layout_empty_page to emptyList(),
        ).forEach { (layout, ids) ->
            val root = inflate(layout)
            // getResourceName turns the id into its full resource name for the failure message; a
            // layout with an empty list, such as layout_empty_page, only has to inflate.
            ids.forEach { assertNotNull(context.resources.getResourceName(it), root.findViewById<View>(it)) }
        }
    }
}
