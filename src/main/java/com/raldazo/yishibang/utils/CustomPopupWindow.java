/*
 * Wraps a layout in a focusable popup and sends taps back to the caller through one of two
 * callback interfaces. One constructor takes a ready view. Another inflates a layout and reports
 * taps on the listed child ids by id. A third inflates a layout with an optional text field and
 * passes the tapped child's id plus the trimmed input. Tapping the root view itself only dismisses
 * the popup, and each dismissal ends by passing 0 to the click callback when one was given.
 */
package com.raldazo.yishibang.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldazo.yishibang.R;
import com.longtu.base.util.StringUtils;

public class CustomPopupWindow extends PopupWindow{
    private int[] ids;
    private View inflateView;
    private ClickCallback clickCallback;

    /**
     * Shared handler for the id-list constructor. It detaches the content view from its parent,
     * reports the tapped view's id, then dismisses, so the callback receives that id and then 0
     * from dismiss().
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((ViewGroup) inflateView.getParent()).removeView(inflateView);
            if (clickCallback != null) {
                clickCallback.onClick(view.getId());
            }
            dismiss();
        }
    };

    /**
     * Uses the given view as it is, full width and content height on a transparent background. No
     * child ids are wired here, so a tap on the root is the only way this code dismisses the
     * popup.
     */
    public CustomPopupWindow(Context context, View inflateView, ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        this.inflateView = inflateView;
        setContentView(inflateView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        inflateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public CustomPopupWindow(Context context, int inflateid, int[] ids,
                             ClickCallback clickCallback, int mymessage) {
        super(context);
        this.clickCallback = clickCallback;
        this.ids = ids;
        inflateView = LayoutInflater.from(context).inflate(inflateid, null);
        setContentView(inflateView);
        Drawable color;
        // A mymessage of 0 gives a white popup sized to its content. Any other value gives a
        // transparent popup that fills its parent in both directions.
        if (mymessage == 0) {
            color = context.getResources().getDrawable(R.color.white);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        } else {
            color = context.getResources().getDrawable(R.color.transparent);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setFocusable(true);
        setBackgroundDrawable(color);

        // Each id in ids must exist in the inflated layout, because findViewById returns null for
        // a missing id and the setOnClickListener call would then fail.
        for (int i = 0; i < ids.length; i++) {
            inflateView.findViewById(ids[i]).setOnClickListener(onClickListener);
        }
        inflateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * This constructor leaves clickCallback null, so its dismissals report nothing and results
     * reach the caller only through editCallback.
     */
    public CustomPopupWindow(Context context, String msg, int inflateid,
                             final int editid, final int[] ids, final EditCallback editCallback) {
        super(context);
        this.ids = ids;
        inflateView = LayoutInflater.from(context).inflate(inflateid, null);
        TextView title = (TextView) inflateView.findViewById(R.id.title);
        final EditText editText = (EditText) inflateView.findViewById(editid);
        // The title view is optional, and it is only overwritten when msg holds non-blank text.
        if (title != null && !StringUtils.isBlank(msg)) {
            title.setText(msg);
        }

        setContentView(inflateView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        for (int i = 0; i < ids.length; i++) {
            final int j = i;
            inflateView.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editCallback != null) {
                        // With no field under editid the callback still fires, with an empty
                        // string. Otherwise it gets the trimmed text, so "  ab " arrives as "ab".
                        if (editText != null) {
                            editCallback.callBack(ids[j], editText.getText().toString().trim());
                        } else {
                            editCallback.callBack(ids[j], "");
                        }
                    }
                    dismiss();
                }
            });
        }
        inflateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ClickCallback {
        void onClick(int id);
    }

    public interface EditCallback {
        void callBack(int id, String str);
    }

    /**
     * Every call to dismiss() passes 0 to clickCallback as a close notification, after any id
     * already reported by the shared handler.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (clickCallback != null) {
            clickCallback.onClick(0);
        }
    }

}
