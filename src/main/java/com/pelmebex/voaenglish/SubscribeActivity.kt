/*
 * Lists the server's tabs split into a subscribed group and an unsubscribed group, each under a
 * text header. The chosen set starts from the stored choice, or from every tab when none is
 * stored. Each tap flips one tab, stores the whole set, flags TabDataManager so the home page
 * reloads its tabs, and then rebuilds the rows. subscribedTabs is the only reader of the stored
 * value.
 */
package com.pelmebex.voaenglish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmebex.common.utils.AlertUtil
import com.pelmebex.common.utils.SharedPreferencesHelper
import com.pelmebex.voaenglish.main.base.R
import com.pelmebex.voaenglish.main.base.databinding.ActivitySubscribeBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemSubcribeItemBinding
import com.pelmebex.voaenglish.main.base.databinding.ItemSubcribeTitleBinding

/**
 * The publishers of the server's tab list, the subscribed ones (the home page's tabs) first; a tap
 * on a row subscribes or unsubscribes it, stores the choice and has the home page reload its tabs.
 */
class SubscribeActivity : AppCompatActivity() {

    /**
     * Used only for its tab-list request, which onDestroy cancels.
     */
    private val presenter = VoaSpecialEnglishBasePresenter<Any>()
    /**
     * Mixes String headers with TabListBeanItem rows, and the adapter picks the layout by that
     * type.
     */
    private val rows = ArrayList<Any>()
    private var tabs: List<TabListBeanItem> = emptyList()
    /**
     * Holds tab names; the LinkedHashSet keeps one copy of each name, in the order added, for the
     * stored string.
     */
    private val chosen = LinkedHashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivitySubscribeBinding>(this, R.layout.activity_subscribe)
        binding.ivBack.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        presenter.loadTabList(this, { data ->
            tabs = data
            // With no stored choice, every tab the server sent starts out subscribed.
            chosen.addAll(subscribedTabs() ?: data.map { it.name })
            showRows()
        }) { AlertUtil.showDefaultToast(this, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a tab request still running, so its callback cannot touch a finished screen.
        presenter.event?.cancel()
    }

    private fun showRows() {
        rows.clear()
        rows.add("已订阅")
        // Each group keeps the server's order, whatever order the names were chosen in.
        rows.addAll(tabs.filter { it.name in chosen })
        rows.add("更多栏目")
        rows.addAll(tabs.filter { it.name !in chosen })
        adapter.notifyDataSetChanged()
    }

    private fun toggle(tab: TabListBeanItem) {
        // remove returns false for a name that is absent, which is then added. For a set of {a,
        // b}, tapping b leaves {a} and tapping c gives {a, c}.
        if (!chosen.remove(tab.name)) chosen.add(tab.name)
        // Unsubscribing every tab stores an empty string, which subscribedTabs then reads as an
        // empty list rather than null.
        SharedPreferencesHelper.getInstance(this).setValue(KEY_SUBSCRIBED, chosen.joinToString(","))
        TabDataManager.getInstance().isChanged = true
        showRows()
    }

    private val adapter = object : RecyclerView.Adapter<KtDataBindingViewHolder>() {
        // View type 0 is a header and 1 is a tab row.
        override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KtDataBindingViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = if (viewType == 0) ItemSubcribeTitleBinding.inflate(inflater, parent, false)
            else ItemSubcribeItemBinding.inflate(inflater, parent, false)
            return KtDataBindingViewHolder(binding).setBinding(binding)
        }

        override fun onBindViewHolder(holder: KtDataBindingViewHolder, position: Int) {
            val row = rows[position]
            val binding = holder.binding
            // Both the row and the binding are checked, so a recycled holder of the other type is
            // left unbound.
            if (row is TabListBeanItem && binding is ItemSubcribeItemBinding) {
                val subscribed = row.name in chosen
                binding.nameTv.text = row.publisherName
                binding.descTv.text = row.description
                binding.stateTv.text = if (subscribed) "已订阅" else "+ 订阅"
                // A subscribed tab uses a fixed grey; otherwise the theme's primary colour.
                binding.stateTv.setTextColor(if (subscribed) 0xFF999999.toInt() else ContextCompat.getColor(this@SubscribeActivity, R.color.colorPrimary))
                binding.root.setOnClickListener { toggle(row) }
            } else if (binding is ItemSubcribeTitleBinding) {
                binding.titleTv.text = row as String
            }
        }

        override fun getItemCount() = rows.size
    }

    companion object {
        private const val KEY_SUBSCRIBED = "subscribedTabs"

        /** The names of the subscribed tabs; null until the user has chosen (then every tab shows). */
        fun subscribedTabs(): List<String>? {
            val prefs = SharedPreferencesHelper.instance
            // Checking for the key tells "never chosen" (null) apart from "chose none" (empty
            // list).
            if (!prefs.contains(KEY_SUBSCRIBED)) return null
            return prefs.getValue(KEY_SUBSCRIBED).split(",").filter { it.isNotEmpty() }
        }

        fun newInstance(context: Context) {
            context.startActivity(Intent(context, SubscribeActivity::class.java))
        }
    }
}
