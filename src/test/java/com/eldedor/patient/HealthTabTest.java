/*
 * Drives the health tab of MainActivity against the test server's data, checking its category row,
 * the paged article list, both pull gestures and the article page. Each tab test starts with
 * openTab, which fills the shared main field and waits for the first page. The helpers then read
 * visible titles and the adapter count from the same RecyclerView. pull feeds synthetic touches
 * into the refresh layout: a downward drag reloads, and an upward drag made after scrolling to the
 * end asks for the next page. The last test opens the article page directly with the extras a chat
 * room passes.
 */
package com.eldedor.patient;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eldedor.patient.healthCenter.HealthDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The health tab: categories, paged articles with pull up and down, and an article's page. */
public class HealthTabTest extends AppTestCase {

    /**
     * Set by openTab and read by every helper, so openTab must run before titles, chooseCategory,
     * count or pull.
     */
    private MainActivity main;

    private void openTab() throws Exception {
        main = launch(MainActivity.class);
        click(main, R.id.main_tab_health);
        // Two rows means the first page has arrived and been laid out, so later steps never read
        // the empty list shown before the answer.
        waitFor(() -> titles().size() == 2);
    }

    private List<String> titles() {
        RecyclerView recycler = main.findViewById(R.id.frag_health_recycler);
        List<String> titles = new ArrayList<>();
        // Only the children the RecyclerView has laid out are read, so this lists visible rows;
        // count gives the adapter's full total.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            titles.add(text(recycler.getChildAt(i), R.id.item_frag_home_health_title));
        }
        return titles;
    }

    private void chooseCategory(int index) {
        ((ViewGroup) main.findViewById(R.id.fragment_health_linear_type)).getChildAt(index).performClick();
    }

    private int count() {
        return ((RecyclerView) main.findViewById(R.id.frag_health_recycler)).getAdapter().getItemCount();
    }

    /** Drags a finger over the refresh layout: dy > 0 pulls down, dy < 0 scrolls to the end and pulls up. */
    private void pull(float dy) {
        // Pulling up only loads more at the end of the list, so it is first scrolled to the last
        // item and the looper idled so the scroll is laid out before the gesture; an empty list
        // has nothing to scroll to.
        if (dy < 0 && count() > 0) {
            ((RecyclerView) main.findViewById(R.id.frag_health_recycler)).scrollToPosition(count() - 1);
            ShadowLooper.idleMainLooper();
        }
        View layout = main.findViewById(R.id.activity_health_refreshLayout);
        // dy is in dp and is scaled by the screen density: at density 1.5 a dy of 200 becomes 300
        // pixels.
        float px = dy * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // The y position is 100 plus px times min(i, 2) / 2, so with px 300 the events land at
            // 100, 250, 400 and 400: half the drag on the first move, the rest on the second, and
            // the finger lifts where the second move ended.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 10, 100 + px * Math.min(i, 2) / 2, 0));
        }
    }

    @Test
    public void categoriesPagesAndAnArticle() throws Exception {
        openTab();
        // The tab's view made again, as after a detach, loads its categories and first page again.
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // commitNow applies each transaction before returning, so the old view is gone before
        // attach builds the new one.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        ViewGroup types = main.findViewById(R.id.fragment_health_linear_type);
        // Four views in the category row; index 3 is the one aCategoryWithNoArticlesListsNone
        // finds empty.
        waitFor(() -> types.getChildCount() == 4);
        settle();
        // Still two after the reload, so the new view starts again from the first page instead of
        // adding it to what it held.
        assertEquals(2, count());
        assertEquals("全部", text(types.getChildAt(0), R.id.item_health_type_textView_title));
        assertEquals("糖尿病", text(types.getChildAt(2), R.id.item_health_type_textView_title));

        chooseCategory(2);
        waitFor(() -> titles().equals(Arrays.asList("糖尿病如何控制血糖", "糖尿病足的预防")));
        // Pulling up appends the next page after the two rows; in this category only one more
        // article arrives.
        pull(-200);
        waitFor(() -> titles().size() == 3 && titles().get(2).equals("低血糖的处理"));
        // Pulling down starts again from the first page and drops the appended row.
        pull(200);
        waitFor(() -> titles().size() == 2);

        RecyclerView recycler = main.findViewById(R.id.frag_health_recycler);
        recycler.getChildAt(1).performClick();
        final HealthDetailActivity detail = (HealthDetailActivity) follow();
        // Clicking a row starts HealthDetailActivity, which follow returns; the article's id
        // travels as a string extra.
        assertEquals("4", detail.getIntent().getStringExtra("id"));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.activity_health_detail_tv_title).equals("糖尿病足的预防"));
        WebView web = detail.findViewById(R.id.webView_health_detail);
        // The body goes into the WebView through loadDataWithBaseURL, read back from its
        // Robolectric shadow.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("保持足部清洁干燥"));
    }

    @Test
    public void pagingStopsAtTheTotalAndStartsAgainInAnotherCategory() throws Exception {
        openTab();
        pull(-200);
        // Each pull up adds a page of two, so the count goes 2, 4, 6.
        waitFor(() -> count() == 4);
        pull(-200);
        waitFor(() -> count() == 6);
        // All three pages are shown: a fourth is not asked for, even once the server has one.
        for (int i = 0; i < 2; i++) {
            // deepCopy leaves the stored first article unchanged while the copy gets a fresh id
            // from server.nextId.
            JsonObject article = server.store.getAsJsonArray("articles").get(0).getAsJsonObject().deepCopy();
            article.addProperty("id", server.nextId("articles"));
            server.table("articles").add(article);
        }
        pull(-200);
        // The count is checked after settle rather than with waitFor, since the expected outcome
        // is that nothing changes.
        settle();
        assertEquals(6, count());

        // Another category resets paging: its first page shows and pulling up loads again, so the
        // stop at the total belongs to one category.
        chooseCategory(1);
        waitFor(() -> titles().equals(Arrays.asList("高血压患者的日常饮食", "冠心病的早期信号")));
        pull(-200);
        waitFor(() -> count() == 4);
    }

    @Test
    public void aCategoryWithNoArticlesListsNone() throws Exception {
        openTab();
        chooseCategory(3);
        settle();
        // The empty answer leaves no rows; there is nothing to wait for, hence settle.
        assertEquals(0, count());
    }

    @Test
    public void teachingArticleOfTheChatRoom() throws Exception {
        // The shown title below equals this healthTitle extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthDetailActivity.class)
                .putExtra("id", "3").putExtra("type", "1").putExtra("isChatRoom", true).putExtra("healthTitle", "血糖");
        HealthDetailActivity detail = launch(HealthDetailActivity.class, intent);
        final WebView web = detail.findViewById(R.id.webView_health_detail);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("定期监测血糖"));
        assertEquals("血糖", text(detail.getWindow().getDecorView(), R.id.activity_health_detail_tv_title));

        // putExtra changes the same intent, so only the id differs; an id with no article ends in
        // a toast.
        launch(HealthDetailActivity.class, intent.putExtra("id", "99"));
        waitFor(() -> "此文章已被删除".equals(lastToast()));
    }
}
