package com.obnenia.dinner;

import java.util.List;

public final class PhotoBucket
{
    private List photos;
    private String name;
    public final List getPhotos(){
        return photos;
    }
    public final void setName(String s){
        name = s;
    }
    public final void setPhotos(List list){
        photos = list;
    }
    public final String getName(){
        return name;
    }
}
