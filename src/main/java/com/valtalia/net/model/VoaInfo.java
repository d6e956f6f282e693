package com.valtalia.net.model;

import java.io.Serializable;

/** One article as the content server sends it (Gson); also kept as JSON in the DB and preferences. */
public class VoaInfo implements Serializable {
    public String id;
    /** Paging cursor: a list page after this item asks for maxId = messageId - 1. */
    public int messageId;
    /** Set locally: 1 marks the first row of a list. */
    public int type;
    /** ISO-8601 UTC, e.g. 2025-03-01T08:00:00.000Z. */
    public String updatedAt;
    public String createdAt;
    /** The publisher account. */
    public Source source;
    public Data data;
    /** Set locally: a free trial lesson. */
    public boolean isTry;

    public static class Data implements Serializable {
        public String title;
        /** Audio URL. */
        public String url;
        /** English first line, then the Chinese text. */
        public String text;
        public Image image;
        public Source source;
        public Post post;
    }

    public static class Image implements Serializable {
        public String url;
        public String _url;

        public String getUrl() {
            return url;
        }
    }

    public static class Source implements Serializable {
        public String username;
        public String displayName;
    }

    public static class Post implements Serializable {
        public String objectId;
        public int pageviews;
        /** 20 primary school, 10 junior, 9 senior, 8 college, 7 CET-6, 6 postgraduate, 5 study abroad, 4 TOEFL, 3 IELTS. */
        public int level;
        /** "american" or "british". */
        public String accent;
        public String videoUrl;
        public String markedText;
        /** Check-in state merged in from the lecture API. */
        public Boolean isChecked;
        public double checkInCount;
    }
}
