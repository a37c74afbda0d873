package tai.mengzhu.circle.util;

import android.graphics.Color;

import com.ffhmj.nhk.cxf.R;

import java.util.Arrays;
import java.util.List;

/**
 * The doodle board's palette, stickers and fonts.
 */
public class ResourceProvider {

    /**
     * ARGB colours; white comes first, as the board's pen starts white and the palette checks
     * position 0.
     */
    public static List<Integer> getColors() {
        return Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
                Color.GREEN, Color.BLUE, 0xFF9C27B0);
    }

    public static List<Integer> getStickers() {
        return Arrays.asList(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
                R.drawable.sticker_4);
    }

    /**
     * The first entry stands for the system default typeface, the others are asset font files.
     */
    public static List<String> getFonts() {
        return Arrays.asList("默认", "fonts/DejaVuSansMono-Oblique.ttf",
                "fonts/DejaVuSansMono-BoldOblique.ttf");
    }
}
