/*
 * Keeps the favourites in memory once they are read, and after each add or remove writes the whole
 * list back as one JSON string. Articles are matched by key, not by object identity, so a
 * separately loaded copy of an article counts as the same favourite. Each save sets the changed
 * flag, which a reader clears through setChanged.
 */
package com.pelmebex.voaenglish;

import com.google.gson.Gson;
import com.pelmebex.common.utils.SharedPreferencesHelper;
import com.valtalia.net.model.VoaInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The user's favourite articles, newest first, kept as JSON in the app's preferences so they
 * survive a restart. Java, because callers use both instance and getInstance().
 */
public class FavoriteManager {
    private static final String KEY = "favoriteInfos";

    public static final FavoriteManager instance = new FavoriteManager();

    public static FavoriteManager getInstance() {
        return instance;
    }

    private final Gson gson = new Gson();
    private List<VoaInfo> infos;
    /** The favourites tab has not shown the current list yet. */
    private boolean isChanged = true;

    /**
     * Package-private, so code outside this package goes through instance or getInstance().
     */
    FavoriteManager() {
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public List<VoaInfo> getInfos() {
        // Returns a copy, so callers can sort or edit it without changing the stored list.
        return new ArrayList<>(load());
    }

    public boolean isFavorited(VoaInfo info) {
        return indexOf(info) >= 0;
    }

    public void addFavorited(VoaInfo info) {
        if (!isFavorited(info)) {
            // Index 0 keeps the newest favourite first, and the isFavorited check keeps each key
            // in the list at most once.
            load().add(0, info);
            save();
        }
    }

    public void removeFavorited(VoaInfo info) {
        int index = indexOf(info);
        if (index >= 0) {
            load().remove(index);
            save();
        }
    }

    private int indexOf(VoaInfo info) {
        if (info == null) {
            return -1;
        }
        List<VoaInfo> list = load();
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(key(list.get(i)), key(info))) {
                return i;
            }
        }
        return -1;
    }

    /** The article's id, or its post's objectId when it has none. */
    private static String key(VoaInfo info) {
        // An article with an id, or one lacking data or post, is keyed by its id, which may be
        // null. Two null keys match each other through Objects.equals.
        if (info.id != null || info.data == null || info.data.post == null) {
            return info.id;
        }
        return info.data.post.objectId;
    }

    private List<VoaInfo> load() {
        if (infos == null) {
            String json = prefs().getValue(KEY);
            // Read once, on first use; an empty stored value gives an empty list. The result is
            // wrapped in an ArrayList because Arrays.asList is fixed-size, and add or remove on it
            // would throw.
            infos = json.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(gson.fromJson(json, VoaInfo[].class)));
        }
        return infos;
    }

    private void save() {
        // Writes the full cached list, so load must have run first; add and remove both call it
        // before saving.
        prefs().setValue(KEY, gson.toJson(infos));
        isChanged = true;
    }

    private static SharedPreferencesHelper prefs() {
        return SharedPreferencesHelper.getInstance(ProjectParameters.appContext);
    }
}
