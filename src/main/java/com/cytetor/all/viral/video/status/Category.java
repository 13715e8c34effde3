package com.cytetor.all.viral.video.status;

/**
 * A jokes category of the local database: its key, which its jokes carry, and the name shown.
 */
public class Category {
    private final String name;
    private final String catName;

    public Category(String name, String catName) {
        this.name = name;
        this.catName = catName;
    }

    public String getName() {
        return name;
    }

    public String getCatName() {
        return catName;
    }
}
