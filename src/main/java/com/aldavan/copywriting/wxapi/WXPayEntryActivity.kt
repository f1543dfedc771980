package com.aldavan.copywriting.wxapi

import android.app.Activity
import android.os.Bundle
import com.aldavan.copywriting.app.App
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.ChatSettingsBus
import unnamed.EventBusManager

/**
 * The entry WeChat returns to after a payment. The pay response leaves a sticky ChatSettingsBus,
 * so VipActivity rechecks the pending order when it resumes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (App.instance.wxApi ?: WXAPIFactory.createWXAPI(this, null)).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBusManager.getInstance().post(ChatSettingsBus())
        }
        finish()
    }
}
