/*
 * Tests the category list screens: the title and icon, dropping courses missing from the
 * catalogue, and pages of ten title cells turned with the DPAD. It also covers the category menu
 * switching between TypeCourseActivity and TypeCoursesActivity, an empty list when the server is
 * stopped, and opening each course in the player for its type. open() enters the first home tile
 * and waits until the count shows. summary() flattens the count, the page label and every grid
 * title into one comparable string.
 */
package com.veltelix.song.tv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltelix.song.tv.MyApplication;
import com.veltelix.song.tv.R;
import com.veltelix.song.tv.TestData;
import com.veltelix.song.tv.bean.CourseBean;
import com.veltelix.song.tv.host.TvBox;
import com.veltelix.song.tv.ui.letv.LeTvPlayActivity;
import com.veltelix.song.tv.ui.pps.QiyiPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J7、J8：分类列表（过滤、分页、翻页、分类菜单）与从列表播放 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestData.TV, shadows = TvBox.TvResources.class)
public class TypeCourseTest {

    /**
     * Ten titles, each followed by the comma that summary() appends.
     */
    private static final String PAGE1 = "小星星,两只老虎,世上只有妈妈好,找朋友,数鸭子,小毛驴,拔萝卜,丢手绢,让我们荡起双桨,捉泥鳅,";

    @Test
    public void listFlipsPagesAndMenuSwitchesCategory() throws Exception {
        TvBox box = open(new TvBox());
        Activity a = box.front();
        assertEquals("音乐专区", text(a, R.id.title));
        assertEquals(R.drawable.music_icon, shadowOf(((ImageView) a.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        // q0009 不在目录中，被去掉
        assertEquals("(13首) 1/2页 " + PAGE1, summary(a));
        // Five DPAD_RIGHT presses are expected to bring page 2 into view.
        for (int i = 0; i < 5; i++) {
            box.press("DPAD_RIGHT");
        }
        // Page 2 has three titles and seven empty cells, still ten cells in all.
        assertEquals("(13首) 2/2页 小燕子,粉刷匠,卖报歌,,,,,,,,", summary(a));
        box.press("DPAD_LEFT");
        assertEquals("(13首) 1/2页 " + PAGE1, summary(a));

        // Up, right and centre from the list are expected to open the second category, shown by
        // TypeCoursesActivity.
        box.press("DPAD_UP");
        box.press("DPAD_RIGHT");
        box.press("DPAD_CENTER");
        a = box.front();
        assertTrue(a instanceof TypeCoursesActivity);
        // The count only becomes visible once the list has loaded.
        until(box, a, R.id.count);
        assertEquals("儿歌专区 (3首)", text(a, R.id.title) + " " + text(a, R.id.count));
        // MENU opens the category menu, where right and centre pick the next category, shown in
        // TypeCourseActivity.
        box.press("MENU");
        box.press("DPAD_RIGHT");
        box.press("DPAD_CENTER");
        a = box.front();
        assertEquals(TypeCourseActivity.class, a.getClass());
        until(box, a, R.id.count);
        assertEquals("童谣专区 (2首)", text(a, R.id.title) + " " + text(a, R.id.count));
        box.press("BACK");
        assertTrue(box.front() instanceof MainActivity);
    }

    @Test
    public void unreachableListShowsNoCourses() throws Exception {
        TvBox box = new TvBox();
        // Stopping the stub server right after start means the list request gets no answer. The
        // screen must then show 0 courses on page 1/1 with the loading view hidden.
        box.start(TestData.file("{\"update\":{\"versionCode\":0}}")).stop();
        box.press("DPAD_CENTER");
        Activity a = box.front();
        until(box, a, R.id.count);
        assertEquals("(0首) 1/1页 ", summary(a));
        assertEquals(View.GONE, a.findViewById(R.id.loding).getVisibility());
    }

    @Test
    public void coursesOpenTheirPlayer() throws Exception {
        TvBox box = open(new TvBox());
        box.press("DPAD_DOWN");
        box.press("DPAD_CENTER");
        Activity p = box.front();
        assertEquals(QiyiPlayActivity.class, p.getClass());
        // The second course (position 1) is a type that opens QiyiPlayActivity with id f0001.
        assertEquals("f0001", ((CourseBean) p.getIntent().getSerializableExtra("courseBean")).getThridPackageId());
        assertEquals(1, p.getIntent().getIntExtra("position", -1));
        back(box);
        box.press("DPAD_UP");
        box.press("DPAD_CENTER");
        p = box.front();
        // The first course opens the other player, and its id arrives as vuid in the DATA bundle.
        assertEquals("vu0001", p.getIntent().getBundleExtra(LeTvPlayActivity.DATA).getString("vuid"));
        back(box);

        // 未授权：重新授权并提示
        MyApplication.authorClient = false;
        box.press("DPAD_DOWN");
        box.press("DPAD_CENTER");
        // Without authorization the screen stays on the list with a toast while sign-in is
        // retried; the loop then waits up to 10 s for it to finish.
        assertEquals("授权失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(box.front() instanceof TypeCourseActivity);
        for (int i = 0; i < 40 && !MyApplication.authorClient; i++) {
            box.runClock(250);
        }
        assertTrue(MyApplication.authorClient);

        // 列表会滤掉无id的课程，这里直接清空格子里课程的id
        ((CourseBean) box.front().findViewById(R.id.tv_title).getTag()).setThridPackageId("");
        box.press("DPAD_UP");
        box.press("DPAD_CENTER");
        // An empty id gives the "参数为空！" toast instead of opening a player.
        assertEquals("参数为空！", ShadowToast.getTextOfLatestToast());
    }

    /** 首页第一格（音乐），等列表加载完；焦点在第一首（列表晚于首次布局到达时还没有焦点） */
    private static TvBox open(TvBox box) throws Exception {
        box.start(TestData.file("{\"update\":{\"versionCode\":0}}"));
        box.press("DPAD_CENTER");
        until(box, box.front(), R.id.count);
        box.press("DPAD_LEFT");
        return box;
    }

    private static void back(TvBox box) {
        // Presses BACK at most three times and stops as soon as the list is in front again.
        for (int i = 0; i < 3 && !(box.front() instanceof TypeCourseActivity); i++) {
            box.press("BACK");
        }
    }

    private static void until(TvBox box, Activity a, int id) {
        // Waits up to 40 steps of 250 ms without asserting, so a timeout shows up in the caller's
        // next assertion.
        for (int i = 0; i < 40 && a.findViewById(id).getVisibility() != View.VISIBLE; i++) {
            box.runClock(250);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 首数、页码和格子里的标题 */
    private static String summary(Activity a) {
        // The two pager views are joined with no space between them, giving text such as "1/2页".
        StringBuilder sb = new StringBuilder(text(a, R.id.count) + " " + text(a, R.id.pager) + text(a, R.id.pager_count) + " ");
        ViewGroup grid = (ViewGroup) a.findViewById(R.id.gridview);
        // Takes each child group of the grid in order, then every TextView inside it.
        for (int c = 0; c < grid.getChildCount(); c++) {
            for (int r = 0; r < ((ViewGroup) grid.getChildAt(c)).getChildCount(); r++) {
                sb.append(((TextView) ((ViewGroup) grid.getChildAt(c)).getChildAt(r)).getText()).append(',');
            }
        }
        return sb.toString();
    }
}
