/*
 * Opened with a single path, shows it full screen. A path ending in ".mp4" hides the image and
 * plays the path as a video once it is prepared. Any other path hides the video and loads the path
 * into the image through Glide. The suffix test is case-sensitive, so ".MP4" takes the image
 * branch.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ffhmj.nhk.cxf.R;

import tai.mengzhu.circle.view.CustomVideoView;

/**
 * Shows one path full screen: a ".mp4" path as a playing video, any other as an image.
 */
public class ShowPreviewActivity extends AppCompatActivity {

    /**
     * This key must match between start and onCreate.
     */
    private static final String EXTRA_PATH = "path";

    public static void start(Context context, String path) {
        context.startActivity(new Intent(context, ShowPreviewActivity.class).putExtra(EXTRA_PATH, path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_preview);

        String path = getIntent().getStringExtra(EXTRA_PATH);
        CustomVideoView videoView = findViewById(R.id.video_view);
        ImageView imageView = findViewById(R.id.image_view);
        if (path.endsWith(".mp4")) {
            imageView.setVisibility(View.GONE);
            videoView.setVideoURI(Uri.parse(path));
            // Playback begins only when the prepared callback fires; setVideoURI alone does not
            // start it.
            videoView.setOnPreparedListener(mp -> videoView.start());
        } else {
            videoView.setVisibility(View.GONE);
            // Glide resolves the path string, so a file path works here as well as an address.
            Glide.with(this).load(path).into(imageView);
        }
    }
}
