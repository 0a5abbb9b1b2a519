/*
 * Holds one entry as two Strings and five ints, with a getter and setter per field and a toString
 * listing all seven. It is a top-level class, so unlike the inner types in Homepage or Classes it
 * is created with new Hotlesson() and no enclosing object; Homepage.Home uses it as the element
 * type of two lists.
 */
package com.mirelor.chaoqijiaoyu.bean;

public class Hotlesson{
    String title;
    String picture;
    int lesson_id;
    int file_type;
    int study_count;
    int type;
    /**
     * A plain int like the others; its value is not checked here and it defaults to 0.
     */
    int image_set;

    /**
     * Example: with title Art and lesson_id 3 set, prints Hotlesson{title='Art', picture='null',
     * lesson_id=3, file_type=0, ...}.
     */
    @Override
    public String toString() {
        return "Hotlesson{" +
                "title='" + title + '\'' +
                ", picture='" + picture + '\'' +
                ", lesson_id=" + lesson_id +
                ", file_type=" + file_type +
                ", study_count=" + study_count +
                ", type=" + type +
                ", image_set=" + image_set +
                '}';
    }

    public int getImage_set() {
        return image_set;
    }

    public void setImage_set(int image_set) {
        this.image_set = image_set;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public int getStudy_count() {
        return study_count;
    }

    public void setStudy_count(int study_count) {
        this.study_count = study_count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
