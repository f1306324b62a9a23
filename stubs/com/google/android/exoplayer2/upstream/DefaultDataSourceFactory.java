// Stands for ExoPlayer 2's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream): the code
// only declares a field of this type, so no member is needed.
package com.google.android.exoplayer2.upstream;

public class DefaultDataSourceFactory {
}
