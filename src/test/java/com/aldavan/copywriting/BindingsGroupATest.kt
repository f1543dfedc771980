/*
 * Each listed class is loaded by name, and its static inflate and bind are called through
 * reflection, so the list needs no compile-time reference to the classes. Public fields are read
 * back after inflating, and the root of a second binding made by bind is compared by identity. A
 * second test inflates state and loading layouts and looks for their retry and message views.
 */
package com.aldavan.copywriting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The hand-written view bindings of the start, main, guide, update, Me, login, settings, permission,
 * FAQ, web, feedback, photo and share/contact screens inflate their layouts (aliases included) and
 * find every view they hold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsGroupATest {

    /**
     * Fully qualified names: a misspelt or absent class fails the test at Class.forName with
     * ClassNotFoundException, not at compile time.
     */
    private val bindings = listOf(
        "unnamed.ActivityMainBinding", "unnamed.ActivityWelcomeBinding", "unnamed.DialogAgreementBinding",
        "unnamed.DialogEnvBinding", "unnamed.LayoutDialogEnvBinding", "unnamed.EnvDialogBinding",
        "unnamed.DialogUpdateBinding", "unnamed.DialogGuideBinding", "unnamed.DialogInstallBinding",
        "unnamed.DialogCancelBinding", "unnamed.FragmentNewUserGuideBinding", "unnamed.NotificationDialogBinding",
        "unnamed.PermissionDialogBinding", "unnamed.GoSettingDialogBinding", "unnamed.FragmentMeBinding",
        "unnamed.ActivitySettingsBinding", "unnamed.ActivityPermissionBinding", "unnamed.LoginDialogBinding",
        "unnamed.LoginAccountDialogBinding", "unnamed.DialogFlexibleBinding", "unnamed.DialogShareBinding",
        "unnamed.DialogQqBinding", "unnamed.ActivityFeedbackBinding",
        "com.aldavan.copywriting.databinding.DialogAgreementBinding",
        "com.aldavan.copywriting.databinding.DialogNotificationBinding",
        "com.aldavan.copywriting.databinding.ActivityFaqBinding",
        "com.aldavan.copywriting.databinding.ItemFaqBinding",
        "com.aldavan.copywriting.databinding.ActivityWebBinding",
        "com.aldavan.copywriting.databinding.FragmentFeedbackBinding",
        "com.aldavan.copywriting.databinding.FragmentFeedbackListBinding",
        "com.aldavan.copywriting.databinding.ItemFeedbackBinding",
        "com.aldavan.copywriting.databinding.ActivityPhotoPreviewBinding",
        "com.aldavan.copywriting.databinding.DialogPickImageBinding",
        "com.aldavan.copywriting.databinding.ActivityBigPhotoBinding",
    )

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // The theme wrapper gives the inflater the app theme, so theme attributes used in the
        // layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ChatAI)
        val inflater = LayoutInflater.from(context)
        // One FrameLayout serves as the parent for every binding; with attach false, it only
        // supplies layout params and stays empty.
        val parent = FrameLayout(context)
        for (name in bindings) {
            val type = Class.forName(name)
            // javaPrimitiveType matches the primitive boolean parameter; Boolean::class.java would
            // be java.lang.Boolean, and getMethod would throw NoSuchMethodException.
            val inflated = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false) as ViewBinding
            // fields lists only public fields, so the private root field is covered by the root
            // check below instead. The failure message names the class and the field that came out
            // null.
            for (field in type.fields) {
                assertNotNull("$name.${field.name}", field.get(inflated))
            }
            // bind on the same root finds the same views
            val bound = type.getMethod("bind", View::class.java).invoke(null, inflated.root) as ViewBinding
            // assertSame compares identity, so the bound binding must wrap the very root view that
            // was inflated.
            assertSame(name, inflated.root, bound.root)
        }
    }

    @Test
    fun stateLayoutsHoldTheRetryViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ChatAI)
        val error = LayoutInflater.from(context).inflate(2131427484, null)
        assertNotNull(error.findViewById<View>(R.id.mRetryTv))
        assertNotNull(error.findViewById<android.widget.TextView>(R.id.errorButton))
        // These two layouts are only required to inflate without throwing; nothing inside them is
        // checked.
        LayoutInflater.from(context).inflate(2131427482, null)
        LayoutInflater.from(context).inflate(2131427483, null)
        LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        assertNotNull(LayoutInflater.from(context).inflate(R.layout.dialog_msg_loading, null).findViewById<View>(R.id.mMsgTv))
    }
}
