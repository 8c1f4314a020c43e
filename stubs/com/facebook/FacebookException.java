// Stand-in for the Facebook Login SDK, not the real SDK: no account, no network; see README.
package com.facebook;

public class FacebookException extends RuntimeException {
}
