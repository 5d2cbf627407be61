// Stand-in for the MoPub SDK: see README.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdapterHelper {
    private final Context context;

    /**
     * This stub ignores start and interval; the MoPub AdapterHelper uses them to place ads among
     * list positions.
     */
    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    /** The ad's renderer decides, not viewBinder; image views keep their placeholder. */
    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        ViewBinder binder = nativeAd.renderer.binder;
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
        int[] ids = {binder.titleId, binder.textId, binder.callToActionId};
        for (int i = 0; i < ids.length; i++)
            if (view.findViewById(ids[i]) instanceof TextView text)
                text.setText(nativeAd.ad[i + 1]);
        View media = view.findViewById(binder.mediaId);
        if (nativeAd.banner && media != null)
            media.setVisibility(View.GONE);
        view.setOnClickListener(v -> nativeAd.listener.onClick(v));
        // Runs once the view is attached to a window.
        view.post(() -> nativeAd.listener.onImpression(view));
        return view;
    }
}
