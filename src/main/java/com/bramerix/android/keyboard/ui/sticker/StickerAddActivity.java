package com.bramerix.android.keyboard.ui.sticker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;
import com.bramerix.android.keyboard.ui.sticker.local.ItemDragListener;
import com.bramerix.android.keyboard.ui.sticker.local.ItemMoveCallback;
import com.bramerix.android.keyboard.utils.TaskExecutor;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The user's own stickers (sticker/add): tap one to share it, long-press to select several and
 * delete them, drag to reorder. The first tile adds an image from the phone.
 */
public class StickerAddActivity extends AppCompatActivity implements View.OnClickListener {
    static final int PICK_IMAGE = 1;
    StickerAddAdapter adapter;
    RecyclerView recyclerView;
    ItemTouchHelper itemTouchHelper;
    int mode;
    private View deleteButton;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_add);
        findViewById(R.id.fl_back).setOnClickListener(this);
        deleteButton = findViewById(R.id.sticker_add_delete);
        deleteButton.setOnClickListener(this);
        emptyView = findViewById(R.id.sticker_add_empty);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        TaskExecutor.getInstance().getExecutor().execute(new AdapterInitTask(this));
    }

    final void enterEditMode() {
        mode = 1;
        deleteButton.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    final void exitEditMode() {
        mode = 0;
        for (FileEntry entry : adapter.entries) {
            entry.selected = false;
        }
        deleteButton.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    final void updateEmptyState() {
        emptyView.setVisibility(adapter.entries.size() <= 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sticker_add_delete) {
            ArrayList<FileEntry> selected = new ArrayList<>();
            for (FileEntry entry : adapter.entries) {
                if (entry.selected) {
                    selected.add(entry);
                }
            }
            if (!selected.isEmpty()) {
                new AlertDialog.Builder(this).setTitle(R.string.delete_dialog_title).setMessage(R.string.delete_dialog_message)
                        .setNegativeButton(R.string.cancel, new NoOpClickListener(this))
                        .setPositiveButton(R.string.vivi_selector_delete, new DeleteStickersListener(this, selected)).show();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (mode == 1) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /** Copies the picked image into the custom stickers. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String type = getContentResolver().getType(data.getData());
            File file = new File(StickerFiles.getAddDir(), System.currentTimeMillis() + (type != null && type.endsWith("gif") ? ".gif" : ".png"));
            try (InputStream in = getContentResolver().openInputStream(data.getData()); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            }
            if (adapter != null) { // still being made after a restart: it reads the folder itself
                adapter.load();
                adapter.notifyDataSetChanged();
                updateEmptyState();
            }
        }
    }

    final class StickerAddAdapter extends RecyclerView.Adapter<StickerAddAdapter.StickerAddViewHolder> implements ItemMoveCallback {
        final StickerAddActivity activity;
        ArrayList<FileEntry> entries = new ArrayList<>();
        ItemDragListener dragListener;

        StickerAddAdapter(StickerAddActivity activity) {
            this.activity = activity;
            load();
        }

        /** The add tile, then the stickers in their saved order. */
        final void load() {
            ArrayList<FileEntry> files = new ArrayList<>();
            File[] list = StickerFiles.getAddDir().listFiles();
            for (File file : list == null ? new File[0] : list) {
                FileEntry entry = new FileEntry();
                entry.file = file;
                files.add(entry);
            }
            FileEntry addTile = new FileEntry();
            addTile.file = StickerFiles.getAddDir();
            ArrayList<FileEntry> sorted = StickerFiles.sortCustomEntries(files);
            sorted.add(0, addTile);
            entries = sorted;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            updateEmptyState();
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 1 : 0;
        }

        @Override
        public StickerAddViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerAddViewHolder(LayoutInflater.from(activity).inflate(R.layout.sticker_add_item, parent, false));
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(StickerAddViewHolder holder, int position) {
            if (position == 0) {
                holder.image.setImageResource(R.drawable.ic_sticker_add);
                holder.check.setVisibility(View.GONE);
                holder.sort.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new PickImageListener());
                holder.itemView.setOnLongClickListener(null);
                return;
            }
            FileEntry entry = entries.get(position);
            Glide.with(activity).load(entry.file).into(holder.image);
            holder.check.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            holder.check.setImageResource(entry.selected ? R.drawable.ic_sticker_checked : R.drawable.ic_sticker_unchecked);
            holder.sort.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            holder.sort.setOnTouchListener(new StickerAddDragTouchListener(this, holder));
            holder.itemView.setOnClickListener(new StickerAddItemClickListener(this, entry, holder));
            holder.itemView.setOnLongClickListener(new StickerAddLongClickListener(this));
        }

        @Override
        public boolean onItemMove(int from, int to) {
            if (from <= 0 || to <= 0) {
                return false;
            }
            Collections.swap(entries, from, to);
            notifyItemMoved(from, to);
            StickerFiles.saveCustomEntriesSort(new ArrayList<>(entries.subList(1, entries.size())));
            return true;
        }

        final class StickerAddViewHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final ImageView check;
            final ImageView sort;

            StickerAddViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.sticker_add_image);
                check = itemView.findViewById(R.id.sticker_add_check);
                sort = itemView.findViewById(R.id.sticker_sort);
            }
        }
    }

    private final class PickImageListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }
}
