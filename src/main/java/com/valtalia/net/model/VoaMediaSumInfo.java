package com.valtalia.net.model;

import java.io.Serializable;
import java.util.Objects;

/** What the article screen, the player and the download list need of one article. */
public class VoaMediaSumInfo implements Serializable {
    public String title;
    public String audioImg;
    public String audioImgThumb;
    public String audioPath;
    public String text;
    public VoaInfo voaInfo;
    /** True when opened from the playing notification. */
    public boolean isPlaying;
    public int playPosition;
    /** Set when its download finished; empty while not downloaded. */
    public String downloadTime;
    public String downloadUrl;

    public VoaMediaSumInfo(String title, String audioImg, String audioImgThumb, String audioPath, String text,
                           VoaInfo voaInfo, boolean isPlaying, int playPosition) {
        this.title = title;
        this.audioImg = audioImg;
        this.audioImgThumb = audioImgThumb;
        this.audioPath = audioPath;
        this.text = text;
        this.voaInfo = voaInfo;
        this.isPlaying = isPlaying;
        this.playPosition = playPosition;
    }

    /** The same article (title and audio), whatever its download state: the download list replaces by this. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof VoaMediaSumInfo)) return false;
        VoaMediaSumInfo other = (VoaMediaSumInfo) o;
        return Objects.equals(title, other.title) && Objects.equals(audioPath, other.audioPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, audioPath);
    }
}
