// Stand-in for the Gensee live and playback SDK (com.gensee), which cannot be had here: only what the app calls.
package com.gensee.common;

/**
 * 站点类型：webcast 或 training。
 */
public enum ServiceType {
    ST_CASTLINE,
    ST_TRAINING
}
