/*
 * Shows one sticker pack passed in as a serialized StickerModel: its name, counters, author, a
 * three-column grid of its images, and a button that appears once the images are on disk. onCreate
 * looks for the pack's directory first under the user directory, then under the cache directory.
 * If one is found, the images are listed at once; otherwise DownloadService is asked to fetch the
 * pack, and StickerDownloadReceiver waits for its broadcast. Both paths end the same way: the
 * images go into StickerImageAdapter, the model is written once as JSON beside them, the button is
 * shown and the avatar is loaded. onDestroy unregisters the receiver and cancels animations and
 * pending handler messages.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.PauseOnFlingListener;
import com.bramerix.android.keyboard.listener.OnStickerSelectedListener;
import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;
import com.bramerix.android.keyboard.service.DownloadService;
import com.bramerix.android.keyboard.utils.AnimatorUtils;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.GifFileUtils;
import com.bramerix.android.keyboard.utils.RecyclerDecorations;
import com.bramerix.android.keyboard.view.StatusBarPaddingHelper;
import com.bramerix.android.keyboard.view.xrecyclerview.LoadingMoreListener;
import com.bramerix.android.keyboard.view.xrecyclerview.XRecyclerViewFix;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class StickerDetailActivity extends AppCompatActivity implements View.OnClickListener, OnStickerSelectedListener, LoadingMoreListener {

    TextView downloadTextView;
    InputMethodManager inputMethodManager;
    RelativeLayout inputLayout;
    EditText inputEditText;
    StickerModel sticker;
    LocalBroadcastManager localBroadcastManager;
    ImageView hideKeyboardImage;
    /**
     * Set in onCreate to a quarter of the screen height, for example 480 on a screen 1920 pixels
     * tall.
     */
    int keyboardHeightThreshold;
    /**
     * Animators and animations are gathered in these lists so onDestroy can cancel them all.
     */
    ArrayList<Animator> animators;
    ArrayList<Animation> animations;

    private RequestManager glideManager;

    @SuppressLint("HandlerLeak")
    Handler handler = new StickerDetailHandler(this);
    private XRecyclerViewFix detailRecycler;
    private StickerImageAdapter imageAdapter;
    /**
     * Created only when the pack has to be downloaded and null otherwise, which is why onDestroy
     * checks it before unregistering.
     */
    private StickerDownloadReceiver receiver;
    private ImageView avatarView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_detail);

        // Same status-bar setup as the author screen: a transparent bar from API 21, and a
        // translucent bar with a spacer sized to the status bar from API 19.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(0);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View v = findViewById(R.id.v_for442);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(StickerDetailActivity.this));
            v.setLayoutParams(params);
        }
        View content = findViewById(android.R.id.content);
        StatusBarPaddingHelper padding = new StatusBarPaddingHelper(content);


        View detailRoot = findViewById(R.id.detail_root);
        detailRoot.addOnLayoutChangeListener(new KeyboardLayoutListener(this));

        keyboardHeightThreshold = DisplayUtils.getScreenHeight(this) / 4;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        inputLayout = findViewById(R.id.input_text_rel);
        hideKeyboardImage = findViewById(R.id.hide_keyboard_img);
        inputEditText = findViewById(R.id.input_text);
        inputEditText.addTextChangedListener(new SearchTextWatcher(this));

        animators = new ArrayList<>();
        animations = new ArrayList<>();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        TextView titleLabel = findViewById(R.id.tv_label);
        findViewById(R.id.fl_back).setOnClickListener(this);
        findViewById(R.id.fl_end).setOnClickListener(this);
        titleLabel.setText(R.string.vivi_sticker);
        ((ImageView) findViewById(R.id.iv_right)).setImageDrawable(getResources().getDrawable(R.mipmap.emoji_share));
        downloadTextView = findViewById(R.id.sticker_detail_download_text_view);
        avatarView = findViewById(R.id.sticker_avatar);

        ImageView authorTopImageView = findViewById(R.id.author_icon);
        TextView stickerTextView = findViewById(R.id.sticker_tv_name);
        TextView numsViewTextView = findViewById(R.id.sticker_tv_download);
        TextView numsFavourTextView = findViewById(R.id.sticker_tv_praise);
        TextView authorTextView = findViewById(R.id.author_name);
        TextView authorDescTextView = findViewById(R.id.author_des);

        // The header texts and the author image below are filled only when a model was passed.
        sticker = (StickerModel) getIntent().getSerializableExtra("model");

        glideManager = Glide.with(this);
        if (sticker != null) {
            stickerTextView.setText(sticker.getName());
            numsViewTextView.setText(sticker.getNum_view());
            numsFavourTextView.setText(sticker.getNum_favour());
            authorTextView.setText(sticker.getAuthor_name());
            authorDescTextView.setText(sticker.getAuthor_desc());
            glideManager.load(sticker.getAuthor_top_img()).into(authorTopImageView);
        }

        detailRecycler = (XRecyclerViewFix) findViewById(R.id.emoji_detail_recyc);
        // Three columns, matching the adapter's item width of one third of the screen width.
        GridLayoutManager gl = new GridLayoutManager(StickerDetailActivity.this, 3);
        detailRecycler.addOnScrollListener(new PauseOnFlingListener(glideManager));
        detailRecycler.setLayoutManager(gl);
        detailRecycler.setPullRefreshEnabled(false);
        // Load-more is off because a pack's images are all listed at once from its directory.
        detailRecycler.setLoadingMoreEnabled(false);
        imageAdapter = new StickerImageAdapter(this);
        imageAdapter.listener = this;
        detailRecycler.addItemDecoration(new RecyclerDecorations.GridSpacingDecoration(DisplayUtils.dpToPx(this, 4.0F)));
        detailRecycler.setFootView(LayoutInflater.from(this).inflate(R.layout.main_recyvler_footer_view, null), this);
        detailRecycler.setLoadingListener(new EmptyRefreshListener(this));
        detailRecycler.setAdapter(imageAdapter);

        detailRecycler.addOnScrollListener(new StickerDetailCallback(this));

        findViewById(R.id.detail_author).setOnClickListener(new StickerDetailAuthorClickListener(this));

        // The button stays hidden until the pack's images are known to be on disk.
        downloadTextView.setVisibility(View.GONE);
        downloadTextView.setOnClickListener(new StickerButtonListener(this));
        downloadTextView.setOnTouchListener(new ButtonScaleTouchListener(this));

        final LinearLayout likeButton = findViewById(R.id.onclick_praise);

        // Likes are stored per sticker in the sticker_like preferences, keyed by the id as a
        // string. A liked sticker shows the liked icon and text colour, and its button is disabled
        // so it cannot be liked again.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("sticker_like", Context.MODE_PRIVATE);
        boolean isLiked = preferences.getBoolean(String.valueOf(sticker.getId()), false);

        if (isLiked) {
            ImageView likeImageView = findViewById(R.id.sticker_like_button_image_view);
            likeImageView.setImageResource(R.mipmap.sticker_like_liked);

            TextView likeTextView = findViewById(R.id.sticker_like_button_text_view);
            likeTextView.setTextColor(getResources().getColor(R.color.sticker_like_button_liked_text_color));

            likeButton.setEnabled(false);
        }

        likeButton.setOnClickListener(new StickerDetailLikeClickListener(this, likeButton));

        likeButton.setOnTouchListener(new ScaleTouchListener(this, likeButton));

        // The user directory is checked first. A directory there turns the button into a delete
        // button with its own background.
        File dirs = new File(StickerFiles.getUserDir(), String.valueOf(sticker.getId()));
        if (dirs.exists() && dirs.isDirectory()) {
            downloadTextView.setVisibility(View.VISIBLE);
            downloadTextView.setText(R.string.sticker_delete_button_string);
            downloadTextView.setBackground(getResources().getDrawable(R.drawable.sticker_delete_button_bg));
        } else {
            // A plain file with the sticker's name is removed, and the lookup moves on to the
            // cache directory.
            if (dirs.exists())
                dirs.delete();

            dirs = new File(StickerFiles.getCacheDir(), String.valueOf(sticker.getId()));
        }

        // Here dirs is either the user directory or the cache directory. When it exists, the
        // service still receives the sticker_view command with the id but no url, and the images
        // are shown at once.
        if (dirs.exists() && dirs.isDirectory()) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("id", sticker.getId());
            intent.putExtra("cmd", "sticker_view");
            startService(intent);

            ArrayList<File> imgs = StickerFiles.listStickerImages(dirs);
            saveStickerJson(dirs);

            imageAdapter.setImages(imgs);

            downloadTextView.setVisibility(View.VISIBLE);
            File icon = StickerFiles.findIconFile(dirs);
            // A local icon file in the pack is preferred; otherwise the model's icon address is
            // loaded.
            if (icon != null) {
                glideManager.load(icon.getPath()).into(avatarView);
            } else {
                glideManager.load(sticker.getIcon()).into(avatarView);
            }
        } else {
            // delete dir
            if (dirs.exists())
                dirs.delete();

            // Without a local pack, the service gets the url along with the id and command. The
            // receiver is registered on DownloadService.STICKER_SERVICE for the broadcast that
            // follows.
            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("url", sticker.getUrl());
            intent.putExtra("id", sticker.getId());
            intent.putExtra("cmd", "sticker_view");
            startService(intent);

            receiver = new StickerDownloadReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(DownloadService.STICKER_SERVICE);
            localBroadcastManager.registerReceiver(receiver, filter);

            downloadTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStickerSelected(StickerModel sticker) {
    }

    @Override
    public void onLoadingMore(View footView) {

    }

    @Override
    public void onLoadMoreComplete(View footView) {

    }

    /**
     * An inner class, so onBindViewHolder can reach the activity's glideManager.
     */
    final class StickerImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<File> imageFiles = new ArrayList<>();

        private Context context;

        private final int imageWidth;
        private final int imageHeight;

        OnStickerSelectedListener listener;

        public StickerImageAdapter(StickerDetailActivity context) {
            this.context = context;

            // Example: on a screen 1080 pixels wide where 4 dp is 12 px, imageWidth = 360 - 12 =
            // 348 and imageHeight = (348 - 12) * 2 / 3 = 224.
            int padding = DisplayUtils.dpToPx(this.context, 4.0F);
            this.imageWidth = DisplayUtils.getScreenWidth(this.context) / 3 - padding;
            this.imageHeight = (imageWidth - padding) * 2 / 3;
        }

        private final class StickerImageHolder extends RecyclerView.ViewHolder {

            ImageView imageView;

            StickerImageHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image_sticker);
            }

        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.sticker_detail_item, parent, false);
            // Fixed layout params replace the item layout's own size, so every cell has the
            // computed dimensions.
            view.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
            return new StickerImageHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerImageHolder imageHolder = (StickerImageHolder) holder;
            glideManager.load(imageFiles.get(position)).into(imageHolder.imageView);

            // A new listener is made on each bind so it carries the position of the row now being
            // shown.
            imageHolder.imageView.setOnClickListener(new ImageClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            return imageFiles.size();
        }

        public final void setImages(ArrayList<File> files) {
            // Keeps the caller's list object rather than a copy and redraws every row.
            this.imageFiles = files;
            notifyDataSetChanged();
        }
    }

    /**
     * Hides the input row and the soft keyboard, then makes the edit text unfocusable, so it stays
     * out of focus until focusability is turned back on.
     */
    public final void hideInputKeyboard() {
        inputLayout.setVisibility(View.GONE);

        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        inputEditText.setFocusable(false);
        inputEditText.setFocusableInTouchMode(false);
        inputEditText.clearFocus();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_end:
                // Share goes through the application context rather than this activity.
                GifFileUtils.shareApp(getApplicationContext());
                break;
        }
    }

    public class StickerDownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // A missing id extra reads as 0. Broadcasts with id 0, or for any other sticker, are
            // ignored.
            int id = bundle.getInt("id");

            if (id == sticker.getId() && id != 0) {
                // Only the cache directory is checked here. If it is missing, the screen stays as
                // it was.
                File dir = new File(StickerFiles.getCacheDir(), String.valueOf(id));
                if (dir.exists() && dir.isDirectory()) {
                    ArrayList<File> imgs = StickerFiles.listStickerImages(dir);
                    saveStickerJson(dir);
                    imageAdapter.setImages(imgs);

                    downloadTextView.setVisibility(View.VISIBLE);
                    File f = StickerFiles.findIconFile(dir);
                    // Unlike onCreate, this path has no fallback to the remote icon when the pack
                    // contains no icon file.
                    if (f != null) {
                        glideManager.load(f.getPath()).into(avatarView);
                    }
                }
            }
        }
    }

    /**
     * Writes the model as JSON beside the images only if that file does not exist yet, so the
     * first copy written is kept on later visits. A null model is written as JSON null, and IO
     * errors are printed and ignored.
     */
    private void saveStickerJson(File to) {
        File file = StickerFiles.getStickerJsonFile(to);
        if (!file.exists()) {
            Gson gson = new Gson();
            String js = "";
            if (sticker == null) {
                js = gson.toJson(JsonNull.INSTANCE);
            } else {
                js = gson.toJson(sticker);
            }

            try {
                file.createNewFile();
                BufferedWriter writer = new BufferedWriter(new FileWriter(file));
                writer.write(js);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying open after the user leaves this
        // screen.
        hideInputKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        AnimatorUtils.cancelAnimators(animators);
        for (int i = 0; i < animations.size(); i++) {
            Animation animation = animations.get(i);
            if (animation != null) {
                animation.cancel();
            }
        }
        // Passing null clears every pending callback and message, so nothing queued runs against
        // the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
