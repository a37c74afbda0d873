/*
 * Lists font choices, showing them either as plain names or as previews in their own typeface, and
 * marks the entry at checkPosition as selected.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ffhmj.nhk.cxf.R;

import java.util.List;

public class StyleAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    /**
     * 0 shows each item as text; any other value treats each item as an asset font path and leaves
     * the layout's text in place.
     */
    private int displayMode;

    private void loadTypeface(String name, TextView tv) {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), name);
        // The font is read from assets on the worker thread, then applied through a main-looper
        // Handler because views may only be changed on the main thread.
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                tv.setTypeface(typeface);
            }
        }.sendEmptyMessage(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvItem = helper.getView(R.id.tv_item);
        int position = getItemPosition(item);
        if (displayMode ==0)
            tvItem.setText(item);
        else {
            // Position 0 uses the system default typeface rather than an asset font.
            if (position == 0) {
                tvItem.setTypeface(Typeface.DEFAULT);
            } else {
                new Thread(()->{loadTypeface(item,tvItem);
                }).start();
            }
        }
        tvItem.setSelected(position == checkPosition);
    }

    public StyleAdapter(int displayMode, List<String> data) {
        super(R.layout.item_style, data);
        this.displayMode = displayMode;
    }
}
