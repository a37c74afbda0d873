/*
 * Builds the home screen from fixed data. Each wallpaper path is wrapped in an ArticleModel for
 * the three-column thumbnail grid. DaTiModel fills two quiz lists, a vertical list and a
 * four-column grid. A thumbnail tap opens ShowActivity over the whole wallpaper list at the tapped
 * position. The favourites button opens ShowActivity with no list, and the doodle button opens
 * GraffitiActivity.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ffhmj.nhk.cxf.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.adapter.HomAdapter;
import tai.mengzhu.circle.adapter.Tab3Adapter1;
import tai.mengzhu.circle.adapter.Tab3Adapter2;
import tai.mengzhu.circle.entity.ArticleModel;
import tai.mengzhu.circle.entity.BiZhiModel;
import tai.mengzhu.circle.entity.DaTiModel;

/**
 * The start: the wallpaper grid, the two quiz lists, and the ways to the favourites and the doodle
 * board.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // An ArrayList is needed because ShowActivity.start passes it through
        // putStringArrayListExtra. The grid is built from this same list in the same order, so a
        // grid position is also the index of its path here.
        ArrayList<String> pics = new ArrayList<>(BiZhiModel.getPics());
        List<ArticleModel> articles = new ArrayList<>();
        for (String pic : pics) {
            ArticleModel article = new ArticleModel();
            article.img = pic;
            articles.add(article);
        }
        HomAdapter homAdapter = new HomAdapter(articles);
        // Tapping the sixth thumbnail (position 5) opens the viewer at page 5 over every
        // wallpaper, not just the tapped one.
        homAdapter.setOnItemClickListener((adapter, view, position) -> ShowActivity.start(this, pics, position));
        RecyclerView grid = findViewById(R.id.rv_home);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(homAdapter);

        RecyclerView list1 = findViewById(R.id.rv_tab3_1);
        list1.setLayoutManager(new LinearLayoutManager(this));
        list1.setAdapter(new Tab3Adapter1(DaTiModel.getData1()));
        RecyclerView list2 = findViewById(R.id.rv_tab3_2);
        list2.setLayoutManager(new GridLayoutManager(this, 4));
        list2.setAdapter(new Tab3Adapter2(DaTiModel.getData2()));

        // A null list tells ShowActivity to load the saved favourites instead. Position 0 starts
        // it at the first favourite.
        findViewById(R.id.btn_collection).setOnClickListener(v -> ShowActivity.start(this, null, 0));
        findViewById(R.id.btn_graffiti).setOnClickListener(v ->
                startActivity(new Intent(this, GraffitiActivity.class)));
    }
}
