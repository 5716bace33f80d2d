package com.pritania.widget;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

/**
 * Glide 黑白图：灰度处理
 */
public class BlackWhiteTransformation extends GrayscaleTransformation {
}
