/*
 * Drives a tab strip bound to a ViewPager2 of fragments. setContent installs the adapter, a
 * selection listener and a TabLayoutMediator, and setStop removes the listener and the mediator
 * again. The mediator builds one tab per page, each with a new custom view from createTab. After
 * each selection, styleTabs walks every tab, so onTab can restyle all the views and not only the
 * one that changed. setContent must run before setStop has anything to undo.
 */
package cn.torretia.newmymvpkotlin.tool.viewpager2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Pairs a ViewPager2 of fragments with a TabLayout whose tabs are custom views made by createTab.
 * onTab styles a tab's view for its state; it runs for every tab whenever the selection changes.
 */
class ViewPageFrTabTool<VB : ViewBinding>(
    private val activity: FragmentActivity,
    private val tabLayout: TabLayout,
    private val viewPager2: ViewPager2,
    private val createTab: () -> VB,
    private val onTab: (root: View, isSelected: Boolean, position: Int) -> Unit
) {
    /**
     * Held so setStop can detach it; null before setContent and after setStop.
     */
    private var mediator: TabLayoutMediator? = null

    /**
     * Only selection needs handling. The tab that lost selection is restyled by the same pass over
     * all tabs, so the other two callbacks do nothing.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            styleTabs()
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    /**
     * fragments and titles pair up by index. The pager's current page (the first one at start)
     * is the selected tab.
     */
    fun setContent(fragments: List<Fragment>, titles: List<String>) {
        viewPager2.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int = fragments.size

            // Returns the list's own instance for each position, so the adapter never builds new
            // fragments itself.
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // Registered before the mediator attaches, so any selection from then on restyles the
        // tabs.
        tabLayout.addOnTabSelectedListener(tabListener)
        // Runs once per page while the mediator builds tabs, giving each tab its own new binding
        // root. titles needs at least fragments.size entries, or titles[position] throws.
        mediator = TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            tab.customView = createTab().root
            tab.text = titles[position]
        }
        // attach creates the tabs from the pager's adapter, which is why the adapter is set first.
        mediator?.attach()
        // One pass after the tabs exist, so the first state is drawn even if no selection event
        // reached the listener.
        styleTabs()
    }

    /**
     * Unhooks the tabs from the pager; call it before the views go away.
     */
    fun setStop() {
        // After this, selections no longer reach onTab and the pager and tabs stop following each
        // other. setContent must run again to relink them.
        tabLayout.removeOnTabSelectedListener(tabListener)
        mediator?.detach()
        mediator = null
    }

    private fun styleTabs() {
        // i is both the tab index and the page index, because the mediator makes one tab per page
        // in order. Tabs without a custom view are skipped.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val view = tab.customView ?: continue
            onTab(view, tab.isSelected, i)
        }
    }
}
