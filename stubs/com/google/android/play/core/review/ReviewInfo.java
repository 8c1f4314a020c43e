// Stand-in for Play In-App Review, not the real library: no store; see README.
package com.google.android.play.core.review;

public class ReviewInfo {
}
