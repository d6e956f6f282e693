package com.pelmebex.voaenglish;

/**
 * One tag of a top tab. tagId names the list (and its cache table); isSelect is the tag list's
 * selection, position the page it scrolls to. Java, because callers read both tagId and getTagId().
 */
public class SecondaryTabListBeanItem {
    private String tagId;
    private String tagName;
    private boolean isVipCourse;
    private boolean isSelect;
    private int position;

    public SecondaryTabListBeanItem(String tagId, String tagName, boolean isVipCourse, boolean isSelect) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.isVipCourse = isVipCourse;
        this.isSelect = isSelect;
    }

    public SecondaryTabListBeanItem(String tagId, String tagName, boolean isVipCourse) {
        this(tagId, tagName, isVipCourse, false);
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isVipCourse() {
        return isVipCourse;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
