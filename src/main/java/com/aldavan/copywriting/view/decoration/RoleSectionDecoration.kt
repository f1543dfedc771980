package com.aldavan.copywriting.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldavan.copywriting.network.response.RoleResp

/**
 * Spaces the role grid by sections: a role cell gets the left and right spacing its view model
 * worked out for its column (itemLeft/itemRight), a section title spans the row with none.
 */
class RoleSectionDecoration(private val callback: Callback) : RecyclerView.ItemDecoration() {

    interface Callback {
        fun getRole(position: Int): RoleResp.Role?
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val role = callback.getRole(position) ?: return
        if (role is RoleResp.RoleTitle) return
        outRect.left = role.itemLeft
        outRect.right = role.itemRight
    }
}
