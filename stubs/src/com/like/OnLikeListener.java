// Stand-in for com.like's OnLikeListener (LikeButton library, not served).
package com.like;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
