/*
 * Shows the user's installed sticker packs as a list whose rows can be opened, deleted and
 * reordered. onViewCreated hands LoadAdapterTask to a background executor; that task builds
 * LocalStickerAdapter, which scans the user sticker folder, and AttachAdapterTask then attaches
 * the adapter and the drag helper on the UI thread. The mode field switches between browse (0) and
 * edit (1), and rows bound in edit mode show delete and sort controls. onResume and every mode
 * change rescan the folder, and onPause leaves edit mode and hides the soft keyboard.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.PauseOnFlingListener;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;
import com.bramerix.android.keyboard.ui.sticker.StickerModel;
import com.bramerix.android.keyboard.utils.EmojiImageUtils;
import com.bramerix.android.keyboard.utils.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class LocalStickerFragment extends Fragment {
    /**
     * 0 shows the plain list and 1 shows the edit controls; toggleEditMode switches between the
     * two.
     */
    public int mode;
    /**
     * Stays null until LoadAdapterTask builds it on a worker thread, and refreshStickers skips its
     * work while it is null.
     */
    LocalStickerAdapter adapter;
    private RequestManager glideManager;
    /**
     * Host screen callbacks that LocalScrollListener uses to hide the search input and dim the
     * icons.
     */
    LayoutActionListener listener;
    /**
     * Created in AttachAdapterTask and used by LocalDragListener to start drags.
     */
    ItemTouchHelper touchHelper;

    public LocalStickerFragment() {
        this.mode = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.sticker_local_layout, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The cast throws a ClassCastException if the host activity does not implement
        // LayoutActionListener.
        this.listener = (LayoutActionListener) getActivity();
        this.glideManager = Glide.with(this);
        ((CardView) view.findViewById(R.id.sticker_local_sticker_add_card_view)).setOnClickListener(new AddStickerClickListener(this));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // PauseOnFlingListener gets the same Glide manager that the adapter uses to load icons.
        recyclerView.addOnScrollListener(new PauseOnFlingListener(this.glideManager));
        recyclerView.addOnScrollListener(new LocalScrollListener(this));
        // The adapter is built off the UI thread because its constructor lists the sticker folder
        // on disk.
        TaskExecutor.getInstance().getExecutor().execute(new LoadAdapterTask(this, recyclerView));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every return to the screen, so packs added or removed while the screen was
        // away appear correctly.
        refreshStickers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always drops edit mode, so the list comes back in browse mode.
        exitEditMode();
        Object systemService = getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getActivity().getCurrentFocus();
        // Hiding the keyboard needs both the service and a focused view that supplies the window
        // token.
        if (!(currentFocus == null || systemService == null)) {
            ((InputMethodManager) systemService).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Does nothing before the adapter exists. Otherwise it removes entries whose folders are gone,
     * reloads the list from disk, and rebinds every row so that the current mode's controls
     * appear.
     */
    private void refreshStickers() {
        if (this.adapter != null) {
            ArrayList<File> files = this.adapter.files;
            Iterator<File> iterator = files.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().exists()) {
                    iterator.remove();
                }
            }
            this.adapter.loadFiles();
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips mode between 0 and 1 and then rebinds the list, so rows show or hide their edit
     * controls.
     */
    public final void toggleEditMode() {
        if (this.mode == 0) {
            this.mode = 1;
        } else {
            this.mode = 0;
        }
        refreshStickers();
    }

    /**
     * Returns true only when edit mode was on and has now been left, so a caller can tell whether
     * anything changed.
     */
    public final boolean exitEditMode() {
        if (this.mode != 1) {
            return false;
        }
        toggleEditMode();
        return true;
    }

    // Asks for confirmation before deleting the sticker pack at the given position.
    void showDeleteDialog(int position) {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.delete_dialog_message).setTitle(R.string.delete_dialog_title).setNegativeButton(R.string.cancel, new CancelClickListener(this)).setPositiveButton(R.string.vivi_selector_delete, new DeleteConfirmListener(this, position)).create().show();
    }

    /**
     * Holds the pack folders as files and binds each one to a row. It applies drag moves both to
     * the list and to the saved sort order.
     */
    final class LocalStickerAdapter extends RecyclerView.Adapter implements ItemMoveCallback {
        Context context;
        /**
         * Set by AttachAdapterTask; rows check it for null before starting a drag.
         */
        ItemDragListener dragListener;
        /**
         * Pack folders in display order. loadFiles may replace this list object, so code should
         * read it from the field each time.
         */
        ArrayList<File> files = new ArrayList<>();
        final LocalStickerFragment fragment;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
            LocalStickerViewHolder localStickerViewHolder = (LocalStickerViewHolder) viewHolder;
            // The pack icon is loaded through Glide, with a placeholder that EmojiImageUtils picks
            // for position i.
            LocalStickerFragment.this.glideManager.load(StickerFiles.findIconFile(this.files.get(i))).apply(new RequestOptions().placeholder(EmojiImageUtils.Holder.INSTANCE.getPlaceholder(this.context, i))).into(localStickerViewHolder.iconView);
            // When the pack's JSON cannot be read, readModel returns null and the name view is not
            // set.
            StickerModel model = readModel(this.files.get(i));
            if (model != null) {
                localStickerViewHolder.nameView.setText(model.getName());
            }
            // The open listener is set on every bind in either mode, so a pack can be opened from
            // both modes.
            localStickerViewHolder.mainCard.setOnClickListener(new StickerOpenClickListener(this, localStickerViewHolder));
            // Edit mode shows the delete and sort controls and hides the arrow; the early return
            // skips the browse-mode settings below.
            if (LocalStickerFragment.this.mode == 1) {
                localStickerViewHolder.deleteView.setVisibility(View.VISIBLE);
                localStickerViewHolder.sortView.setVisibility(View.VISIBLE);
                localStickerViewHolder.rightArrowView.setVisibility(View.GONE);
                localStickerViewHolder.sortView.setOnTouchListener(new LocalDragTouchListener(this, localStickerViewHolder));
                localStickerViewHolder.deleteView.setOnClickListener(new DeleteClickListener(this, localStickerViewHolder));
                return;
            }
            // Browse mode hides both edit controls; any listeners left from earlier binds cannot
            // fire while the views are gone.
            localStickerViewHolder.deleteView.setVisibility(View.GONE);
            localStickerViewHolder.sortView.setVisibility(View.GONE);
            localStickerViewHolder.rightArrowView.setVisibility(View.VISIBLE);
        }

        public LocalStickerAdapter(Context context) {
            this.fragment = LocalStickerFragment.this;
            this.context = context;
            // The folder scan happens here at construction, which is why LoadAdapterTask builds
            // the adapter on a worker thread.
            loadFiles();
        }

        @Override
        public final int getItemCount() {
            return this.files.size();
        }

        /**
         * Rebuilds the list from the user sticker folder, keeping only entries that exist and are
         * folders, in the order that StickerFiles.sortAddonFiles returns. A null listing, which
         * File.listFiles gives when the folder cannot be read, leaves the list empty.
         */
        final void loadFiles() {
            File[] listFiles = StickerFiles.getUserDir().listFiles();
            this.files.clear();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.exists() && file.isDirectory()) {
                        this.files.add(file);
                    }
                }
            }
            this.files = StickerFiles.sortAddonFiles(this.files);
        }

        /**
         * Reads the pack's JSON file into a byte array sized from the file's length and parses it
         * with Gson into a StickerModel; any read error is printed and returns null.
         */
        StickerModel readModel(File file) {
            File modelFile = StickerFiles.getStickerJsonFile(file);
            byte[] bytes = new byte[(int) modelFile.length()];
            try (FileInputStream fileInputStream = new FileInputStream(modelFile)) {
                fileInputStream.read(bytes);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return new Gson().fromJson(new String(bytes), StickerModel.class);
        }

        /**
         * Called as a row is dragged. It swaps the two entries (a move from 2 to 3 exchanges the
         * files at those indexes), moves the row on screen, saves the whole order through
         * StickerFiles.saveAddonSort on each call, and always returns true.
         */
        @Override
        public final boolean onItemMove(int from, int to) {
            Collections.swap(this.files, from, to);
            notifyItemMoved(from, to);
            StickerFiles.saveAddonSort(this.files);
            return true;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every row is inflated from sticker_local_list_item; the view type i is not used.
            return new LocalStickerViewHolder(LayoutInflater.from(LocalStickerFragment.this.getActivity()).inflate(R.layout.sticker_local_list_item, viewGroup, false));
        }
    }

    /**
     * Keeps the views of one pack row, which are looked up once when the row is created.
     */
    static final class LocalStickerViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteView;
        ImageView iconView;
        CardView mainCard;
        TextView nameView;
        ImageView rightArrowView;
        ImageView sortView;

        public LocalStickerViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.sticker_local_icon_image_view);
            this.nameView = (TextView) view.findViewById(R.id.sticker_local_sticker_name_text_view);
            this.rightArrowView = (ImageView) view.findViewById(R.id.sticker_local_sticker_right_into_image_view);
            this.mainCard = (CardView) view.findViewById(R.id.sticker_local_main_card_view);
            this.deleteView = (ImageView) view.findViewById(R.id.sticker_delete);
            this.sortView = (ImageView) view.findViewById(R.id.sticker_sort);
        }
    }
}
