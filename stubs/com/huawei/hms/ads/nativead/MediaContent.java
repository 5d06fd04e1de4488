/*
 * Stand-in for the ads kit's media of a native ad; the layout's MediaView shows it as a block.
 */
package com.huawei.hms.ads.nativead;

public class MediaContent {
}
