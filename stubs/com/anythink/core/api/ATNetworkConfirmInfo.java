// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: download-confirm details (never sent).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
