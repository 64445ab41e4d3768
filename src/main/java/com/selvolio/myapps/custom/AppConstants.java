/*
 * Holds the app's shared string constants and one file-name helper. The server endpoint addresses
 * from LOGIN through SEND_CONTACT_US_NOTIFICATION are each built by appending a script path to
 * BASE_URL, so changing that one value moves all of them. The other groups are post-type labels,
 * content-type labels, storage folder names and two Google API URL prefixes. getExtension returns
 * the part of a file name after its last dot.
 */
package com.selvolio.myapps.custom;

import java.util.regex.Pattern;

public class AppConstants {

    /**
     * BASE_URL ends with a slash and each endpoint below appends a script name without one, for
     * example backend/ plus login.php. Removing the trailing slash here would join the last path
     * segment onto every script name.
     */
    public static final String BASE_URL = "https://www.devotion-app.example/backend/";
    public static final String LOGIN = BASE_URL + "login.php";
    public static final String CONTACT_US = BASE_URL + "contact_us.php";
    public static final String REPORT_ABUSE = BASE_URL + "report_abuse.php";
    public static final String UPDATE_PROFILE = BASE_URL + "update_profile.php";
    public static final String FETCH_MAGAZINES = BASE_URL + "fetch_magazines.php";
    public static final String FETCH_AARTI = BASE_URL + "fetch_aarti.php";
    public static final String FETCH_FESTIVALS = BASE_URL + "fetch_festivals.php";
    public static final String FETCH_NEWS = BASE_URL + "fetch_news.php";
    public static final String FETCH_MESSAGE = BASE_URL + "fetch_messages.php";
    public static final String FETCH_OTHER_INFO = BASE_URL + "fetch_other_info.php";
    public static final String LIKES_NEWS = BASE_URL + "likes_news.php";
    public static final String LIKES_FESTIVALS = BASE_URL + "likes_festivals.php";
    public static final String ADD_DATA = BASE_URL + "add_data.php";
    public static final String ADD_YOUTUBE_LINK = BASE_URL + "add_youtubelink.php";
    public static final String FETCH_COMMENTS = BASE_URL + "fetch_comments.php";
    public static final String DELETE_COMMENTS = BASE_URL + "delete_comment.php";
    public static final String ADD_COMMENT = BASE_URL + "add_comments.php";
    public static final String FETCH_IMAGES = BASE_URL + "fetch_images.php";
    public static final String FETCH_VIDEOS = BASE_URL + "fetch_videos.php";
    public static final String FETCH_AUDIOS = BASE_URL + "fetch_audios.php";
    public static final String FETCH_FOLLOWINGS = BASE_URL + "fetch_followings.php";
    public static final String FETCH_FOLLOWERS = BASE_URL + "fetch_followers.php";
    public static final String VIEW_ABOUTUS = BASE_URL + "view_about_us.php";
    public static final String SHARE_POST = BASE_URL + "share_post.php";
    public static final String UNFOLLOW = BASE_URL + "unfollow.php";
    public static final String FOLLOW = BASE_URL + "follow.php";
    public static final String LIKE_POST = BASE_URL + "like_post.php";
    public static final String FETCH_LATEST_POSTS = BASE_URL + "get_latest_posts.php";
    public static final String FETCH_POPULAR_POSTS = BASE_URL + "get_popular_post.php";
    public static final String FOLLOW_POSTS = BASE_URL + "get_follow_posts.php";
    public static final String FETCH_IMAGE_POSTS = BASE_URL + "get_image_posts.php";
    public static final String FETCH_AARTI_POSTS = BASE_URL + "get_aarti_posts.php";
    public static final String USER_STATUS = BASE_URL + "user_status.php";
    public static final String SOCIAL_LOGIN = BASE_URL + "social_login.php";
    public static final String VERSION_CODE = BASE_URL + "fetch_version_code.php";
    public static final String FETCHTEMPLE = BASE_URL + "fetch_temple.php";
    public static final String FETCH_LATEST_USER_POSTS = BASE_URL + "get_latest_user_posts.php";
    public static final String ADD_BUSINESS_DIRECTORY = BASE_URL + "add_business_directory.php";
    public static final String UPDATE_BUSINESS_DIRECTORY = BASE_URL + "update_business_directory.php";
    public static final String FETCH_BUSINESS_DIRECTORY = BASE_URL + "fetch_business_directory.php";
    public static final String FETCH_MY_BUSINESS_DIRECTORY = BASE_URL + "fetch_my_business_directory.php";
    public static final String SEARCH_USER = BASE_URL + "search_users.php";
    public static final String SEARCH_POSTS = BASE_URL + "search_posts.php";
    public static final String SEARCH_BUSINESS_DIRECTORY = BASE_URL + "search_business_directory.php";
    public static final String FETCH_AUDIO_FOLDERS = BASE_URL + "fetch_audio_folders.php";
    public static final String FETCH_MESSAGE_FOLDERS = BASE_URL + "fetch_message_folders.php";
    public static final String FETCH_AARTI_FOLDERS = BASE_URL + "fetch_aarti_folders.php";
    public static final String FETCH_OTHER_INFO_FOLDERS = BASE_URL + "fetch_other_info_folders.php";
    public static final String FETCH_IMAGES_FOLDERS = BASE_URL + "fetch_image_folders.php";
    public static final String FETCH_VIDEO_FOLDERS = BASE_URL + "fetch_video_folders.php";
    public static final String FETCH_FOLDER = BASE_URL + "fetch_folder.php";
    public static final String FETCH_ADVERTISEMENTS = BASE_URL + "fetch_advertisements.php";
    public static final String DELETE_POST = BASE_URL + "delete_posts.php";

    //FireBase
    public static final String SEND_COMMENT_NOTIFICATION = BASE_URL + "firebase/send_comment_post_push.php";
    /**
     * These four push scripts sit under the firebase/ subpath of the same base, so they follow
     * BASE_URL when its host or path changes.
     */
    public static final String SEND_REPORT_ABUSE_NOTIFICATION = BASE_URL + "firebase/send_report_abuse_push.php";
    public static final String SEND_FOLLOW_NOTIFICATION = BASE_URL + "firebase/send_follow_notification.php";
    public static final String SEND_CONTACT_US_NOTIFICATION = BASE_URL + "firebase/send_contact_us_notification.php";

    // constants
    public static final String POST_TYPE_1 = "image";
    /**
     * The number in each POST_TYPE name says nothing about the kind. Only the string value tells
     * them apart, so check the value: POST_TYPE_2, for example, is "video".
     */
    public static final String POST_TYPE_2 = "video";
    public static final String POST_TYPE_3 = "gif";
    public static final String POST_TYPE_4 = "ad";
    public static final String POST_TYPE_5 = "message";
    public static final String POST_TYPE_6 = "feeds";
    public static final String POST_TYPE_7 = "audio";

    /**
     * Some API_TYPE values contain spaces, such as "DAILY DARSHAN" and "OTHER INFO", so they must
     * be encoded if placed in a URL query.
     */
    public static final String API_TYPE_1 = "POST";
    public static final String API_TYPE_2 = "DAILY DARSHAN";
    public static final String API_TYPE_3 = "MAGAZINE";
    public static final String API_TYPE_4 = "AARTI";
    public static final String API_TYPE_5 = "FESTIVAL";
    public static final String API_TYPE_6 = "NEWS";
    public static final String API_TYPE_7 = "MESSAGE";
    public static final String API_TYPE_8 = "OTHER INFO";
    public static final String API_TYPE_9 = "FEEDS";

    // Folder Names
    public static final String IMAGE_SLUG = "ssimg";
    /**
     * These folder names repeat the POST_TYPE strings for image, video, gif and audio, but they
     * are separate constants, so changing one does not change the other.
     */
    public static final String AUDIO_FOLDER = "audio";
    public static final String VIDEO_FOLDER = "video";
    public static final String IMAGE_FOLDER = "image";
    public static final String GIF_FOLDER = "gif";
    public static final String DOWNLOAD_FOLDER = "sawariya_seth";

    /**
     * The prefix ends at the open location= parameter, so the caller must append the location
     * value and any further query parameters itself.
     */
    public static final String API = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=";
    /**
     * This prefix likewise ends at id=, so a video id is appended directly after it.
     */
    public static final String YouTube = "https://www.googleapis.com/youtube/v3/videos?id=";

    /**
     * Returns the text after the last dot, or the whole name when it has no dot. A null name
     * throws NullPointerException at the split call.
     */
    public static String getExtension(String fileName){
        String temp[];
        String delimiter = ".";
        // String.split takes a regular expression, in which an unquoted dot matches any character.
        // Pattern.quote makes it a literal dot, so "clip.final.mp4" splits into clip, final and
        // mp4.
        temp = fileName.split(Pattern.quote(delimiter));
        // The last element is the extension, "mp4" in the example. Because split drops trailing
        // empty strings, "notes." yields only ["notes"] and the method returns "notes".
        return temp[temp.length - 1];
    }

}
