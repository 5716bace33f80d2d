// Part of the small AndPermission replacement: the result callback of a permission request.
package com.yanzhenjie.permission;

public interface Action<T> {

    void onAction(T data);
}
