package com.pelmebex.voaenglish;

/**
 * One top tab: name is the publisher key sent in list requests, publisherName the tab title.
 * Java, because callers read both name and getName().
 */
public class TabListBeanItem {
    private String description;
    private String image;
    private String name;
    private String publisherName;
    private SecondaryTabListBean tags;

    public TabListBeanItem(String description, String image, String name, String publisherName) {
        this.description = description;
        this.image = image;
        this.name = name;
        this.publisherName = publisherName;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public SecondaryTabListBean getTags() {
        return tags;
    }

    public void setTags(SecondaryTabListBean tags) {
        this.tags = tags;
    }
}
