#!/usr/bin/env python3
"""Backend replacement for the app's PHP server (AppConstants.BASE_URL), the Google Places nearby
search and the YouTube Data API videos lookup, on 127.0.0.1.

It keeps its data in memory, seeded from data.json beside it (content the app cannot create
itself), computes every answer from what is stored and what the request says, and serves the
media files under media/ and the uploads it receives.

    python3 stubs/backend/server.py [port]      (prints "listening on PORT"; port 0 picks one)

Point the app at it with the system property myapps.backend=http://127.0.0.1:PORT/
"""
import json, os, sys, threading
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


# --- Part B ---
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


# --- Part C ---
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
