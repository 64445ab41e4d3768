#!/usr/bin/env python3
"""Backend replacement for the app's PHP server (AppConstants.BASE_URL), the Google Places nearby
search and the YouTube Data API videos lookup, on 127.0.0.1.

It keeps its data in memory, seeded from data.json beside it (content the app cannot create
itself), computes every answer from what is stored and what the request says, and serves the
media files under media/ and the uploads it receives.

    python3 stubs/backend/server.py [port]      (prints "listening on PORT"; port 0 picks one)

Point the app at it with the system property myapps.backend=http://127.0.0.1:PORT/
"""
import base64, json, os, sys, threading, time
from http.server import ThreadingHTTPServer, BaseHTTPRequestHandler
from urllib.parse import urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
PAGE_SIZE = 10
LOCK = threading.Lock()
DATA = {}
ENDPOINTS = {}   # "name.php" -> handler(body: dict) -> dict
GETS = {}        # path -> handler(query: dict) -> dict
ROOT = ""        # http://127.0.0.1:PORT/


def endpoint(*names):
    def register(handler):
        for name in names:
            ENDPOINTS[name] = handler
        return handler
    return register


def get(path):
    def register(handler):
        GETS[path] = handler
        return handler
    return register


def media(value):
    """Stored media paths ("media/x.png", "uploads/y.mp4") become addresses on this server."""
    if isinstance(value, str) and (value.startswith("media/") or value.startswith("uploads/")):
        return ROOT + value
    if isinstance(value, dict):
        return {k: media(v) for k, v in value.items()}
    if isinstance(value, list):
        return [media(v) for v in value]
    return value


def page(items, body):
    """Page "-1" is the first page; "total" is the last page's index (-1 when one page holds all)."""
    index = int(body.get("page") or -1)
    start = (index + 1) * PAGE_SIZE
    pages = max(1, -(-len(items) // PAGE_SIZE))
    return {"result": media(items[start:start + PAGE_SIZE]), "total": pages - 2}


@endpoint("view_about_us.php")
def view_about_us(body):
    return {"text": DATA["about_us"]}


# --- Users, comments and the post search ---
# Users (login, profile), follows, comments and the post search. Seed users and follows come from
# data.json ("users", "follows"); posts are DATA["posts"] in the PostDetails shape; comments are
# kept in DATA["comments"]; pushes the app asks for are kept in DATA["pushes"].

def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def next_id(items, key):
    return str(max([int(i[key]) for i in items if str(i.get(key, "")).isdigit()] + [0]) + 1)


def user_by_id(user_id):
    for u in DATA.setdefault("users", []):
        if u["user_id"] == str(user_id):
            return u
    return None


def user_out(u, **extra):
    """A user in the LoginDetailsModel shape, with follower / following counts."""
    follows = DATA.setdefault("follows", [])
    out = {"user_id": u["user_id"], "username": u.get("username", ""), "mobile": u.get("mobile", ""),
           "image": media(u.get("image", "")),
           "followers": str(sum(1 for f in follows if f["user2_id"] == u["user_id"])),
           "followings": str(sum(1 for f in follows if f["user1_id"] == u["user_id"]))}
    out.update(extra)
    return out


def post_out(p):
    """A stored post with its poster's current name and mobile (the feeds show them)."""
    u = user_by_id(p.get("user_id")) or {}
    out = dict(p)
    out["username"] = u.get("username", p.get("username", ""))
    out["mobile"] = u.get("mobile", p.get("mobile", ""))
    return out


def newest_first(posts):
    return sorted(posts, key=lambda p: (p.get("created_at", ""), int(p["post_id"]) if str(p.get("post_id", "")).isdigit() else 0),
                  reverse=True)


def save_upload(data, stem):
    """Stores uploaded bytes under uploads/ and returns the stored path ("uploads/x.png")."""
    ext = "png" if data[:4] == b"\x89PNG" else "gif" if data[:3] == b"GIF" else "jpg"
    folder = os.path.join(HERE, "uploads")
    os.makedirs(folder, exist_ok=True)
    name = "%s_%d.%s" % (stem, int(time.time() * 1000), ext)
    with open(os.path.join(folder, name), "wb") as f:
        f.write(data)
    return "uploads/" + name


@endpoint("login.php")
def login(body):
    """Signs in the account of this mobile (the sign-ins send "email(fb)", "email(g+)" or the phone
    number), registering it on first sign-in with the name and picture the sign-in gave."""
    users = DATA.setdefault("users", [])
    mobile = str(body.get("mobile") or "")
    u = next((x for x in users if x.get("mobile") == mobile), None)
    message = "Login successfully"
    if u is None:
        u = {"user_id": next_id(users, "user_id"), "username": "", "mobile": mobile, "image": "", "user_status": "1"}
        users.append(u)
        message = "Registered successfully"
    u["firebase_id"] = str(body.get("firebase_id") or "")
    u["notification_id"] = str(body.get("notification_id") or "")
    if body.get("name") and not u.get("username"):
        u["username"] = body["name"]
    if body.get("profile_image") and not u.get("image"):
        u["image"] = body["profile_image"]
    return user_out(u, message=message)


@endpoint("update_profile.php")
def update_profile(body):
    """New name, and a new picture when "image" holds one (base64)."""
    u = user_by_id(body.get("user_id"))
    if u is None:
        return {"message": "User not found"}
    u["username"] = str(body.get("username") or "")
    if body.get("image"):
        u["image"] = save_upload(base64.b64decode(body["image"]), "profile_" + u["user_id"])
    return user_out(u, message="Profile updated successfully")


@endpoint("fetch_followings.php")
def fetch_followings(body):
    result = []
    for f in DATA.setdefault("follows", []):
        u = user_by_id(f["user2_id"]) if f["user1_id"] == str(body.get("user_id")) else None
        if u is not None:
            result.append({"user2_id": u["user_id"], "username": u.get("username", ""),
                           "mobile": u.get("mobile", ""), "image": u.get("image", "")})
    return {"result": media(result)}


def post_by_id(post_id):
    return next((p for p in DATA.setdefault("posts", []) if str(p.get("post_id")) == str(post_id)), None)


def count_comments(post_id):
    post = post_by_id(post_id)
    if post is not None:
        post["comments"] = str(sum(1 for c in DATA["comments"] if c["post_id"] == str(post_id)))


@endpoint("fetch_comments.php")
def fetch_comments(body):
    result = []
    for c in DATA.setdefault("comments", []):
        if c["post_id"] == str(body.get("post_id")):
            u = user_by_id(c["user_id"]) or {}
            result.append(dict(c, username=u.get("username", ""), mobile=u.get("mobile", ""),
                               image=u.get("image", "")))
    return {"result": media(result)}


@endpoint("add_comments.php")
def add_comments(body):
    comments = DATA.setdefault("comments", [])
    comment = str(body.get("comment") or "").strip()
    if user_by_id(body.get("user_id")) is None or post_by_id(body.get("post_id")) is None:
        return {"response": "0", "message": "Post or user not found"}
    if not comment:
        return {"response": "0", "message": "Comment is empty"}
    comments.append({"comment_id": next_id(comments, "comment_id"), "post_id": str(body["post_id"]),
                     "user_id": str(body["user_id"]), "comment": comment, "created_at": now()})
    count_comments(body["post_id"])
    return {"response": "1", "message": "Comment added"}


@endpoint("delete_comment.php")
def delete_comment(body):
    comments = DATA.setdefault("comments", [])
    c = next((x for x in comments if x["comment_id"] == str(body.get("comment_id"))), None)
    if c is None:
        return {"response": "0", "message": "Comment not found"}
    if c["user_id"] != str(body.get("user_id")):
        return {"response": "0", "message": "You can delete only your own comments"}
    comments.remove(c)
    count_comments(c["post_id"])
    return {"response": "1", "message": "Comment deleted"}


@endpoint("firebase/send_comment_post_push.php")
def send_comment_post_push(body):
    """Records the push the post's owner gets about a comment (not sent to oneself)."""
    post = post_by_id(body.get("post_id"))
    if post is None:
        return {"response": "0", "message": "Post not found"}
    if str(post.get("user_id")) == str(body.get("from_user_id")):
        return {"response": "1", "message": "Own post: no notification"}
    DATA.setdefault("pushes", []).append({
        "to_user_id": str(post.get("user_id")), "from_user_id": str(body.get("from_user_id")),
        "click_action": "MAIN", "title": "New comment",
        "message": "%s commented on your post" % (body.get("username") or "Someone"),
        "post_id": str(post["post_id"]), "created_at": now()})
    return {"response": "1", "message": "Notification sent"}


@endpoint("search_posts.php")
def search_posts(body):
    """Active posts whose title, description or tagline holds the keyword, newest first, paged."""
    keyword = str(body.get("keyword") or "").strip().lower()
    found = [post_out(p) for p in newest_first(DATA.setdefault("posts", []))
             if str(p.get("is_active", "1")) != "0"
             and keyword in " ".join(str(p.get(k) or "") for k in ("title", "description", "tagline")).lower()]
    return page(found, body)


# --- Dashboard folders, Contact Us, temples and uploads ---
# Dashboard folders (seeded in data.json "folders", each with the api_type of its section), Contact
# Us (stored in "contacts", the admin's push in "pushes"), temples ("temples") and the multipart
# upload of the add-post screens (the file under uploads/, the post at the head of "posts").
import re

FOLDER_ENDPOINTS = {
    "fetch_aarti_folders.php": "4",
    "fetch_other_info_folders.php": "8",
    "fetch_image_folders.php": "13",
    "fetch_message_folders.php": "7",
    "fetch_video_folders.php": "10",
    "fetch_audio_folders.php": "11",
    "fetch_magazines.php": "3",
}
# The add screens send AppConstants' names; the readers compare the numbers (POST_TYPE_N, API_TYPE_N).
POST_TYPES = ["image", "video", "gif", "ad", "message", "feeds", "audio"]
API_TYPES = ["POST", "DAILY DARSHAN", "MAGAZINE", "AARTI", "FESTIVAL", "NEWS", "MESSAGE", "OTHER INFO", "FEEDS"]
# Where an uploaded file goes in the post, by post_type number.
UPLOAD_FIELDS = {"1": ["image", "image_large"], "2": ["video_url"], "3": ["gif", "image"], "7": ["audio_url"]}


def folders_of(api_type):
    """All folders of one section, in one page."""
    return {"result": media([f for f in DATA["folders"] if f["api_type"] == api_type]), "total": -1}


for _name, _api_type in FOLDER_ENDPOINTS.items():
    endpoint(_name)(lambda body, api_type=_api_type: folders_of(api_type))


@endpoint("fetch_folder.php")
def fetch_folder(body):
    return folders_of(str(body.get("api_type")))


@endpoint("fetch_temple.php")
def fetch_temple(body):
    return {"result": media(DATA["temples"])}


@endpoint("contact_us.php")
def contact_us(body):
    if not (body.get("message") or "").strip():
        return {"response": "0", "message": "Please Enter Message"}
    contacts = DATA.setdefault("contacts", [])
    contact = {"contact_id": str(len(contacts) + 1), "name": body.get("name", ""),
               "mobile": body.get("mobile", ""), "message": body["message"],
               "created_at": now()}
    contacts.append(contact)
    return {"response": "1", "message": "Thank you for contacting us", "last_contact_id": contact["contact_id"]}


@endpoint("firebase/send_contact_us_notification.php")
def send_contact_us_notification(body):
    contact = next((c for c in DATA.get("contacts", []) if c["contact_id"] == str(body.get("contact_id"))), None)
    if contact is None:
        return {"response": "0", "message": "No such contact"}
    DATA.setdefault("pushes", []).append({"to_user_id": str(body.get("to_user_id")), "title": "Contact Us",
                                          "message": "%s (%s): %s" % (contact["name"], contact["mobile"], contact["message"])})
    return {"response": "1", "message": "Notification sent"}


def multipart(raw):
    """Fields and files of a multipart/form-data body; its first line is the boundary delimiter."""
    delimiter = raw.split(b"\r\n", 1)[0]
    fields, files = {}, {}
    for part in raw.split(delimiter)[1:]:
        if part.startswith(b"--"):
            break
        head, _, content = part[2:].partition(b"\r\n\r\n")
        content = content[:-2]
        head = head.decode("utf-8", "replace")
        name = re.search(r'[; ]name="([^"]*)"', head).group(1)
        filename = re.search(r'filename="([^"]*)"', head)
        if filename:
            files[name] = (filename.group(1), content)
        else:
            fields[name] = content.decode("utf-8")
    return fields, files


def type_number(value, names):
    return str(names.index(value) + 1) if value in names else value


@endpoint("add_data.php")
def add_data(body):
    fields, files = multipart(body)
    post_type = type_number(fields.get("post_type", ""), POST_TYPES)
    if not fields.get("user_id"):
        return {"response": "0", "message": "Please login first"}
    if post_type in UPLOAD_FIELDS and "file" not in files:
        return {"response": "0", "message": "Please select a file"}
    if post_type not in UPLOAD_FIELDS and not (fields.get("description") or fields.get("title")):
        return {"response": "0", "message": "Please Enter Text"}
    posts = DATA.setdefault("posts", [])
    post_id = next_id(posts, "post_id")
    user = user_by_id(fields["user_id"]) or {}
    post = {"post_id": post_id, "user_id": fields["user_id"], "username": user.get("username", ""),
            "mobile": user.get("mobile", ""), "folder_id": "0",
            "api_type": type_number(fields.get("api_type", ""), API_TYPES), "post_type": post_type,
            "title": fields.get("title", ""), "description": fields.get("description", ""),
            "likes": "0", "comments": "0", "views": "0", "shares": "0", "is_active": "1",
            "created_at": now(),
            "image": "", "image_large": "", "gif": "", "video_url": "", "audio_url": ""}
    if post_type in UPLOAD_FIELDS:
        filename, content = files["file"]
        path = "uploads/%s_%s" % (post_id, re.sub(r"[^A-Za-z0-9._-]", "_", os.path.basename(filename)) or "file")
        os.makedirs(os.path.join(HERE, "uploads"), exist_ok=True)
        with open(os.path.join(HERE, path), "wb") as f:
            f.write(content)
        for key in UPLOAD_FIELDS[post_type]:
            post[key] = path
    posts.insert(0, post)
    return {"response": "1", "message": "Post added successfully"}
# --- Media lists, likes and shares ---
def newest(posts):
    return sorted(posts, key=lambda p: int(p["post_id"]), reverse=True)


def find_post(body):
    return next((p for p in DATA["posts"] if p["post_id"] == str(body.get("post_id"))), None)


@endpoint("get_image_posts.php")
def get_image_posts(body):
    """A folder's image posts of one api_type, newest first."""
    return page(newest(p for p in DATA["posts"] if p["post_type"] == "1" and p["api_type"] == body.get("api_type")
                       and p["folder_id"] == body.get("folder_id")), body)


@endpoint("get_latest_posts.php")
def get_latest_posts(body):
    """Posts of the api_type (and of youtube_api_type when sent), of folder_id when sent, newest first."""
    types = (body.get("api_type"), body.get("youtube_api_type"))
    return page(newest(p for p in DATA["posts"] if p["api_type"] in types
                       and ("folder_id" not in body or p["folder_id"] == body["folder_id"])), body)


@endpoint("fetch_images.php")
def fetch_images(body):
    """A folder's images (large and med), stored in upload order."""
    return page([i for i in DATA["folder_images"] if i["folder_id"] == body.get("folder_id")], body)


@endpoint("fetch_audios.php")
def fetch_audios(body):
    """A folder's audio posts, newest first; the rows read audio_url."""
    return page(newest(p for p in DATA["posts"] if p["post_type"] == "7" and p["folder_id"] == body.get("folder_id")), body)


@endpoint("like_post.php")
def like_post(body):
    post = find_post(body)
    if post is None:
        return {"message": "Post not found"}
    post["likes"] = str(int(post["likes"]) + 1)
    return {"message": "Post liked"}


@endpoint("share_post.php")
def share_post(body):
    post = find_post(body)
    if post is None:
        return {"message": "Post not found"}
    post["shares"] = str(int(post["shares"]) + 1)
    return {"message": "Post shared"}


# --- News, business directory, advertisements and nearby places ---
import math


@endpoint("fetch_news.php")
def fetch_news(body):
    return {"result": media(DATA["news_sources"])}


@endpoint("fetch_business_directory.php")
def fetch_business_directory(body):
    return {"result": media(DATA["business_directory"])}


@endpoint("fetch_my_business_directory.php")
def fetch_my_business_directory(body):
    return {"result": media([b for b in DATA["business_directory"] if b["user_id"] == body.get("user_id")])}


BUSINESS_FIELDS = ("company_name", "about_company", "profession", "address", "area", "city", "state",
                   "pincode", "email", "website", "show_mobile", "mobile")


@endpoint("add_business_directory.php")
def add_business_directory(body):
    if not (body.get("company_name") or "").strip():
        return {"response": "0", "message": "Company name is required"}
    entry = {k: body.get(k) or "" for k in BUSINESS_FIELDS}
    entry.update(id=str(1 + max([int(b["id"]) for b in DATA["business_directory"]] or [0])),
                 user_id=body.get("user_id"), image="")
    DATA["business_directory"].append(entry)
    return {"response": "1", "message": "Business added successfully"}


@endpoint("update_business_directory.php")
def update_business_directory(body):
    for b in DATA["business_directory"]:
        if b["id"] == body.get("id") and b["user_id"] == body.get("user_id"):
            if not (body.get("company_name") or "").strip():
                return {"response": "0", "message": "Company name is required"}
            b.update({k: body[k] for k in BUSINESS_FIELDS if k in body})
            return {"response": "1", "message": "Business updated successfully"}
    return {"response": "0", "message": "Business not found"}


@endpoint("fetch_advertisements.php")
def fetch_advertisements(body):
    return page(DATA["advertisements"], body)


def distance(lat1, lng1, lat2, lng2):
    """Metres between two points (haversine)."""
    p1, p2 = math.radians(lat1), math.radians(lat2)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(a))


@get("maps/api/place/nearbysearch/json")
def places_nearby(query):
    """Google Places nearby search: the stored places of `types` within `radius` metres of `location`."""
    lat, lng = (float(v) for v in query["location"].split(","))
    radius = float(query.get("radius") or 0)
    found = [p for p in DATA["places"] if query.get("types") in p["types"]
             and distance(lat, lng, p["geometry"]["location"]["lat"], p["geometry"]["location"]["lng"]) <= radius]
    return {"results": found, "status": "OK" if found else "ZERO_RESULTS"}


# --- YouTube links ---
# The YouTube link post (the post at the head of "posts") and the
# YouTube Data API videos lookup, answered from data.json "youtube_videos" (id, snippet).

@endpoint("add_youtubelink.php")
def add_youtubelink(body):
    if user_by_id(body.get("user_id")) is None or not body.get("video_url"):
        return {"response": "0", "message": "Please enter valid youtube link"}
    posts = DATA.setdefault("posts", [])
    image = str(body.get("image_large") or "")
    image = image[len(ROOT):] if image.startswith(ROOT) else image
    posts.insert(0, {"post_id": next_id(posts, "post_id"), "user_id": str(body["user_id"]), "folder_id": "0",
                     "api_type": str(body.get("api_type", "")), "post_type": str(body.get("post_type", "")),
                     "title": body.get("title", ""), "description": "", "likes": "0", "comments": "0",
                     "views": "0", "shares": "0", "is_active": "1", "created_at": now(), "image": image,
                     "image_large": image, "gif": "", "video_url": body["video_url"], "audio_url": ""})
    return {"response": "1", "message": "Post added successfully"}


@get("youtube/v3/videos")
def youtube_videos(query):
    return {"items": media([v for v in DATA.get("youtube_videos", []) if v["id"] == query.get("id")])}
# --- User status ---
@endpoint("user_status.php")
def user_status(body):
    """The stored user's status ("0" = blocked by the admin); an unknown id counts as blocked."""
    u = user_by_id(body.get("user_id"))
    return {"response": "1" if u else "0", "message": "success" if u else "User not found",
            "user_status": u.get("user_status", "1") if u else "0"}
# --- Profiles, follows and the user search ---
# Profiles, follows and the user search, from "users", "follows" and "posts" (seeded in data.json).

def keep(body, *keys):
    return [str(body.get(k) or "") for k in keys]


@endpoint("get_latest_user_posts.php")
def get_latest_user_posts(body):
    """The posts of user_id, newest first, each with the user's follower / following counts; the
    user's header ("user_detail") and whom myid follows ("followings")."""
    user_id, myid = keep(body, "user_id", "myid")
    u = user_by_id(user_id)
    if u is None:
        return {"result": [], "user_detail": [], "followings": [], "total": -1}
    counts = user_out(u)
    posts = [dict(post_out(p), followers=counts["followers"], followings=counts["followings"])
             for p in newest_first(DATA["posts"]) if p.get("user_id") == user_id]
    out = page(posts, body)
    out["user_detail"] = [counts]
    out["followings"] = [{"user2_id": f["user2_id"]} for f in DATA["follows"] if f["user1_id"] == myid]
    return out


@endpoint("follow.php")
def follow(body):
    user_id, other = keep(body, "user_id", "follow_user_id")
    if user_by_id(user_id) is None or user_by_id(other) is None or user_id == other:
        return {"response": "0", "message": "Cannot follow this user"}
    if any(f["user1_id"] == user_id and f["user2_id"] == other for f in DATA["follows"]):
        return {"response": "0", "message": "Already following"}
    DATA["follows"].append({"user1_id": user_id, "user2_id": other})
    return {"response": "1", "message": "Followed"}


@endpoint("unfollow.php")
def unfollow(body):
    user_id, other = keep(body, "user_id", "unfollow_user_id")
    found = [f for f in DATA["follows"] if f["user1_id"] == user_id and f["user2_id"] == other]
    for f in found:
        DATA["follows"].remove(f)
    return {"response": "1" if found else "0", "message": "Unfollowed" if found else "Not following"}


@endpoint("fetch_followers.php")
def fetch_followers(body):
    users = [user_by_id(f["user1_id"]) for f in DATA["follows"] if f["user2_id"] == str(body.get("user_id"))]
    return {"result": media([{"user1_id": u["user_id"], "username": u.get("username", ""), "mobile": u.get("mobile", ""),
                              "image": u.get("image", "")} for u in users if u])}


@endpoint("firebase/send_follow_notification.php")
def send_follow_notification(body):
    """Records the push the followed user gets (click_action FOLLOW opens the follower's profile)."""
    to_user_id, from_user_id, username = keep(body, "to_user_id", "from_user_id", "username")
    if user_by_id(to_user_id) is None:
        return {"response": "0", "message": "User not found"}
    DATA.setdefault("pushes", []).append({
        "to_user_id": to_user_id, "from_user_id": from_user_id, "click_action": "FOLLOW",
        "title": "New follower", "message": "%s started following you" % (username or "Someone"),
        "payload": {"follow": {"from_user_id": from_user_id}}, "created_at": now()})
    return {"response": "1", "message": "Notification sent"}


@endpoint("search_users.php")
def search_users(body):
    """Other users whose name or mobile holds the keyword, by id, paged."""
    keyword, userid = keep(body, "keyword", "userid")
    found = [user_out(u) for u in DATA["users"] if u["user_id"] != userid
             and keyword.strip().lower() in (u.get("username", "") + " " + u.get("mobile", "")).lower()]
    return page(found, body)


@endpoint("delete_posts.php")
def delete_posts(body):
    post = post_by_id(body.get("post_id"))
    if post is None:
        return {"response": "0", "message": "Post not found"}
    DATA["posts"].remove(post)
    return {"response": "1", "message": "Post deleted successfully"}


# --- Home's popular feed, aarti lists and abuse reports ---
# The Home tab's popular feed (members' posts, api_type 1), the aarti / other-info lists and abuse
# reports (kept in "abuse_reports", the admin's push in "pushes").
endpoint("get_aarti_posts.php")(get_latest_posts)


@endpoint("get_popular_post.php")
def get_popular_post(body):
    """Active members' posts (api_type 1) and YouTube links (14), most liked first, then most shared, then newest."""
    posts = [post_out(p) for p in newest_first(DATA["posts"]) if p["api_type"] in ("1", "14") and p.get("is_active", "1") != "0"]
    return page(sorted(posts, key=lambda p: (int(p["likes"]), int(p["shares"])), reverse=True), body)


@endpoint("report_abuse.php")
def report_abuse(body):
    post = post_by_id(body.get("post_id"))
    if post is None:
        return {"response": "0", "message": "Post not found"}
    DATA.setdefault("abuse_reports", []).append({"post_id": post["post_id"], "created_at": now()})
    return {"response": "1", "message": "Post reported to the admin"}


@endpoint("firebase/send_report_abuse_push.php")
def send_report_abuse_push(body):
    """Records the admin's push about a reported post (contact_id is the post's id)."""
    post = post_by_id(body.get("contact_id"))
    if post is None or not any(r["post_id"] == post["post_id"] for r in DATA.get("abuse_reports", [])):
        return {"response": "0", "message": "No such report"}
    DATA.setdefault("pushes", []).append({"to_user_id": str(body.get("to_user_id")), "title": "Report Abuse",
                                          "message": "Post reported: %s" % post["title"],
                                          "post_id": post["post_id"], "created_at": now()})
    return {"response": "1", "message": "Notification sent"}


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, payload, kind="application/json"):
        data = payload if isinstance(payload, bytes) else json.dumps(payload).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        url = urlparse(self.path)
        path = url.path.lstrip("/")
        if path in GETS:
            with LOCK:
                return self.answer(200, GETS[path]({k: v[0] for k, v in parse_qs(url.query).items()}))
        file = os.path.normpath(os.path.join(HERE, path))
        if file.startswith(HERE + os.sep) and os.path.isfile(file) and path.split("/")[0] in ("media", "uploads"):
            with open(file, "rb") as f:
                return self.answer(200, f.read(), "application/octet-stream")
        self.answer(404, {"message": "not found"})

    def do_POST(self):
        name = urlparse(self.path).path.lstrip("/")
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        handler = ENDPOINTS.get(name)
        if handler is None:
            return self.answer(404, {"message": "unknown endpoint " + name})
        body = json.loads(raw or b"{}") if "json" in (self.headers.get("Content-Type") or "") else raw
        with LOCK:
            self.answer(200, handler(body))

    def log_message(self, *args):
        pass


def main():
    global ROOT
    with open(os.path.join(HERE, "data.json")) as f:
        DATA.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler)
    ROOT = "http://127.0.0.1:%d/" % server.server_port
    print("listening on %d" % server.server_port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
