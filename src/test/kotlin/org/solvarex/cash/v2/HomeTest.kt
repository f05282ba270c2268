/*
 * Exercises the home screen and WebActivity: the three tabs, the ways to reload the balance, the
 * history list, the FAQ page, the signed-in portal links, and the page's handling of links and
 * file choosing. Home tests register through signUp, credit or debit coins with callBackend, then
 * start HomeActivity and wait for texts to appear. The extension helpers select a tab, wait for a
 * balance text and fetch a tab's root view by fragment index, which relies on the fragments
 * staying in tab order.
 */
package org.solvarex.cash.v2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.solvarex.cash.v2.ui.home.HomeActivity
import org.solvarex.cash.v2.ui.home.earning.WebActivity

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Selects the tab and then lets pending main-thread work run, so the fragment switch is done
     * before any assertion.
     */
    private fun HomeActivity.tab(position: Int) {
        findViewById<TabLayout>(R.id.tabs).getTabAt(position)!!.select()
        waitUntil { true }
    }

    private fun HomeActivity.awaitBalance(text: String) = waitUntil { balance() == text }

    /**
     * The fragment index matches the tab position because all three fragments stay added and are
     * only shown or hidden.
     */
    private fun HomeActivity.tabView(position: Int) = supportFragmentManager.fragments[position].requireView()

    @Test
    fun tabsSwitchWithShowHideAndTasksReloadWhenShown() {
        signUp("home@example.org")
        val home = start(HomeActivity::class.java)
        home.awaitBalance("0 монет")
        // All three fragments exist from the start, and only the first is visible.
        assertEquals(listOf(true, false, false), (0..2).map { home.supportFragmentManager.fragments[it].isVisible })

        // Coins credited while another tab is showing do not change the balance text; returning to
        // the first tab reloads it.
        callBackend("GET", "s2s/tapjoy", "home@example.org", 1500)
        home.tab(2)
        assertEquals(listOf(false, false, true), (0..2).map { home.supportFragmentManager.fragments[it].isVisible })
        assertEquals("0 монет", home.balance())
        home.tab(0)
        home.awaitBalance("1500 монет")
        // 1500 coins show as $1.5, so 1000 coins make one dollar.
        assertEquals("$1.5", home.findViewById<TextView>(R.id.balance_usd).text.toString())
    }

    @Test
    fun swipeIconAndTitleReloadTheBalance() {
        signUp("swipe@example.org")
        val home = start(HomeActivity::class.java)
        home.awaitBalance("0 монет")
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipe)
        // The refresh listener is private, so reflection fetches it to simulate a pull, with
        // isRefreshing set first as the view would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        val reloads = listOf<() -> Unit>(
            { swipe.isRefreshing = true; (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh() },
            { home.click(R.id.icon) },
            { home.click(R.id.refresh_title) })
        // Each reload follows a 100-coin credit, so the balance reads 100, 200 and then 300; the
        // refresh spinner must be stopped at the end.
        reloads.forEachIndexed { index, reload ->
            callBackend("GET", "s2s/tapjoy", "swipe@example.org", 100)
            reload()
            home.awaitBalance("${100 * (index + 1)} монет")
        }
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun historyShowsIncomeAndExpenseRows() {
        signUp("ledger@example.org")
        // 250 coins earned and 100 withdrawn give one income row and one expense row; the
        // withdrawal call must answer 200.
        callBackend("GET", "s2s/applovin", "ledger@example.org", 250)
        assertEquals(200, callBackend("POST", "portal/withdraw", "ledger@example.org", 100))
        val home = start(HomeActivity::class.java)
        home.tab(1)
        val recycler = home.tabView(1).findViewById<RecyclerView>(R.id.recycler)
        waitUntil { recycler.childCount == 2 }
        val rows = (0..1).map { recycler.getChildAt(it) }
        // Amounts print as decimals with the coin word, income and expense differ in colour and
        // icon, and each date starts in yyyy-MM-dd form.
        assertEquals(listOf("250.0 монет", "100.0 монет"), rows.map { it.findViewById<TextView>(R.id.text).text.toString() })
        assertEquals(listOf(R.color.color_income, R.color.color_expense).map { home.getColor(it) },
            rows.map { it.findViewById<TextView>(R.id.text).currentTextColor })
        val icons = rows.map { shadowOf(it.findViewById<android.widget.ImageView>(R.id.icon).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.ic_income, R.drawable.ic_expense), icons)
        assertTrue(rows.all { it.findViewById<TextView>(R.id.date).text.matches(Regex("\\d{4}-\\d\\d-\\d\\d .*")) })
    }

    @Test
    fun infoTabLoadsTheFaq() {
        signUp("info@example.org")
        val home = start(HomeActivity::class.java)
        home.tab(2)
        assertEquals("https://app.example/faq", shadowOf(home.tabView(2) as WebView).lastLoadedUrl)
    }

    @Test
    fun ownTasksAndCheckoutOpenThePortalSignedIn() {
        val store = signUp("web@example.org")
        val home = start(HomeActivity::class.java)
        home.click(R.id.own)
        val own = home.started()!!
        assertEquals(WebActivity::class.java.name, own.component!!.className)
        // The portal link carries the stored token as a query parameter and ends in #goto;
        // checkout adds the withdrawal page as a url parameter.
        assertEquals("https://my.rewards-portal.example/api/auth/site-login?token=${store.token}#goto", own.getStringExtra("url"))
        home.click(R.id.checkout_button)
        assertTrue(home.started()!!.getStringExtra("url")!!.endsWith("&url=https://my.rewards-portal.example/withdrawal#goto"))

        // WebActivity is started with the same intent and loads its url extra.
        val web = start(WebActivity::class.java, own)
        val page = web.findViewById<WebView>(R.id.page_web_view)
        assertEquals(own.getStringExtra("url"), shadowOf(page).lastLoadedUrl)
        val client = shadowOf(page).webViewClient
        // Portal links are loaded in place and open no activity.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://my.rewards-portal.example/tasks"))
        assertEquals("https://my.rewards-portal.example/tasks", shadowOf(page).lastLoadedUrl)
        assertNull(web.started())
        // Other hosts, including one that merely starts with the portal's name in a subdomain, are
        // handed to an ACTION_VIEW intent, and the page stays where it was.
        for (url in listOf("https://offers.example.com/x", "https://rewards-portal.offers.example.com/x")) {
            assertTrue(client.shouldOverrideUrlLoading(page, url))
            val outside = web.started()!!
            assertEquals(Intent.ACTION_VIEW, outside.action)
            assertEquals(url, outside.dataString)
        }
        assertEquals("https://my.rewards-portal.example/tasks", shadowOf(page).lastLoadedUrl)
        // With activity checks on, starting an unresolvable intent throws
        // ActivityNotFoundException; the tg link must still count as handled without finishing
        // WebActivity.
        shadowOf(web.application).checkActivities(true)
        assertTrue(client.shouldOverrideUrlLoading(page, "tg://resolve?domain=x"))
        assertFalse(web.isFinishing)
    }

    @Test
    fun fileChooserHandsBackThePickedFileOrNone() {
        val web = start(WebActivity::class.java, Intent().putExtra("url", "https://my.rewards-portal.example/"))
        val page = web.findViewById<WebView>(R.id.page_web_view)
        val picked = Uri.parse("content://media/1")
        // The chooser result is passed to the file callback: a picked file as a one-item list, a
        // cancel as null, with exactly one callback call per case.
        for ((result, data, expected) in listOf(
            Triple(Activity.RESULT_OK, Intent().setData(picked), listOf(picked)),
            Triple(Activity.RESULT_CANCELED, null, null))) {
            val answers = mutableListOf<List<Uri>?>()
            assertTrue(shadowOf(page).webChromeClient.onShowFileChooser(page, ValueCallback { answers += it?.toList() }, null))
            val chooser = web.started()!!
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            shadowOf(web).receiveResult(chooser, result, data)
            assertEquals(listOf(expected), answers)
        }
    }
}
