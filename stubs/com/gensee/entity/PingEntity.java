// Stand-in for the Gensee live and playback SDK (com.gensee), which cannot be had here: only what the app calls.
package com.gensee.entity;

/**
 * 直播可选的一个线路（机房）。
 */
public class PingEntity {
}
