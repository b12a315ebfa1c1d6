/*
 * Renders the in-app message counter as "Showing N", the resource word, then "M in-app messages",
 * in one TextView. setMessageCount builds the text from three appended segments, and setSpan
 * attaches one span to each segment, using mSpanCurrentPos as the start of the segment being
 * added.
 */
package com.valravik.android.inapp.templates.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valravik.android.PyzeManager;
import com.valravik.android.R;

/**
 * TextView class that shows the counts for the In-apps.
 */
public class MessageCountTextView extends TextView {

    /**
     * Start offset of the next segment. It is reset to 0 at the start of each setMessageCount and
     * moved to the builder's end after each append.
     */
    private int mSpanCurrentPos;

    public MessageCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessageCount(int showing, int total) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Without this reset, a second call would start its first span at the old text's length,
        // past the end of the new builder.
        mSpanCurrentPos = 0;

        setSpan(ssb, "Showing " + String.valueOf(showing), Typeface.SANS_SERIF);
        setSpan(ssb, " " + PyzeManager.getContext().getString(R.string._of_) + " ",
                Typeface.SANS_SERIF);
        setSpan(ssb, String.valueOf(total) + " in-app messages", Typeface.SANS_SERIF);

        setText(ssb);
    }

    private void setSpan(SpannableStringBuilder ssb, String text, Typeface tf) {

        ssb.append(text);
        // The span covers only the text just appended. For example, after "Showing 3" (9 chars)
        // the next segment's span starts at 9.
        ssb.setSpan(tf, mSpanCurrentPos, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanCurrentPos = ssb.length();
    }

}
