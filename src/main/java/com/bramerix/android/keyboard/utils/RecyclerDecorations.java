package com.bramerix.android.keyboard.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Item spacing for the app's lists and grids. */
public final class RecyclerDecorations {

    /** The same space on every side of each item, so neighbours are two spaces apart. */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public GridSpacingDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(space, space, space, space);
        }
    }
}
