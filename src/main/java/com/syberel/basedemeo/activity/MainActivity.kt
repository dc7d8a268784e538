/*
 * Hosts five tabs built by ViewPageFrTabTool from parallel lists of fragments and titles. A
 * callback restyles each tab view whenever its selected state is drawn. Startup also shows an
 * interstitial ad and a banner ad. A back-press callback shows a close ad once. The tool is
 * stopped in onDestroy before the base class tears down.
 */
package com.syberel.basedemeo.activity

import android.graphics.Color
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import cn.torretia.newmymvpkotlin.advermanager.AdvertBanner
import cn.torretia.newmymvpkotlin.advermanager.AdvertClose
import cn.torretia.newmymvpkotlin.advermanager.AdvertPlaque
import cn.torretia.newmymvpkotlin.base.BaseActivity
import cn.torretia.newmymvpkotlin.tool.viewpager2.ViewPageFrTabTool
import com.syberel.basedemeo.databinding.ActivityMainBinding
import com.syberel.basedemeo.databinding.ItemMainTabBinding
import com.syberel.basedemeo.fragment.MyFragment
import com.syberel.basedemeo.fragment.OperaFragment
import com.syberel.basedemeo.fragment.PictureFragment
import com.syberel.basedemeo.fragment.SinceFragment
import com.syberel.basedemeo.fragment.SingFragment

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * fragments and tabText are parallel lists: index i in both describes tab i. The style
     * callback reads tabText[position], so both lists must keep the same length and order.
     */
    private val fragments = mutableListOf<Fragment>()
    private val tabText = mutableListOf<String>()

    private var tool: ViewPageFrTabTool<ItemMainTabBinding>? = null

    override fun initData() {

        fragments.addAll(
            listOf(
                OperaFragment(), SingFragment(), SinceFragment(), PictureFragment(), MyFragment()
            )
        )
        tabText.addAll(
            listOf(
                "黄梅戏", "唱谱", "起源", "素材", "设置"
            )
        )
        // The first lambda inflates a fresh tab view. The second receives that view back with its
        // selection state and position, then rebinds it to set the title and a colour (#111111
        // when selected, #999999 otherwise). INVISIBLE rather than GONE keeps the underline's
        // space, so the tab layout does not shift.
        tool = ViewPageFrTabTool<ItemMainTabBinding>(
            this, binding.tabLayout, binding.viewPager, { ItemMainTabBinding.inflate(layoutInflater) },
            { root, isSel, position ->
                val bind = ItemMainTabBinding.bind(root)
                val color = when (isSel) {
                    true -> "#111111"
                    false -> "#999999"
                }
                bind.itemHomeText.text = tabText[position]
                bind.itemHomeText.setTextColor(Color.parseColor(color))
                bind.bottomView.visibility = if (isSel) View.VISIBLE else View.INVISIBLE
            })

        // Runs only after both lists are filled, because the style callback indexes tabText by
        // position.
        tool!!.setContent(fragments, tabText)


        AdvertPlaque().advertPlaqueShow(this, "mainadmulti")


        AdvertBanner(binding.llBanner, -1).showAdvertBanner("neirong5")

        // Tapping the tab layout itself jumps without animation to index 1, the "唱谱" page.
        binding.tabLayout.setOnClickListener {
            binding.viewPager.setCurrentItem(1, false)
        }

    }

    /**
     * Acts as a once-only flag. The first back press creates and shows the close ad, and later
     * presses are consumed by the still-enabled callback without doing anything more.
     */
    private var advertClose: AdvertClose? = null
    override fun initOnclick() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (advertClose == null) {
                    advertClose = AdvertClose()
                    advertClose!!.showAdvertClose(this@MainActivity, "quitmulti")
                }
            }

        })
    }

    override fun onDestroy() {
        // tool is null if initData never ran, hence the safe call.
        tool?.setStop()
        super.onDestroy()
    }
}
