package com.dalrotia.mdp.uiKitCommon.imagemanager.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;

import app.drawable.DrawableResolver;
import app.parser.ImageParser;
import logging.Logger2;
import strings.RemoteConfig;

/**
 * Job 654: fetches the image URLs of the requested destinations ("imagesRequested", id to airport
 * code) from the image list service (site parameter destinationImagesUrl, codes in {0}), hands them
 * to DrawableResolver and publishes id to image URL on its subject, on the main thread, where its
 * subscribers (the trip lists) update their cards.
 */
public class DestinationImageIntentService extends JobIntentService {
    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleWork(@NonNull Intent intent) {
        HashMap<Integer, String> requested = (HashMap<Integer, String>) intent.getSerializableExtra("imagesRequested");
        if (requested == null || requested.isEmpty()) return;
        String codes = TextUtils.join(",", new LinkedHashSet<>(requested.values()));
        try (InputStream in = new URL(RemoteConfig.getString("destinationImagesUrl", codes)).openStream()) {
            HashMap<String, String> urls = ImageParser.INSTANCE.parseAirportImageUrls(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            DrawableResolver.instance.setDrawableMap(urls);
            HashMap<Integer, String> images = new HashMap<>();
            requested.forEach((id, code) -> { if (urls.containsKey(code)) images.put(id, urls.get(code)); });
            new Handler(Looper.getMainLooper()).post(() -> DrawableResolver.instance.getSubject().onNext(images));
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
