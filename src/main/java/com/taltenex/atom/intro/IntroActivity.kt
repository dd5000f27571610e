/*
 * Shows three intro pages in a ViewPager and leaves for LoginActivity from Skip, or from Next on
 * the final page. The adapter's getCount and the Next handler share the page count: getCount
 * returns 3 and Next compares currentItem with 2, so both must change together when a page is
 * added. Leaving through toLogin clears the task, so Back cannot return to the intro.
 */
package com.taltenex.atom.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.taltenex.atom.R
import com.taltenex.atom.databinding.PagerOneBinding
import com.taltenex.atom.databinding.PagerThirdBinding
import com.taltenex.atom.databinding.PagerTwoBinding
import com.taltenex.atom.login.LoginActivity

/**
 * The first-run intro: three pages in a pager. Skipping it, or going on from the last page,
 * opens Login.
 */
class IntroActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        val pager = findViewById<ViewPager>(R.id.viewPagerIntro)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = 3

            override fun isViewFromObject(view: View, item: Any): Boolean = view == item

            // Position 0 and 1 get their own layouts and every other position falls to the third
            // page; inflating with attachToRoot false lets the adapter add the view itself.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = when (position) {
                    0 -> PagerOneBinding.inflate(layoutInflater, container, false).root
                    1 -> PagerTwoBinding.inflate(layoutInflater, container, false).root
                    else -> PagerThirdBinding.inflate(layoutInflater, container, false).root
                }
                // The adapter has to attach the page itself, and destroyItem later removes this
                // same view, which is also the key returned here.
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        findViewById<View>(R.id.buttonSkip).setOnClickListener { toLogin() }
        findViewById<View>(R.id.buttonNext).setOnClickListener {
            // For example, Next on page 1 moves to page 2, and Next on page 2 opens Login instead
            // of moving on.
            if (pager.currentItem < 2) pager.currentItem = pager.currentItem + 1 else toLogin()
        }
    }

    private fun toLogin() {
        // NEW_TASK together with CLEAR_TASK removes this activity and anything under it from the
        // back stack.
        startActivity(
            Intent(this, LoginActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
