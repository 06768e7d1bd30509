package com.telrofen.welcome_sdk.ui.tutorial

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.telrofen.welcome_sdk.ui.tutorial.adapters.TutorialFrontAdapter
import com.telrofen.welcome_sdk.ui.tutorial.adapters.TutorialPassportAdapter
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialAgeAssuranceFragment
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront1Fragment
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront2Fragment
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront3Fragment
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront4Fragment
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport1Fragment
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport2Fragment
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport3Fragment
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport4Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The ID tutorials' pages, paged through as their screens' pagers show them. (The tutorial screens
 * themselves wait on the ID capture screen, and their page indicator decodes hidden strings.)
 */
@RunWith(RobolectricTestRunner::class)
class TutorialPagesTest {

    private fun pageThrough(adapterOf: (FragmentManager) -> PagerAdapter): List<Class<*>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setContentView(pager)
        pager.adapter = adapterOf(activity.supportFragmentManager)
        return (0 until pager.adapter!!.count).map { page ->
            pager.currentItem = page
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.supportFragmentManager.fragments.single { it.isResumed }
            assertNotNull(shown.view)
            shown.javaClass
        }
    }

    @Test
    fun frontTutorialPagesThroughItsFourPages() {
        assertEquals(
            listOf(TutorialFront1Fragment::class.java, TutorialFront2Fragment::class.java,
                TutorialFront3Fragment::class.java, TutorialFront4Fragment::class.java),
            pageThrough { TutorialFrontAdapter(it, false) }
        )
    }

    @Test
    fun ageAssuranceComesFirstInBothTutorials() {
        assertEquals(
            listOf(TutorialAgeAssuranceFragment::class.java, TutorialFront1Fragment::class.java, TutorialFront2Fragment::class.java,
                TutorialFront3Fragment::class.java, TutorialFront4Fragment::class.java),
            pageThrough { TutorialFrontAdapter(it, true) }
        )
        assertEquals(
            listOf(TutorialAgeAssuranceFragment::class.java, TutorialPassport1Fragment::class.java, TutorialPassport2Fragment::class.java,
                TutorialPassport3Fragment::class.java, TutorialPassport4Fragment::class.java),
            pageThrough { TutorialPassportAdapter(it, true) }
        )
    }
}
