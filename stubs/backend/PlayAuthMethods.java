package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * The backend stand-in's play-auth service (GET getAuth?videoIds=a,b&dealerId=n), in PlayAuthTokensBean's shape:
 * statusCode "200" and, for each video id asked for, its ID, CoverURL and a PlayAuth token. The videos are the
 * store's top-level list "videos" ({"ID", "CoverURL", "Duration" in seconds}); an id not there refuses the whole
 * request. The token is Base64 of {"vid", "duration" (ms), "dealerId"}, which the player stand-in reads.
 */
class PlayAuthMethods {
    static void install(Map<String, BackendServer.Get> gets) {
        gets.put("getAuth", (query, store) -> {
            String ids = query.get("videoIds");
            if (ids == null || ids.trim().isEmpty()) {
                return refuse("缺少视频ID");
            }
            JsonArray videos = new JsonArray();
            for (String id : ids.split(",")) {
                JsonObject video = store.find("videos", "ID", id.trim());
                if (video == null) {
                    return refuse("视频不存在：" + id.trim());
                }
                JsonObject token = new JsonObject();
                token.addProperty("vid", video.get("ID").getAsString());
                token.addProperty("duration", Math.round(video.get("Duration").getAsDouble() * 1000));
                token.addProperty("dealerId", query.get("dealerId"));
                JsonObject answer = new JsonObject();
                answer.addProperty("ID", video.get("ID").getAsString());
                answer.add("CoverURL", video.get("CoverURL"));
                answer.addProperty("PlayAuth", Base64.getEncoder().encodeToString(token.toString().getBytes(StandardCharsets.UTF_8)));
                videos.add(answer);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", "200");
            answer.add("videos", videos);
            return answer;
        });
    }

    private static JsonObject refuse(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", "404");
        answer.addProperty("message", message);
        return answer;
    }
}
