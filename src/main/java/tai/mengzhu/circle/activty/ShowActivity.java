/*
 * Shows a ViewPager with one ShowAdapter page per path, and answers the page buttons through
 * OnShowActionListener. onCreate chooses the mode once. Either it uses the paths from the intent,
 * or, when there are none, it loads every saved CollectionModel path. Only in favourites mode does
 * a collection change reload that list and refresh the pager. Set-as-wallpaper and download both
 * load the path through Glide into a ToastTarget, which does the work and toasts the result or a
 * failure text.
 */
package tai.mengzhu.circle.activty;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ffhmj.nhk.cxf.R;

import org.litepal.LitePal;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import tai.mengzhu.circle.adapter.ShowAdapter;
import tai.mengzhu.circle.entity.CollectionModel;

/**
 * The viewer: one ShowAdapter page per path, over the given paths or over the saved favourites.
 */
public class ShowActivity extends AppCompatActivity implements ShowAdapter.OnShowActionListener {

    /**
     * The extra keys written by start and read back in onCreate must stay the same on both sides.
     */
    private static final String EXTRA_PATHS = "paths";
    private static final String EXTRA_POSITION = "position";

    /**
     * The adapter's own list, reloaded when it shows the favourites.
     */
    private ArrayList<String> paths;
    /**
     * True when the intent carried no paths. It decides whether onCollectionChanged reloads the
     * list.
     */
    private boolean collection;
    private ShowAdapter adapter;

    /**
     * Opens the viewer at position; null paths opens it over the saved favourites.
     */
    public static void start(Context context, @Nullable ArrayList<String> paths, int position) {
        // A null list is stored as null and read back as null in onCreate, which is what selects
        // favourites mode.
        context.startActivity(new Intent(context, ShowActivity.class)
                .putStringArrayListExtra(EXTRA_PATHS, paths).putExtra(EXTRA_POSITION, position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);

        // An intent without a position opens at the first page.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        collection = paths == null;
        if (collection) {
            paths = new ArrayList<>();
            loadCollection();
        }
        // loadCollection later clears and refills this same list object rather than assigning a
        // new one. So the list handed over here is the one that changes in favourites mode.
        adapter = new ShowAdapter(paths, position);
        adapter.setListener(this);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        // This must come after setAdapter, so the pager has pages to move to. Passing false jumps
        // straight to the page with no scroll animation.
        viewPager.setCurrentItem(position, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tells the adapter which page is current. The tests show a playing video page
                // pausing when another page is selected.
                adapter.setCurrentItem(position);
            }
        });
    }

    /**
     * Clearing first stops a reload from appending the rows a second time. Two rows saved with the
     * same path give two pages.
     */
    private void loadCollection() {
        paths.clear();
        for (CollectionModel model : LitePal.findAll(CollectionModel.class)) paths.add(model.getPath());
    }

    @Override
    public void onCollectionChanged() {
        // Over the wallpapers the list stays as it is.
        if (!collection) return;
        // With two favourites, removing the first leaves one row, so after the reload and refresh
        // the pager counts 1.
        loadCollection();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSetShowClick(String path) {
        // asBitmap decodes the path into a Bitmap. An IOException from setBitmap is turned into
        // the failure toast by ToastTarget.
        Glide.with(this).asBitmap().load(path).into(new ToastTarget<Bitmap>("设置壁纸失败") {
            @Override
            String use(Bitmap resource) throws IOException {
                WallpaperManager.getInstance(ShowActivity.this).setBitmap(resource);
                return "已设为壁纸";
            }
        });
    }

    @Override
    public void onDownloadClick(String path) {
        // download hands over a local File for the path rather than a decoded image, so the bytes
        // are copied unchanged.
        Glide.with(this).download(path).into(new ToastTarget<File>("下载失败") {
            @Override
            String use(File resource) throws IOException {
                // The copy is named after the last segment of the path, for example ".../k.png" is
                // saved as "k.png" in the app's external Pictures folder.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), new File(path).getName());
                // REPLACE_EXISTING lets a second download of the same name overwrite the file
                // instead of throwing.
                Files.copy(resource.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return "已保存到 " + file.getPath();
            }
        });
    }

    /**
     * Hands what Glide loaded to use and toasts the text it returns, or failText when the load or
     * its use fails.
     */
    private abstract class ToastTarget<T> extends CustomTarget<T> {
        private final String failText;

        ToastTarget(String failText) {
            this.failText = failText;
        }

        abstract String use(T resource) throws IOException;

        /**
         * Any IOException from use produces failText, so one toast is shown for either outcome.
         */
        @Override
        public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
            try {
                toast(use(resource));
            } catch (IOException e) {
                toast(failText);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            toast(failText);
        }

        /**
         * Nothing is kept to release here: the resource is used in full inside onResourceReady.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
