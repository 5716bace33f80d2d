package com.sw.basiclib.base;

import android.app.Application;

/**
 * 基础Application
 */
public class BaseApplication extends Application {
}
