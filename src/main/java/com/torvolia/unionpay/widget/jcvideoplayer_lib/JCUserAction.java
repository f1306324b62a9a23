package com.torvolia.unionpay.widget.jcvideoplayer_lib;

/**
 * User action codes of the video player.
 */
public interface JCUserAction {
}
