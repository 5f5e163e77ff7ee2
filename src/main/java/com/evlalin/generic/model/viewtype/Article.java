/*
 * Persists a news article in Realm and carries the @Expose fields that Gson maps. The public
 * getters and setters and the realmGet$/realmSet$ pairs of ArticleRealmProxyInterface read and
 * write the same six fields. getPublicationDateString derives display text from publicationDate.
 * equals and hashCode compare by value over every persisted field.
 */
package com.evlalin.generic.model.viewtype;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.joda.time.format.DateTimeFormat;

import io.realm.ArticleRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A news article. article holds the HTML body.
 */
public class Article extends RealmObject implements IdHolder, ArticleRealmProxyInterface {

    /**
     * Day-month-year pattern with a four-digit year; only getPublicationDateString reads it.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";

    /**
     * Realm primary key, so it must be unique among stored articles; equals compares it together
     * with all other fields, not on its own.
     */
    @Expose
    @PrimaryKey
    private String id;

    @Expose
    private String title;

    /**
     * HTML body.
     */
    @Expose
    private String article;

    @Expose
    private Date publicationDate;

    /**
     * Starts as an empty list, as videos does, so a new Article never yields null here; either
     * setter can still store null.
     */
    @Expose
    private RealmList<ImageSet> imageSets = new RealmList<>();

    @Expose
    private RealmList<Video> videos = new RealmList<>();

    public Article() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public Date getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(Date publicationDate) {
        this.publicationDate = publicationDate;
    }

    public RealmList<ImageSet> getImageSets() {
        return imageSets;
    }

    public void setImageSets(RealmList<ImageSet> imageSets) {
        this.imageSets = imageSets;
    }

    public RealmList<Video> getVideos() {
        return videos;
    }

    public void setVideos(RealmList<Video> videos) {
        this.videos = videos;
    }

    /**
     * The publication date as shown on the detail screen, for example "01-05-2017"; null without
     * a date.
     */
    @Nullable
    public String getPublicationDateString() {
        Date date = getPublicationDate();
        // Builds a new Joda formatter on each call and prints the instant in Joda's default time
        // zone, so the same Date can show a different day on devices set to different zones.
        return date != null ? DateTimeFormat.forPattern(DATE_FORMAT).print(date.getTime()) : null;
    }

    /**
     * Each proxy accessor reads or writes the same field as the matching public getter or setter;
     * a new field needs both sets.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }

    @Override
    public String realmGet$article() {
        return article;
    }

    @Override
    public void realmSet$article(String value) {
        article = value;
    }

    @Override
    public Date realmGet$publicationDate() {
        return publicationDate;
    }

    @Override
    public void realmSet$publicationDate(Date value) {
        publicationDate = value;
    }

    @Override
    public RealmList<ImageSet> realmGet$imageSets() {
        return imageSets;
    }

    @Override
    public void realmSet$imageSets(RealmList<ImageSet> value) {
        imageSets = value;
    }

    @Override
    public RealmList<Video> realmGet$videos() {
        return videos;
    }

    @Override
    public void realmSet$videos(RealmList<Video> value) {
        videos = value;
    }

    /**
     * instanceof accepts subclasses and rejects null; the two lists and the date are compared
     * through their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Article)) return false;
        Article that = (Article) o;
        return new EqualsBuilder()
                .append(getId(), that.getId())
                .append(getTitle(), that.getTitle())
                .append(getArticle(), that.getArticle())
                .append(getPublicationDate(), that.getPublicationDate())
                .append(getImageSets(), that.getImageSets())
                .append(getVideos(), that.getVideos())
                .isEquals();
    }

    /**
     * Hashes the same six fields as equals, so equal articles hash alike; changing any field
     * changes the hash, so don't mutate an Article while it sits in a hash-based set.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(getId())
                .append(getTitle())
                .append(getArticle())
                .append(getPublicationDate())
                .append(getImageSets())
                .append(getVideos())
                .toHashCode();
    }
}
