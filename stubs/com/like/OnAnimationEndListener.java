// Stand-in for LikeButton's OnAnimationEndListener (com.like is not served here).
package com.like;

public interface OnAnimationEndListener {
    void onAnimationEnd(LikeButton likeButton);
}
