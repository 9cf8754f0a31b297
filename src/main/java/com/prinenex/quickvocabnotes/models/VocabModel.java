/*
 * Plain data holder for one vocabulary entry: a front and back text plus example, notes, tags,
 * type, list, priority, timestamps, image fields and a last rating, all kept as strings except id
 * and priority. Its constructors fill only a few fields. The setters fill the rest and turn null
 * strings into empty ones, except setTextFront.
 */
package com.prinenex.quickvocabnotes.models;

public class VocabModel {

    /**
     * Stays 0 unless it is set through the five-argument constructor or setID.
     */
    private int _id;
    private String textFront;
    private String textBack;
    private String tags;
    private String example;
    private String notes;
    private String createdOn;
    private String modifiedOn;
    private String type;
    private String list;
    private int priority;
    private String image_url;
    private String image_source;
    private String lastRate;


    /**
     * Every string starts as null and every int as 0 until a setter runs.
     */
    public VocabModel() {

    }


    /**
     * Only this constructor sets the id. It and the next one store type and list as given, null
     * included, with no empty-string replacement.
     */
    public VocabModel(int id, String front, String back, String type, String list) {
        this._id = id;
        this.textFront = front;
        this.textBack = back;
        this.type = type;
        this.list = list;
    }


    public VocabModel(String front, String back, String type, String list) {
        this.textFront = front;
        this.textBack = back;
        this.type = type;
        this.list = list;
    }


    /**
     * Type is left null here, unlike with the four-argument constructor.
     */
    public VocabModel(String front, String back, String list) {
        this.textFront = front;
        this.textBack = back;
        this.list = list;
    }


    /**
     * Every field except the front text keeps its default: null strings and zero numbers.
     */
    public VocabModel(String front) {
        this.textFront = front;
    }


    public int getID() {
        return _id;
    }


    public String getTextFront() {
        return textFront;
    }


    public String getTextBack() {
        return textBack;
    }


    public String getCreatedOn() {
        return createdOn;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }


    public String getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    public String getList() {
        return list;
    }

    public int getPriority() {
        return priority;
    }

    public String getExample() {
        return example;
    }

    public String getNotes() {
        return notes;
    }


    public String getImage_url() {
        return image_url;
    }

    public String getImage_source() {
        return image_source;
    }

    public String getLastRate() {
        return lastRate;
    }


    public void setID(int id) {
        this._id = id;
    }

    /**
     * Unlike the other string setters, stores null as is, so getTextFront can still return null.
     */
    public void setTextFront(String front) {
        this.textFront = front;
    }

    public void setTextBack(String back) {
        // A null back text becomes "", so getTextBack returns non-null after this call.
        this.textBack = back == null ? "" : back;
    }

    public void setCreatedOn(String date) {
        this.createdOn = date == null ? "" : date;
    }

    public void setTags(String Tags) {
        this.tags = Tags == null ? "" : Tags;
    }

    public void setType(String Type) {
        this.type = Type == null ? "" : Type;
    }

    public void setList(String List) {
        this.list = List == null ? "" : List;
    }

    /**
     * No range is enforced. Any int, negative included, is stored.
     */
    public void setPriority(int Priority) {
        this.priority = Priority;
    }

    public void setExample(String Example) {
        this.example = Example == null ? "" : Example;
    }

    public void setNotes(String Notes) {
        this.notes = Notes == null ? "" : Notes;
    }

    public void setModifiedOn(String date) {
        this.modifiedOn = date == null ? "" : date;
    }

    public void setImage_url(String image) {
        this.image_url = image == null ? "" : image;
    }

    public void setImage_source(String image_source) {
        this.image_source = image_source == null ? "" : image_source;
    }

    public void setLastRate(String lastRate) {
        this.lastRate = lastRate == null ? "" : lastRate;
    }


    /**
     * Builds a multi-line summary with one field per line. Fields never set print as "null", and
     * image_source is not included.
     */
    @Override
    public String toString() {
        return "id: " + this._id + " front: " + textFront + "\nback: " + textBack + "\n" + "example: " + example + "\n" +
                "notes: " + notes + "\n" + "created on: " + createdOn + "\n" + "modified on: " + modifiedOn + "\n" +
                "tags: " + tags + "\n" + "type: " + type + "\n" + "list: " + list + "\n" + "priority: " + priority + "\n" +
                "image url: " + image_url + "\n" + "last rate: " + lastRate;
    }
}
