/*
 * Pages through a list of paths in a ViewPager. Each path ending in .mp4 is shown as a looping
 * video with a same-named .jpg thumbnail, and every other path as an image. Page views removed by
 * the pager are pooled in recycledViews and reused, each carrying its PageHolder as its view tag.
 * currentPosition decides which video may play: a page autoplays when its video prepares only if
 * it is current, and setCurrentItem then starts the current video and pauses the others among the
 * attached pages. The favorite button toggles a CollectionModel row keyed by path through LitePal,
 * and the host hears of favorite, set-show and download actions through OnShowActionListener.
 */
package tai.mengzhu.circle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ffhmj.nhk.cxf.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import tai.mengzhu.circle.activty.ShowPreviewActivity;
import tai.mengzhu.circle.entity.CollectionModel;
import tai.mengzhu.circle.view.CustomVideoView;

public class ShowAdapter extends PagerAdapter {

    /**
     * Captured on the first instantiateItem call; setCurrentItem walks its children, so it must
     * run only after at least one page has been created.
     */
    private ViewGroup container;
    /**
     * Index of the page whose video should play; onPrepared and setCurrentItem compare each
     * holder's position with it.
     */
    private int currentPosition;
    private OnShowActionListener listener;
    private final List<String> paths;
    /**
     * Views handed back by destroyItem, reused oldest first by instantiateItem before any new view
     * is inflated.
     */
    private final List<View> recycledViews = new ArrayList<>();
    /**
     * Records the positions whose video was started by onPrepared.
     */
    private final Map<Integer, Boolean> startedPositions = new HashMap<>();

    public ShowAdapter(@NonNull List<String> paths) {
        this(paths, 0);
    }

    public ShowAdapter(@NonNull List<String> paths, int currentPosition) {
        this.paths = paths;
        this.currentPosition = currentPosition;
    }

    public void setListener(OnShowActionListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item) {
        // Same index: nothing changes, so a playing video is not restarted.
        if (item == currentPosition) return;

        currentPosition = item;

        // Only attached pages are visited; a page created later picks up the new index when its
        // video prepares. The .mp4 check skips image pages.
        for (int i = 0; i < container.getChildCount(); i++) {
            PageHolder holder = (PageHolder) container.getChildAt(i).getTag();
            String path = paths.get(holder.position);

            if (path.endsWith(".mp4")) {
                if (holder.position == currentPosition) {
                    holder.playButton.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.GONE);
                    holder.videoView.start();
                } else {
                    // A non-current video is paused with its play button shown, so a tap can
                    // resume it.
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.videoView.pause();
                }
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The removed view keeps its PageHolder tag, so instantiateItem can rebind it to another
        // path.
        recycledViews.add(view);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // so each page is rebound from the current paths list.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (this.container == null) this.container = container;

        Context mContext = this.container.getContext();

        // 从缓存中获取View
        View view = null;
        // Takes the oldest pooled view; an empty pool falls through to inflating a new one.
        if (recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(0);
        }

        PageHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_show, container, false);
            holder = new PageHolder(mContext, view);
        } else {
            // A reused view already holds its PageHolder, set as the tag in the holder's
            // constructor.
            holder = (PageHolder) view.getTag();
        }

        // Set before loading, because onPrepared compares it with currentPosition to decide on
        // autoplay. For example, with paths [a.jpg, b.mp4] and position 1, loadVideo gets b.mp4
        // and its thumbnail b.jpg.
        holder.position = position;
        String path = paths.get(position);

        // The type is judged only by the case-sensitive .mp4 suffix; any other path loads as an
        // image.
        if (path.endsWith(".mp4")) {
            holder.loadVideo(path);
        } else {
            holder.loadImage(path);
        }

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, since instantiateItem returns the view itself.
        return view == object;
    }

    /**
     * Holds one page's views and the position it currently shows. It is reused along with its
     * view, so each load method resets visibility and listeners.
     */
    class PageHolder {
        Context context;
        int position;

        ProgressBar progressBar;
        CustomVideoView videoView;
        ImageView playButton;
        ImageView imageView;

        QMUIAlphaTextView setShowView;
        QMUIAlphaTextView previewView;
        QMUIAlphaTextView collectionView;
        QMUIAlphaTextView downloadView;

        public PageHolder(Context context, View itemView) {
            this.context = context;
            videoView = itemView.findViewById(R.id.video_view);
            playButton = itemView.findViewById(R.id.video_view_play);
            imageView = itemView.findViewById(R.id.image_view);
            progressBar = itemView.findViewById(R.id.progress_bar);
            setShowView = itemView.findViewById(R.id.qtv_set_show);
            QMUIAlphaTextView editView = itemView.findViewById(R.id.qtv_edit);
            previewView = itemView.findViewById(R.id.qtv_preview);
            collectionView = itemView.findViewById(R.id.qtv_collection);
            downloadView = itemView.findViewById(R.id.qtv_download);
            itemView.setTag(this);
        }

        /**
         * Always hides the spinner. It hides the thumbnail and starts playback only when this page
         * is current; otherwise the thumbnail stays until setCurrentItem starts the video.
         */
        private void onPrepared(MediaPlayer mp) {
            progressBar.setVisibility(View.GONE);
            if (currentPosition == position) {
                imageView.setVisibility(View.GONE);
                videoView.start();
                startedPositions.put(position, true);
            }
        }

        private void onCompletion(MediaPlayer mp) {
            // Restarting from 0 makes each video loop.
            videoView.seekTo(0);
            videoView.start();
        }

        /**
         * A tap toggles playback, showing the play button only while paused.
         */
        private void onVideoClick(View v) {
            if (videoView.isPlaying()) {
                playButton.setVisibility(View.VISIBLE);
                videoView.pause();
            } else {
                playButton.setVisibility(View.GONE);
                videoView.start();
            }
        }

        private void onSetShowClick(String path, View v) {
            if (listener != null) listener.onSetShowClick(path);
        }

        private void onPreviewClick(String path, View v) {
            ShowPreviewActivity.start(context, path);
        }

        /**
         * Toggles the favorite. A missing row is inserted; an existing one leads to deleting every
         * row with this path. The listener is told after either branch.
         */
        private void onCollectClick(String path, View v) {
            CollectionModel model = LitePal.where("path=?", path).findFirst(CollectionModel.class);
            if (model == null) {
                model = new CollectionModel();
                model.setPath(path);
                model.save();
                updateCollectionIcon(true);
            } else {
                LitePal.deleteAll(CollectionModel.class, "path=?", path);
                updateCollectionIcon(false);
            }

            if (listener != null) listener.onCollectionChanged();
        }

        private void onDownloadClick(String path, View v) {
            if (listener != null) listener.onDownloadClick(path);
        }

        /**
         * Shows only the image view, with the spinner up until Glide reports success or failure.
         */
        private void loadImage(String path) {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            playButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            RequestBuilder<Drawable> request = Glide.with(context).load(path);

            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "加载图片失败！", Toast.LENGTH_SHORT).show();
                    // Returning false in both callbacks leaves Glide to update the target as
                    // usual; the listener only hides the spinner and, on failure, shows a toast.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });

            request.into(imageView);

            bindClicks(path);
        }

        private void loadVideo(String path) {
            videoView.setVisibility(View.VISIBLE);
            // The image view stays visible as the thumbnail over the video until onPrepared or
            // setCurrentItem hides it.
            imageView.setVisibility(View.VISIBLE);

            playButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // The thumbnail path is derived from the video path, so videos/a.mp4 becomes
            // videos/a.jpg. String.replace changes every .mp4 occurrence in the path, not only the
            // suffix.
            String videoThumbImage = path.replace(".mp4", ".jpg");
            Glide.with(context).load(videoThumbImage).into(imageView);

            videoView.setVideoURI(Uri.parse(path));

            // These listeners are set again on each load, replacing those bound for the page's
            // previous path.
            videoView.setOnPreparedListener(mp -> onPrepared(mp));
            videoView.setOnCompletionListener(mp -> onCompletion(mp));
            videoView.setOnClickListener(v -> onVideoClick(v));

            bindClicks(path);
        }

        private void updateCollectionIcon(boolean collect) {
            // Chooses ic_show_collection_t when collected and ic_show_collection otherwise.
            Drawable drawable = ContextCompat.getDrawable(context, collect ? R.mipmap.ic_show_collection_t : R.mipmap.ic_show_collection);
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's minimum size, and the icon goes in the top slot. A null drawable
                // leaves the old icon in place.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                collectionView.setCompoundDrawables(null, drawable, null, null);
            }
        }

        /**
         * Rebinds all buttons, and the favorite icon, to the current path so a reused page never
         * acts on or shows the path it showed before.
         */
        private void bindClicks(String path) {
            updateCollectionIcon(LitePal.where("path=?", path).findFirst(CollectionModel.class) != null);
            setShowView.setOnClickListener(v -> onSetShowClick(path, v));
            previewView.setOnClickListener(v -> onPreviewClick(path, v));
            collectionView.setOnClickListener(v -> onCollectClick(path, v));
            downloadView.setOnClickListener(v -> onDownloadClick(path, v));
        }
    }

    /**
     * Callbacks for the hosting screen; each one is skipped when no listener is set.
     */
    public interface OnShowActionListener {
        void onCollectionChanged();

        void onSetShowClick(String path);

        void onDownloadClick(String path);
    }
}
