/*
 * Part of the ad-mediation stand-in (the ad service is not rebuilt here): the plain view that a
 * banner or template ad shows in its container. A tap closes it.
 */
package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdPlaceholder {
    public static void show(ViewGroup container, String label, Runnable onDismissed) {
        TextView view = new TextView(container.getContext());
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3949AB);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(100);
        view.setOnClickListener(v -> {
            container.removeView(view);
            onDismissed.run();
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
