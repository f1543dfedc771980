package com.aldavan.copywriting.view.activity

import android.widget.LinearLayout

object NoOpFooterClick : (LinearLayout) -> Unit {

    /**
     * The footer's click handler does nothing, so a tap on the footer goes no further.
     */
    override fun invoke(layout: LinearLayout) = Unit

}
