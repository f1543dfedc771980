// Stand-in for drake BRV (com.drake.brv, the BindingAdapter RecyclerView adapter), which is not served here:
// a real RecyclerView.Adapter over a list of models. Each model class is registered with addType and gives
// the item layout (the layout id is the view type); onBind/onClick/onLongClick run with the holder as receiver.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class -> function giving the item layout for a model of that class. */
    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val longClickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()

    internal var modelList: MutableList<Any?>? = null

    /** The list shown; setting it keeps a copy of the list (not of its items) and redraws everything. */
    var models: List<Any?>?
        get() = modelList
        set(value) {
            modelList = value?.let { ArrayList(it) }
            notifyDataSetChanged()
        }

    val modelCount: Int get() = modelList?.size ?: 0

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Int) {
        typePool[M::class.java] = block as Any?.(Int) -> Int
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** The block runs when a view with one of these ids (or the item view itself, if it has the id) is clicked. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) longClickListeners[i] = block
    }

    override fun getItemCount(): Int = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = modelList!![position]
        val type = model?.let { m ->
            typePool[m.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(m) }?.value
        } ?: throw NoSuchElementException("No addType registered for model ${model?.javaClass?.name} at $position")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        for ((id, block) in clickListeners) {
            findView(itemView, id)?.setOnClickListener { holder.block(id) }
        }
        for ((id, block) in longClickListeners) {
            findView(itemView, id)?.setOnLongClickListener { holder.block(id); true }
        }
        return holder
    }

    private fun findView(itemView: View, id: Int): View? =
        if (itemView.id == id) itemView else itemView.findViewById(id)

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.modelData = modelList!![position]
        onBind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var modelData: Any? = null

        @PublishedApi
        internal var viewBinding: ViewBinding? = null

        /** Position of the model in [models]. */
        val modelPosition: Int get() = layoutPosition

        /** The context of the item's view. */
        val context: Context get() = itemView.context

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = modelData as M

        /** The item's view binding, made once per holder through the binding class's static bind(View). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            val cached = viewBinding
            if (cached is B) return cached
            val made = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = made
            return made
        }
    }
}
