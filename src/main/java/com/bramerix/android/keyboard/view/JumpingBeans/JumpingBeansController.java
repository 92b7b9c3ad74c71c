package com.bramerix.android.keyboard.view.JumpingBeans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/** The hopping characters of one TextView: {@link #stop()} ends them and takes them off its text. */
public final class JumpingBeansController {
    private final JumpingBeansSpan[] spans;
    private final WeakReference<TextView> textView;

    public JumpingBeansController(JumpingBeansSpan[] spans, TextView textView) {
        this.spans = spans;
        this.textView = new WeakReference<>(textView);
    }

    public void stop() {
        for (JumpingBeansSpan span : spans) {
            span.stop();
        }
        TextView view = textView.get();
        if (view != null && view.getText() instanceof Spanned) {
            SpannableStringBuilder text = new SpannableStringBuilder(view.getText());
            for (JumpingBeansSpan span : spans) {
                text.removeSpan(span);
            }
            view.setText(text);
        }
    }

    /** What to make hop: the characters start..end of the text, each its own span when useMultiSpans. */
    public static final class JumpingBeansBuilder {
        public final TextView textView;
        public CharSequence text;
        public boolean useMultiSpans;
        public int start;
        public int end;
        /** ms between two characters' hops */
        public int delay;
        /** ms of one loop */
        public int loopDuration = 1300;
        /** the part of the loop that a hop takes */
        public float animRange = 0.65f;

        public JumpingBeansBuilder(TextView textView) {
            this.textView = textView;
        }

        public JumpingBeansSpan[] createSpans(SpannableStringBuilder builder) {
            JumpingBeansSpan[] spans = new JumpingBeansSpan[end - start];
            for (int i = start; i < end; i++) {
                spans[i - start] = new JumpingBeansSpan(textView, loopDuration, i - start, delay, animRange);
                builder.setSpan(spans[i - start], i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spans;
        }
    }
}
