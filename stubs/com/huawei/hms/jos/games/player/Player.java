/*
 * Stand-in for HMS's game player: the player of a signed-in account.
 */
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class Player {
    private final AuthHuaweiId account;

    public Player(AuthHuaweiId account) {
        this.account = account;
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public String getOpenId() {
        return account.getOpenId();
    }

    public String getUnionId() {
        return account.getUnionId();
    }

    /**
     * Returns openId; the service has a separate player ID.
     */
    public String getPlayerId() {
        return account.getOpenId();
    }
}
