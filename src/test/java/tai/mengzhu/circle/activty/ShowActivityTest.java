/*
 * Tests the viewer and the preview under Robolectric with native graphics. A created MainActivity
 * is the launching context: start records the intent on it, and started builds the next recorded
 * activity from that intent. Pictures are small one-colour PNGs in the app's files folder, so a
 * page can be checked by its pixel at (1, 1). Idle.until waits for Glide's loads and for the work
 * that follows them. The tests cover opening, image and video pages, favourites, preview,
 * wallpaper, download and failing paths.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ffhmj.nhk.cxf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import tai.mengzhu.circle.Idle;
import tai.mengzhu.circle.entity.BiZhiModel;
import tai.mengzhu.circle.entity.CollectionModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowActivityTest {

    /**
     * Only create is run, which is enough for a Context, for starting activities and for the files
     * folders.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
    private final WallpaperManager wallpaper = WallpaperManager.getInstance(main);
    private final File pictures = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

    /** A picture file of one colour. */
    private String picture(String name, int color) throws IOException {
        File file = new File(main.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Opens the viewer the way MainActivity does; pages are the pager's children, current first. */
    private ViewPager open(int position, String... paths) {
        ShowActivity.start(main, new ArrayList<>(Arrays.asList(paths)), position);
        return started(ShowActivity.class).findViewById(R.id.view_pager);
    }

    /**
     * Takes the intent most recently started from main, and runs it through setup so the pager has
     * its pages.
     */
    private <T extends android.app.Activity> T started(Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * True only once Glide has delivered a BitmapDrawable of that colour. A placeholder fails the
     * instanceof check.
     */
    private static boolean shows(View view, int color) {
        ImageView image = view.findViewById(R.id.image_view);
        return image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1) == color;
    }

    /**
     * Index 1 of the compound drawables is the top one. The test reads back which resource it was
     * made from.
     */
    private static int collectionIcon(View page) {
        TextView collection = page.findViewById(R.id.qtv_collection);
        return shadowOf(collection.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void thumbnailOpensTheViewerOverTheWallpapersAtItsPosition() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ((RecyclerView) home.findViewById(R.id.rv_home)).getChildAt(5).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BiZhiModel.getPics(), intent.getStringArrayListExtra("paths"));
        ShowActivity viewer = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();
        assertEquals(5, ((ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void imagePageShowsThePictureAndAFailedLoadToasts() throws Exception {
        // The second path does not exist. The wait covers both pages: the first shows blue, and
        // the failed page hides its spinner too. The latest toast is the text for a failed image
        // load.
        ViewPager pager = open(0, picture("a.png", Color.BLUE), "/missing/b.png");
        View failed = pager.getChildAt(1);
        Idle.until(() -> shows(pager.getChildAt(0), Color.BLUE)
                && failed.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(View.GONE, pager.getChildAt(0).findViewById(R.id.progress_bar).getVisibility());
        assertEquals("加载图片失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPlaysWhenPreparedPausesOnSwipeTogglesOnTapAndLoops() throws Exception {
        // picture writes clip.jpg. The page is given the same path with an .mp4 suffix, and the
        // wait expects the page to show green.
        String clip = picture("clip.jpg", Color.GREEN).replace(".jpg", ".mp4");
        ViewPager pager = open(0, clip, picture("c.png", Color.RED));
        View page = pager.getChildAt(0), video = page.findViewById(R.id.video_view);
        View play = page.findViewById(R.id.video_view_play);
        ShadowVideoView player = shadowOf((android.widget.VideoView) video);
        Idle.until(() -> shows(page, Color.GREEN));

        // The listener is called by hand, because the shadow video view prepares nothing by
        // itself.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, page.findViewById(R.id.image_view).getVisibility());

        // Selecting the other page pauses the video and shows its play button.
        pager.setCurrentItem(1);
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, play.getVisibility());

        // Each tap on the video toggles play and pause. The completion callback starts it again,
        // so the clip loops.
        video.performClick();
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, play.getVisibility());
        video.performClick();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void collectionToggleSavesThenDeletesEveryRowOfThePath() throws Exception {
        String path = picture("d.png", Color.BLUE);
        View page = open(0, path).getChildAt(0);
        page.findViewById(R.id.qtv_collection).performClick();
        assertEquals(path, LitePal.where("path=?", path).findFirst(CollectionModel.class).getPath());
        assertEquals(R.mipmap.ic_show_collection_t, collectionIcon(page));

        // A second row with the same path is saved by hand. The next tap must delete both rows,
        // not just one, and bring back the outline icon.
        CollectionModel twin = new CollectionModel();
        twin.setPath(path);
        twin.save();
        page.findViewById(R.id.qtv_collection).performClick();
        assertTrue(LitePal.findAll(CollectionModel.class).isEmpty());
        assertEquals(R.mipmap.ic_show_collection, collectionIcon(page));
    }

    @Test
    public void favouritesShowTheSavedPathsAndLoseARemovedOne() throws Exception {
        for (String path : Arrays.asList(picture("e.png", Color.RED), picture("f.png", Color.BLUE))) {
            CollectionModel model = new CollectionModel();
            model.setPath(path);
            model.save();
        }
        main.findViewById(R.id.btn_collection).performClick();
        ViewPager pager = started(ShowActivity.class).findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        Idle.until(() -> shows(pager.getChildAt(0), Color.RED));
        assertEquals(R.mipmap.ic_show_collection_t, collectionIcon(pager.getChildAt(0)));

        // Removing the first favourite triggers onCollectionChanged. The pager drops to one page,
        // and that page shows the blue picture, still marked as a favourite.
        pager.getChildAt(0).findViewById(R.id.qtv_collection).performClick();
        assertEquals(1, pager.getAdapter().getCount());
        Idle.until(() -> pager.getChildCount() == 1 && shows(pager.getChildAt(0), Color.BLUE));
        assertEquals(R.mipmap.ic_show_collection_t, collectionIcon(pager.getChildAt(0)));
    }

    @Test
    public void previewShowsTheImageOrPlaysTheVideo() throws Exception {
        // The preview button opens ShowPreviewActivity on the page's image path. The image branch
        // hides the video view.
        open(0, picture("g.png", Color.BLUE)).getChildAt(0).findViewById(R.id.qtv_preview).performClick();
        ShowPreviewActivity preview = started(ShowPreviewActivity.class);
        Idle.until(() -> shows(preview.getWindow().getDecorView(), Color.BLUE));
        assertEquals(View.GONE, preview.findViewById(R.id.video_view).getVisibility());

        // A ".mp4" path needs no real file here. The check is that the URI string is passed
        // through as-is and that playback starts once prepared.
        ShowPreviewActivity.start(main, "/sdcard/h.mp4");
        ShadowVideoView player = shadowOf((android.widget.VideoView) started(ShowPreviewActivity.class).findViewById(R.id.video_view));
        assertEquals("/sdcard/h.mp4", player.getVideoURIString());
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void setShowMakesEachPagesPictureTheWallpaper() throws Exception {
        ViewPager pager = open(0, picture("i.png", Color.RED), picture("j.png", Color.BLUE));
        // Each page is set in turn. The wait needs the system wallpaper's pixel to match, so blue
        // must replace red.
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            pager.getChildAt(color == Color.RED ? 0 : 1).findViewById(R.id.qtv_set_show).performClick();
            Idle.until(() -> shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM) != null
                    && shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(1, 1) == color);
            assertEquals("已设为壁纸", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void downloadSavesTheFileIntoPictures() throws Exception {
        String path = picture("k.png", Color.RED);
        open(0, path).getChildAt(0).findViewById(R.id.qtv_download).performClick();
        File saved = new File(pictures, "k.png");
        Idle.until(saved::exists);
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("已保存到 " + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPathThatCannotLoadSetsNothingAndSavesNothing() throws Exception {
        View page = open(0, "/missing/m.png").getChildAt(0);
        Idle.until(() -> page.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        Bitmap before = shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM);
        page.findViewById(R.id.qtv_set_show).performClick();
        Idle.until(() -> "设置壁纸失败".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(before, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));

        page.findViewById(R.id.qtv_download).performClick();
        Idle.until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(pictures, "m.png").exists());
    }
}
