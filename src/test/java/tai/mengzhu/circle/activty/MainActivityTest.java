/*
 * Builds the home screen once per test and inspects its lists without tapping anything. It checks
 * that the wallpaper grid requests every path through Glide over a placeholder. It also checks
 * that each quiz list shows its numbered titles and an image in every row.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ffhmj.nhk.cxf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tai.mengzhu.circle.entity.BiZhiModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setupActivity lays the screen out, so the lists have child views to count.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void homeGridLoadsEveryWallpaperOverTheLauncherPlaceholder() {
        RecyclerView grid = activity.findViewById(R.id.rv_home);
        List<String> pics = BiZhiModel.getPics();
        // The grid is expected to lay out exactly 24 thumbnails. The loop then checks one cell per
        // wallpaper path.
        assertEquals(24, grid.getChildCount());
        for (int i = 0; i < pics.size(); i++) {
            ImageView image = (ImageView) grid.getChildAt(i);
            // The launcher icon is shown while Glide's request is pending. The request stored in
            // the view's tag names its model, which proves each cell asked for its own path, in
            // order.
            assertEquals(R.mipmap.ic_launcher, shadowOf(image.getDrawable()).getCreatedFromResId());
            Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            assertTrue(request.toString().contains("[model=" + pics.get(i) + ","));
        }
    }

    @Test
    public void quizListsShowTheirNumberedTitles() {
        // The vertical list has 4 rows and the four-column grid has 7 cells.
        assertTitles(activity.findViewById(R.id.rv_tab3_1), 4);
        assertTitles(activity.findViewById(R.id.rv_tab3_2), 7);
    }

    /**
     * Row i must be titled with the fixed prefix and the number i + 1, for example the third row
     * ends in 3. Its image must also have a drawable.
     */
    private static void assertTitles(RecyclerView list, int count) {
        assertEquals(count, list.getChildCount());
        for (int i = 0; i < count; i++) {
            View row = list.getChildAt(i);
            assertEquals("问答" + (i + 1), ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.img)).getDrawable());
        }
    }
}
