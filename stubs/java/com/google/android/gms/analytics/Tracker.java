// Stand-in for the Google Analytics Tracker (not served here): records the hits it is given in `hits`.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Tracker {

    /** Every hit sent while not opted out: the tracker's fields ("&cid", "&cd", "&aip") plus the hit's own. */
    public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
        fields.put("&cid", UUID.randomUUID().toString());
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    public synchronized void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public synchronized void setAnonymizeIp(boolean anonymize) {
        fields.put("&aip", anonymize ? "1" : "0");
    }

    public synchronized void send(Map<String, String> params) {
        if (analytics.getAppOptOut()) return;
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        hits.add(hit);
    }
}
