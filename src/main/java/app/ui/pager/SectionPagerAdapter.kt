/*
 * Supplies ViewPager2 pages from one of three sources, chosen by which constructor runs: a fixed
 * array of three fragment instances, a home menu list, or a list of onboarding page data.
 * getItemCount and createFragment both switch on the same kind value to cast items back to its
 * source type.
 */
package app.ui.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.home.menu.HomeMenu
import app.onboarding.data.OnBoardPage
import app.onboarding.ui.EmptyStateFragment
import app.onboarding.ui.OnBoardPageFragment
import app.sidesheet.check.FunctionsKt.logInt
import app.space.ui.BiometricSettingsFragment
import app.space.ui.CreateSpaceFragment
import homespaces.HomeSpacesFragment
import com.motorola.om.core.log.Logger

class SectionPagerAdapter : FragmentStateAdapter {

    // Selects the page source: 0 = fixed fragments, 1 = menu list, 2 = onboarding pages
    private val kind: Int
    /**
     * Typed as Any because each constructor stores a different collection; readers must cast it to
     * match kind.
     */
    val items: Any

    constructor(fragment: Fragment) : super(fragment) {
        kind = 0
        // These instances are created once, and createFragment returns them as they are for
        // positions 0 to 2.
        items = arrayOf(CreateSpaceFragment(), app.ui.createspace.CreateSpaceFragment(), BiometricSettingsFragment())
    }

    constructor(fm: FragmentActivity, menuList: List<HomeMenu>) : super(fm) {
        kind = 1
        items = menuList
    }

    constructor(fa: FragmentActivity) : super(fa) {
        kind = 2
        // Starts empty, so the pager shows no pages unless entries are added to this list.
        items = ArrayList<OnBoardPage>()
    }

    override fun getItemCount(): Int = when (kind) {
        0 -> (items as Array<*>).size
        1 -> (items as List<*>).size
        else -> (items as ArrayList<*>).size
    }

    @Suppress("UNCHECKED_CAST")
    override fun createFragment(position: Int): Fragment = when (kind) {
        0 -> (items as Array<Fragment>)[position]
        1 -> {
            // Every menu entry is expected to be a spaces page
            (items as List<HomeMenu>)[position] as HomeMenu.Spaces
            // Reached only if the cast succeeds. Any other HomeMenu throws ClassCastException, and
            // every entry yields a HomeSpacesFragment.
            HomeSpacesFragment()
        }
        else -> {
            val tag = Logger.tag
            // The position is logged only when Logger.isDebugEnabled is set.
            if (Logger.isDebugEnabled) {
                logInt("createFragment ", position, tag)
            }
            // Throws IndexOutOfBoundsException if the position is beyond the list.
            val onBoardPageStepData = (items as ArrayList<OnBoardPage>)[position]
            // Position 0 gets an EmptyStateFragment, but its OnBoardPage entry is still read, so
            // the list must hold one.
            if (position == 0) {
                EmptyStateFragment()
            } else {
                OnBoardPageFragment().apply {
                    val args = Bundle().apply {
                        putInt("arg_section_number", position)
                        putInt("arg_section_title", onBoardPageStepData.titleRes)
                        putInt("arg_section_description", onBoardPageStepData.descriptionRes)
                        // Missing image or background resources are passed as 0.
                        putInt("arg_section_image", onBoardPageStepData.imageRes ?: 0)
                        putInt("arg_background_image", onBoardPageStepData.backgroundRes ?: 0)
                        putBoolean("arg_is_lottie_animation", onBoardPageStepData.isLottieAnimation)
                    }
                    arguments = args
                }
            }
        }
    }
}
