package cn.torretia.newmymvpkotlin.baseadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cn.torretia.newmymvpkotlin.myinterface.ItemDataOnClick
import cn.torretia.newmymvpkotlin.tool.GenericTypeTool

/**
 * List adapter whose rows are VB bindings inflated from the type argument. Subclasses fill a row
 * in setDataView and report taps through sendOnClick.
 */
abstract class BaseAdapter<T, VB : ViewBinding>(
    private val dataList: List<T>,
    private val itemDataOnClick: ItemDataOnClick<T>
) : RecyclerView.Adapter<BaseAdapter.BindingHolder<VB>>() {

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> {
        val binding: VB = GenericTypeTool.inflateBinding(
            this, LayoutInflater.from(parent.context), parent, false
        )
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        setDataView(holder.binding, dataList[position], position)
    }

    override fun getItemCount(): Int = dataList.size

    abstract fun setDataView(binding: VB, data: T, position: Int)

    fun sendOnClick(view: View, position: Int, data: T) {
        itemDataOnClick.onItemClick(view, position, data)
    }
}
