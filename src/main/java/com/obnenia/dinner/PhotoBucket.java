/*
 * Named group of photos; the raw list stays null until setPhotos is called, and getPhotos hands
 * back that same reference.
 */
package com.obnenia.dinner;

import java.util.List;

public final class PhotoBucket
{
    private List photos;
    private String name;
    public final List getPhotos(){
        return photos;
    }
    public final void setName(String name){
        this.name = name;
    }
    public final void setPhotos(List photos){
        this.photos = photos;
    }
    public final String getName(){
        return name;
    }
}
