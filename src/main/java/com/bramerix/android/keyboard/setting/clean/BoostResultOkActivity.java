/*
 * Shows the boost-finished screen. The ok view's progress animation starts 300 ms after creation,
 * then chains through OkResultAnimationListener and OkResultEntryTask to shrink the ok view
 * upward, grow the background and reveal the result panel. Delayed steps run on the handler field,
 * and every started animator goes into animators so both onDestroy methods can stop them.
 * ResultAdCallback places the loaded ad view into the result panel.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.setting.clean.baseview.ResultView3;
import com.bramerix.android.keyboard.setting.clean.view.OkClipView;
import com.bramerix.android.keyboard.setting.clean.view.ResultBackGroundView;

import java.util.ArrayList;

public class BoostResultOkActivity extends BaseResultActivity {
    private TextView memorySizeText;
    ResultBackGroundView backgroundView;
    TextView releaseText;
    TextView okText;
    private TextView titleText;
    OkClipView okClipView;
    FrameLayout mainLayout;
    ResultView3 resultView;
    /**
     * Shared by the helper tasks and listeners to post the delayed animation steps.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_result_ok);
        handler = new Handler();
        resultView = (ResultView3) findViewById(R.id.rv_ok);
        memorySizeText = (TextView) findViewById(R.id.head_memory_size);
        backgroundView = (ResultBackGroundView) findViewById(R.id.rbv_main);
        releaseText = (TextView) findViewById(R.id.tv_release);
        titleText = (TextView) findViewById(R.id.tv_tittle);
        okText = (TextView) findViewById(R.id.tv_ok);
        okClipView = (OkClipView) findViewById(R.id.ok_2);
        mainLayout = (FrameLayout) findViewById(R.id.fl_main);
        resultView.setDynamicView(new View[]{releaseText});
        resultView.setOKView(okClipView);
        resultView.setMarginTop(180);
        resultView.setMarginTopEnd(48);
        resultView.setResultBackgroundView(backgroundView);
        titleText.setText(getResources().getString(R.string.boost_function_entry_title));

        // With the noList extra set to true, both the ok text and the release text show the
        // no-list message; the extra defaults to false when absent.
        if (getIntent().getBooleanExtra("noList", false)) {
            okText.setText(getResources().getString(R.string.no_list_optimize));
            releaseText.setText(getResources().getString(R.string.no_list_optimize));
        }

        handler.postDelayed(new OkResultStartTask(this), 300);

        // ad network names, each followed by its placement id
        ArrayList<Object> arrayList = new ArrayList<>();
        arrayList.add("du");
        arrayList.add(Integer.valueOf(153100));
        arrayList.add("admob");
        arrayList.add("ca-app-pub-0000000000000000/0000000000");

        adCallback = new ResultAdCallback(this);
        adLoader = new AdLoader(adCallback, this, arrayList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resultView != null) {
            resultView.removeAllViews();
        }
        if (handler != null) {
            // Removing every pending callback keeps OkResultStartTask or OkResultEntryTask from
            // running against a destroyed screen; the base onDestroy has already cancelled the
            // running animators.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
