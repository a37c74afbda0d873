/*
 * Tests the doodle screen under Robolectric with native graphics, so strokes and swatches produce
 * real pixels to sample. JUnit builds a new instance for each test, so every test starts from a
 * fresh activity. It has a white pen, position 0 checked and erasing off. The tests cover drawing
 * in the palette colour, erasing, drawing after the board is re-attached, the swatch border moving
 * with a tap, the sticker row, and the font row with its async typefaces and text mode.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ffhmj.nhk.cxf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import tai.mengzhu.circle.Idle;
import tai.mengzhu.circle.adapter.StyleAdapter;
import tai.mengzhu.circle.util.ResourceProvider;
import tai.mengzhu.circle.view.GraffitiView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraffitiActivityTest {

    /**
     * setupActivity runs create through resume and lays out the views, so the lists already have
     * child views to tap.
     */
    private final GraffitiActivity activity = Robolectric.setupActivity(GraffitiActivity.class);
    private final GraffitiView board = activity.findViewById(R.id.graffiti_view);
    private final RecyclerView colors = activity.findViewById(R.id.rv_color);

    /**
     * Draws a horizontal stroke from x 10 to x 60 at height y. The checks sample x 35, the middle
     * of the stroke.
     */
    private void drag(float y) {
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, y, 0));
    }

    /**
     * Idling the main looper lets the rebind requested by setCheckPosition run before anything is
     * asserted. Without it, the old check would still be drawn.
     */
    private static void tapAndLayOut(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes each font row is itself a TextView.
     */
    private static Typeface typeface(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position)).getTypeface();
    }

    @Test
    public void dragDrawsInThePaletteColourAndTheEraserClears() {
        // Nothing is tapped yet, so the stroke shows the starting white pen.
        drag(20);
        assertEquals(Color.WHITE, board.getPaintBit().getPixel(35, 20));

        // Palette position 2 is Color.RED.
        tapAndLayOut(colors, 2);
        drag(40);
        assertEquals(Color.RED, board.getPaintBit().getPixel(35, 40));

        // The click checks the box, which turns on erase mode. Dragging over the red stroke at y
        // 40 then leaves a pixel with alpha 0. The white stroke at y 20 is untouched, which shows
        // erasing reaches only the new path.
        activity.findViewById(R.id.cb_eraser).performClick();
        drag(40);
        assertEquals(0, Color.alpha(board.getPaintBit().getPixel(35, 40)));
        assertEquals(Color.WHITE, board.getPaintBit().getPixel(35, 20));
    }

    @Test
    public void boardDrawsAgainAfterBeingDetachedAndAttached() {
        // Removes the board and puts it back at the same index. Idling then completes the
        // re-attach before drawing.
        ViewGroup parent = (ViewGroup) board.getParent();
        int index = parent.indexOfChild(board);
        parent.removeView(board);
        parent.addView(board, index);
        shadowOf(Looper.getMainLooper()).idle();
        drag(20);
        assertEquals(Color.WHITE, board.getPaintBit().getPixel(35, 20));
    }

    /** The colour at the swatch's left edge, where a border is drawn. */
    private int edge(int position) {
        View swatch = colors.getChildAt(position);
        Bitmap bitmap = Bitmap.createBitmap(swatch.getWidth(), swatch.getHeight(), Bitmap.Config.ARGB_8888);
        swatch.draw(new Canvas(bitmap));
        return bitmap.getPixel(0, swatch.getHeight() / 2);
    }

    @Test
    public void tappedSwatchTakesTheBorderAndThePen() {
        List<Integer> palette = ResourceProvider.getColors();
        // Before any tap, position 0 is checked, so its edge is red rather than its white fill.
        // Unchecked swatch 1 shows its own colour at the edge.
        assertEquals(Color.WHITE, (int) palette.get(0));
        assertEquals(Color.RED, edge(0));
        assertEquals(palette.get(1).intValue(), edge(1));

        // After the tap, swatch 1's edge is white and swatch 0's edge is its own white fill with
        // no border. The pen takes palette colour 1.
        tapAndLayOut(colors, 1);
        assertEquals(Color.WHITE, edge(1));
        assertEquals(Color.WHITE, edge(0));
        assertEquals(palette.get(1).intValue(), board.getColor());
    }

    @Test
    public void stickerListShowsEverySticker() {
        // The count check needs every sticker to be laid out, so all of them must fit on screen.
        // Each image must come from its resource id, in list order.
        RecyclerView stickers = activity.findViewById(R.id.rv_sticker);
        List<Integer> ids = ResourceProvider.getStickers();
        assertEquals(ids.size(), stickers.getChildCount());
        for (int i = 0; i < ids.size(); i++) {
            ImageView sticker = (ImageView) stickers.getChildAt(i);
            assertEquals(ids.get(i).intValue(), shadowOf(sticker.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void fontListLoadsAssetFontsMovesTheSelectionAndShowsTextInTextMode() throws Exception {
        // Entry 0 uses the default typeface at once. Entries 1 and 2 load from asset files off the
        // main thread, so the test waits until both have left the default. They must also differ
        // from each other.
        RecyclerView fonts = activity.findViewById(R.id.rv_style);
        List<String> names = ResourceProvider.getFonts();
        assertEquals(names.size(), fonts.getChildCount());
        assertSame(Typeface.DEFAULT, typeface(fonts, 0));
        Idle.until(() -> typeface(fonts, 1) != Typeface.DEFAULT && typeface(fonts, 2) != Typeface.DEFAULT);
        assertNotSame(typeface(fonts, 1), typeface(fonts, 2));
        assertTrue(fonts.getChildAt(0).isSelected());

        // The tap moves the selection from row 0 to row 2.
        tapAndLayOut(fonts, 2);
        assertFalse(fonts.getChildAt(0).isSelected());
        assertTrue(fonts.getChildAt(2).isSelected());

        // A StyleAdapter built with 0 instead of 1, in a vertical list, must show each entry's own
        // string as its text. The first entry is shown too.
        fonts.setLayoutManager(new LinearLayoutManager(activity));
        fonts.setAdapter(new StyleAdapter(0, names));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), ((TextView) fonts.getChildAt(i)).getText().toString());
        }
    }
}
