/*
 * Builds the doodle screen: one GraffitiView and three horizontal lists below it, for the palette,
 * the stickers and the fonts. A tap on a swatch moves that list's check and sets the board's pen
 * to the tapped colour. The eraser checkbox switches the board in and out of erase mode. A tap on
 * a font only moves the font list's check. showInRow gives each of the three lists the same
 * one-row layout.
 */
package tai.mengzhu.circle.activty;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ffhmj.nhk.cxf.R;

import tai.mengzhu.circle.adapter.ColorAdapter;
import tai.mengzhu.circle.adapter.StickerAdapter;
import tai.mengzhu.circle.adapter.StyleAdapter;
import tai.mengzhu.circle.util.ResourceProvider;
import tai.mengzhu.circle.view.GraffitiView;

/**
 * The doodle board with its palette, eraser, stickers and fonts.
 */
public class GraffitiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graffiti);
        GraffitiView graffitiView = findViewById(R.id.graffiti_view);

        ColorAdapter colorAdapter = new ColorAdapter();
        // The colour comes from the adapter's own data at the tapped position, so the checked
        // swatch and the pen always match. In the tests, tapping position 2 draws red.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            colorAdapter.setCheckPosition(position);
            graffitiView.setColor(colorAdapter.getItem(position));
        });
        showInRow(R.id.rv_color, colorAdapter);

        CheckBox eraser = findViewById(R.id.cb_eraser);
        // Passing checked both ways means a second tap turns erasing off again, with no state kept
        // here.
        eraser.setOnCheckedChangeListener((button, checked) -> graffitiView.setEraser(checked));

        showInRow(R.id.rv_sticker, new StickerAdapter());

        StyleAdapter styleAdapter = new StyleAdapter(1, ResourceProvider.getFonts());
        // Nothing is passed to the board here; the listener only moves the highlighted font.
        styleAdapter.setOnItemClickListener((adapter, view, position) -> styleAdapter.setCheckPosition(position));
        showInRow(R.id.rv_style, styleAdapter);
    }

    /**
     * Lays one list out as a single row, left to right (not reversed).
     */
    private void showInRow(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }
}
