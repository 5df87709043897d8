// Stand-in for the Alerter library (com.tapadoo:alerter): only the members this app calls.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Builds a banner and shows it at the top of the activity's content view (the last child of the
 * android.R.id.content FrameLayout, so it draws above the screen). A new banner replaces the one
 * shown before; each is removed after {@link #DURATION_MS} or when tapped.
 */
public final class Alerter {
    private static final long DURATION_MS = 3000;
    private static final String TAG = "com.tapadoo.alerter.banner";

    private final Activity activity;
    private CharSequence title;
    private CharSequence text;
    private int backgroundColorRes;
    private int iconRes;
    private int contentGravity = Gravity.START;
    private boolean vibrate;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public Alerter enableVibration(boolean enable) {
        this.vibrate = enable;
        return this;
    }

    public Alerter setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public Alerter setIcon(int drawableRes) {
        this.iconRes = drawableRes;
        return this;
    }

    public void show() {
        View found = activity.findViewById(android.R.id.content);
        final ViewGroup host = found instanceof ViewGroup
                ? (ViewGroup) found : (ViewGroup) activity.getWindow().getDecorView();
        View old = host.findViewWithTag(TAG);
        if (old != null) host.removeView(old);

        int pad = dp(12);
        final LinearLayout banner = new LinearLayout(activity);
        banner.setTag(TAG);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setPadding(pad, pad, pad, pad);
        if (backgroundColorRes != 0) {
            banner.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        }
        banner.setClickable(true);

        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(36), dp(36));
            lp.setMarginEnd(pad);
            banner.addView(icon, lp);
        }

        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = label(title, 16);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            texts.addView(titleView, fill());
        }
        if (!TextUtils.isEmpty(text)) {
            texts.addView(label(text, 14), fill());
        }
        banner.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        final Runnable dismiss = () -> {
            if (banner.getParent() == host) host.removeView(banner);
        };
        banner.setOnClickListener(v -> dismiss.run());
        // The banner is added at once with no animation, and a dismissal removes it at once,
        // unlike the Alerter library, which slides its alert in from the top and animates it out
        // when it is dismissed.
        host.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (vibrate) banner.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        new Handler(Looper.getMainLooper()).postDelayed(dismiss, DURATION_MS);
    }

    private TextView label(CharSequence value, int sp) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(contentGravity);
        return view;
    }

    private static LinearLayout.LayoutParams fill() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
