/*
 * Holds the client's latest copy of quest progress and completion keyed by quest id; update
 * replaces both maps whole, and an unknown id reads as 0 progress and not completed.
 */
package com.dornelix.lesachat;

import java.util.HashMap;
import java.util.Map;

public class ClientQuestData {
    private static Map<String, Integer> progress = new HashMap<>();
    private static Map<String, Boolean> completed = new HashMap<>();

    public static void update(Map<String, Integer> p, Map<String, Boolean> c) {
        progress = p;
        completed = c;
    }

    public static int getProgress(String id) {
        return progress.getOrDefault(id, 0);
    }

    public static boolean isCompleted(String id) {
        return completed.getOrDefault(id, false);
    }
}
