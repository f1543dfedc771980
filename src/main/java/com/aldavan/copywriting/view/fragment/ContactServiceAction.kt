/*
 * Handles the customer-service action, ignoring the UserDetail it receives and choosing a route
 * from a value in the default MMKV store. A stored URL is opened with a view intent started from
 * the fragment; otherwise the QQ dialog is shown on the activity.
 */
package com.aldavan.copywriting.view.fragment

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.aldavan.copywriting.network.response.ContactUs
import com.aldavan.copywriting.network.response.UserDetail
import com.aldavan.copywriting.view.activity.MainActivity
import com.tencent.mmkv.MMKV
import unnamed.ClipboardUtils

internal class ContactServiceAction(private val activity: MainActivity, private val fragment: MeFragment) : Function1<UserDetail, kotlin.Unit> {
    override fun invoke(it: UserDetail) {
        // A missing key gives the empty default, which sends control to the QQ branch just as a
        // stored empty value would.
        val customerServiceUrl = MMKV.defaultMMKV().decodeString("CUSTOMER_SERVICE_URL", "")
        // Without a stored service URL, copy the QQ contact and offer to open QQ
        if (TextUtils.isEmpty(customerServiceUrl)) {
            // A new ContactUs is the fallback when nothing is stored under this key.
            val contactUs = MMKV.defaultMMKV().decodeParcelable("CONTACT_US_QQ", ContactUs::class.java, ContactUs())
            ClipboardUtils.copyText(contactUs.qq)
            activity.showDialog(QqDialogConfig())
        } else {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(customerServiceUrl)
            }
            fragment.startActivity(intent)
        }
    }
}
