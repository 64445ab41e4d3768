/*
 * Mirrors the nested shape of a Places result so that Gson can map it: a place holds a geometry,
 * which holds a location with lat and lng. Each getter returns its field unchanged, so callers
 * parse the string numbers themselves.
 */
package com.selvolio.myapps.model;

import com.google.gson.annotations.SerializedName;

/**
 * One Google Places result. rating and the geometry.location lat/lng are numbers in the JSON but
 * are read as strings; rating is null when the place has none.
 */
public class ResultDetailModel {

    @SerializedName("name")
    public String name;

    @SerializedName("vicinity")
    public String vicinity;

    @SerializedName("scope")
    public String scope;

    /**
     * Gson reads a JSON number into a String field as its text, so a rating of 4.5 arrives as
     * "4.5".
     */
    @SerializedName("rating")
    public String rating;

    @SerializedName("geometry")
    public GeometryDetailModel geometryDetailModel;

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getScope() {
        return scope;
    }

    public String getRating() {
        return rating;
    }

    public GeometryDetailModel getGeometryDetailModel() {
        return geometryDetailModel;
    }

    /**
     * Static nested, so Gson can build it without an outer instance.
     */
    public static class GeometryDetailModel {

        @SerializedName("location")
        public LocationDetailModel locationDetailModel;

        public LocationDetailModel getLocationDetailModel() {
            return locationDetailModel;
        }

    }

    public static class LocationDetailModel {

        @SerializedName("lat")
        public String lat;

        @SerializedName("lng")
        public String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

    }

}
