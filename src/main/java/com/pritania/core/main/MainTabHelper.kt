/*
 * Sets up the main screen's tab bar over a ViewPager2, with four pages when AdConfig.OPEN_AD is
 * set and three otherwise. init is the entry point. It installs the adapter, lets
 * TabLayoutMediator build each tab's custom view through getTabItemLayout, and then listens for
 * selection changes to swap each tab's icon between checked and unchecked images. getTabText and
 * getTabIcon hold each layout's labels and starting icons per position. The last tab's icon also
 * uses a red variant whenever Constant.isHasRedRank or Constant.isHasRedReply is true.
 */
package com.pritania.core.main

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pritania.MyApplication
import com.pritania.R
import com.pritania.config.Constant
import com.pritania.util.MediaPlayerUtil
import com.sw.basiclib.advertisement.config.AdConfig

class MainTabHelper {

    /**
     * Used as the inflater context for tab views and as the host activity for both pager adapters.
     */
    private val activity: MainActivity

    constructor(activity: MainActivity) {
        this.activity = activity
    }

    fun init(tabLayout: TabLayout, viewPager: ViewPager2) {
        // Swiping is disabled, so pages change only through tab taps or code.
        viewPager.isUserInputEnabled = false
        // The branch picks both the adapter and the page limit (4 or 3). This matches the number
        // of positions the text and icon tables below accept for the same OPEN_AD value, so every
        // page can stay built once it is created.
        if (AdConfig.OPEN_AD) {
            viewPager.offscreenPageLimit = 4
            viewPager.adapter = VerticalCarMainAdapter(activity)
        } else {
            viewPager.offscreenPageLimit = 3
            viewPager.adapter = VestTurkeyMainAdapter(activity)
        }
        // The mediator calls this lambda once per adapter position. A position outside the
        // getTabText or getTabIcon tables throws IndexOutOfBoundsException, so the adapter's item
        // count must match the OPEN_AD branch of those tables.
        TabLayoutMediator(
            tabLayout,
            viewPager
        )
        { tab: TabLayout.Tab, position: Int ->
            tab.customView = getTabItemLayout(position, false)
        }.attach()
        // Icons change only inside these callbacks, so a tab's look before its first selection
        // event comes from getTabIcon.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A click sound plays on every selection, before any icon is swapped.
                MediaPlayerUtil.playMusic(MyApplication.getAppContext(), R.raw.click)
                // Positions map to different icons in each layout: with ads, 1 is welfare and 2 is
                // luck draw; without ads, 1 is luck draw and 2 is the mine tab.
                if (AdConfig.OPEN_AD) {
                    when (tab?.position) {
                        0 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            img?.setImageResource(R.mipmap.icon_pic_checked)
                        }
                        1 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            img?.setImageResource(R.mipmap.icon_welfare_checked)
                        }
                        2 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            img?.setImageResource(R.mipmap.icon_luck_draw_checked)
                        }
                        3 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            // The red or plain checked image is chosen from the flags' values at
                            // the moment of selection, not from the values used when the tab was
                            // built.
                            if (Constant.isHasRedRank || Constant.isHasRedReply) {
                                img?.setImageResource(R.mipmap.icon_mine_checked_red)
                            } else {
                                img?.setImageResource(R.mipmap.icon_mine_checked)
                            }
                        }
                    }
                } else {
                    when (tab?.position) {
                        0 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            img?.setImageResource(R.mipmap.icon_pic_checked)
                        }
                        1 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            img?.setImageResource(R.mipmap.icon_luck_draw_checked)
                        }
                        2 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            if (Constant.isHasRedRank || Constant.isHasRedReply) {
                                img?.setImageResource(R.mipmap.icon_mine_checked_red)
                            } else {
                                img?.setImageResource(R.mipmap.icon_mine_checked)
                            }
                        }
                    }
                }
            }

            // Mirrors onTabSelected with the unchecked images and the same position mapping,
            // including the red check on the last tab.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (AdConfig.OPEN_AD) {
                    when (tab?.position) {
                        0 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            img?.setImageResource(R.mipmap.icon_pic)
                        }
                        1 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            img?.setImageResource(R.mipmap.icon_welfare)
                        }
                        2 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            img?.setImageResource(R.mipmap.icon_luck_draw)
                        }
                        3 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            if (Constant.isHasRedRank || Constant.isHasRedReply) {
                                img?.setImageResource(R.mipmap.icon_mine_red)
                            } else {
                                img?.setImageResource(R.mipmap.icon_mine)
                            }
                        }
                    }
                } else {
                    when (tab?.position) {
                        0 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            img?.setImageResource(R.mipmap.icon_pic)
                        }
                        1 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            img?.setImageResource(R.mipmap.icon_luck_draw)
                        }
                        2 -> {
                            val img: ImageView? = tab.customView?.findViewById(R.id.tab_image)
                            if (Constant.isHasRedRank || Constant.isHasRedReply) {
                                img?.setImageResource(R.mipmap.icon_mine_red)
                            } else {
                                img?.setImageResource(R.mipmap.icon_mine)
                            }
                        }
                    }
                }
            }

            // Reselecting the current tab changes nothing, and no sound plays.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Inflates tab_layout without a parent and fills in its icon and label. A zero icon or an
     * empty label leaves the layout's own default in place.
     */
    private fun getTabItemLayout(position: Int, isShow: Boolean): View {
        val layoutInflater = LayoutInflater.from(activity)
        val view = layoutInflater.inflate(R.layout.tab_layout, null)
        val textView = view.findViewById<View>(R.id.tab_text) as TextView
        val imageView = view.findViewById<View>(R.id.tab_image) as ImageView

        if (getTabIcon(position) != 0) imageView.setImageResource(getTabIcon(position))
        if (!TextUtils.isEmpty(getTabText(position))) textView.text = getTabText(position)

        return view
    }

    /**
     * Without OPEN_AD, the ad layout's position-1 label is dropped and the later labels shift down
     * by one. For example, position 1 returns the text that sits at position 2 in the ad table.
     */
    private fun getTabText(position: Int): String {
        return if (AdConfig.OPEN_AD) {
            when (position) {
                0 -> {
                    "福利"
                }
                1 -> {
                    "活跃度"
                }
                2 -> {
                    "活动"
                }
                3 -> {
                    "我的"
                }
                else -> {
                    // Any position past 3 fails here, which stops the mediator from building an
                    // unlabeled tab.
                    throw IndexOutOfBoundsException()
                }
            }
        } else {
            when (position) {
                0 -> {
                    "福利"
                }
                1 -> {
                    "活动"
                }
                2 -> {
                    "我的"
                }
                else -> {
                    throw IndexOutOfBoundsException()
                }
            }
        }
    }

    /**
     * Returns each position's starting icon resource. For example, OPEN_AD true with position 3
     * and isHasRedReply set gives icon_mine_red.
     */
    private fun getTabIcon(position: Int): Int {
        // The mine icon is resolved once per call, from the red flags as they stand when the tab
        // is built.
        val mine = if (Constant.isHasRedRank || Constant.isHasRedReply) {
            R.mipmap.icon_mine_red
        } else {
            R.mipmap.icon_mine
        }
        return if (AdConfig.OPEN_AD) {
            when (position) {
                // With ads, position 0 starts with the checked image, because the pager starts on
                // page 0. Without ads, position 0 starts with plain icon_pic until a selection
                // event swaps it.
                0 -> {
                    R.mipmap.icon_pic_checked
                }
                1 -> {
                    R.mipmap.icon_welfare
                }
                2 -> {
                    R.mipmap.icon_luck_draw
                }
                3 -> {
                    mine
                }
                else -> {
                    throw IndexOutOfBoundsException()
                }
            }
        } else {
            when (position) {
                0 -> {
                    R.mipmap.icon_pic
                }
                1 -> {
                    R.mipmap.icon_luck_draw
                }
                2 -> {
                    mine
                }
                else -> {
                    throw IndexOutOfBoundsException()
                }
            }
        }
    }

}
