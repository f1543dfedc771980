package com.aldavan.copywriting.view.activity

import android.widget.LinearLayout

object FooterInit : (LinearLayout) -> Unit {

    /**
     * No-op: the footer layout is used without any extra setup.
     */
    override fun invoke(layout: LinearLayout) = Unit

}
