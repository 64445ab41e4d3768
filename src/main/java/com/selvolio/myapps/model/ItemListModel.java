package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * YouTube Data API videos reply: items -> snippet -> title and thumbnails.standard.url. An unknown
 * id gives an empty items list.
 */
public class ItemListModel {

    @SerializedName("items")
    public ArrayList<ItemModel> itemList;

    public static class ItemModel {

        @SerializedName("snippet")
        public SnippetModel snippetModel;

    }

    public static class SnippetModel {

        @SerializedName("title")
        public String title;

        @SerializedName("thumbnails")
        public ThumbnailsModel thumbnailsModel;

    }

    public static class ThumbnailsModel {

        @SerializedName("standard")
        public StandardModel standardModel;

    }

    public static class StandardModel {

        @SerializedName("url")
        public String url;

    }

}
