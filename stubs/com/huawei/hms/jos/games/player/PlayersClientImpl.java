/*
 * Stand-in for HMS's players client: the signed-in account's player and its play sessions.
 */
package com.huawei.hms.jos.games.player;

import android.os.SystemClock;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayersClientImpl {
    public static final int NOT_FOUND = 7006;
    /** Open sessions: transactionId to the session's player and start time. */
    private static final Map<String, Object[]> sessions = new HashMap<>();

    public Task<Player> getGamePlayer() {
        if (HuaweiIdAuthManager.account == null) {
            return new Task<>(null, new ApiException(new Status(NOT_FOUND, null)));
        }
        return new Task<>(new Player(HuaweiIdAuthManager.account), null);
    }

    /**
     * GAMEBEGIN opens a session and answers its transactionId; GAMEEND closes the session that
     * eventId names.
     */
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        if ("GAMEBEGIN".equals(eventType)) {
            String transactionId = UUID.randomUUID().toString();
            sessions.put(transactionId, new Object[]{playerId, SystemClock.elapsedRealtime()});
            return new Task<>("{\"transactionId\":\"" + transactionId + "\"}", null);
        }
        if ("GAMEEND".equals(eventType) && sessions.remove(eventId) != null) {
            return new Task<>("{}", null);
        }
        return new Task<>(null, new ApiException(new Status(NOT_FOUND, null)));
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String sessionId) {
        Object[] session = sessions.get(sessionId);
        if (session == null) {
            return new Task<>(null, new ApiException(new Status(NOT_FOUND, null)));
        }
        long duration = SystemClock.elapsedRealtime() - (Long) session[1];
        return new Task<>(new PlayerExtraInfo((String) session[0], duration), null);
    }
}
