package com.lorleria.Retrofit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorleria.models.login.LoginResult;
import com.lorleria.models.login.SignupResult;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Response;

public class ApiClientTest {
    private ApiInterface api;

    @Before
    public void startBackend() throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Backend.start(port);
        System.setProperty(HostRedirect.HOST, "127.0.0.1:" + port);
        api = ApiClient.getClient().create(ApiInterface.class);
    }

    @After
    public void stopBackend() {
        System.clearProperty(HostRedirect.HOST);
        Backend.stop();
    }

    private boolean likedFreeWedding(String token) throws IOException {
        return api.GetVideoTemplates("1", "Video", "true", token).execute().body().getMediaTemplates().get(0).getIsLiked();
    }

    @Test
    public void signUpSignInAndLikeToggle() throws IOException {
        JsonObject form = new JsonObject();
        form.addProperty("userName", "asha");
        form.addProperty("password", "secret1");
        form.addProperty("confirmpassword", "secret1");
        form.addProperty("mobile", "9000000002");
        assertTrue(api.SIGNUP(form).execute().isSuccessful());
        Response<SignupResult> taken = api.SIGNUP(form).execute();
        assertEquals(400, taken.code());
        assertEquals("Name asha is already taken.", JsonParser.parseString(taken.errorBody().string()).getAsJsonObject()
                .getAsJsonObject("modelState").getAsJsonArray("error").get(0).getAsString());

        LoginResult login = api.Login("9000000002", "secret1").execute().body();
        String token = "Bearer " + login.getAccess_token();
        assertEquals("1", login.getEarnedVideo());
        assertEquals(401, api.GetCategories("Bearer not-a-token").execute().code());

        api.LikeUnlikeMediaTemplate("2", token).execute();
        assertTrue(likedFreeWedding(token));
        api.LikeUnlikeMediaTemplate("2", token).execute();
        assertFalse(likedFreeWedding(token));
    }

    @Test
    public void fileHostsReachTheBackend() throws IOException {
        String frames = new String(new URL("https://cdn.example/framescategories/JSON_DATA/babyframes.txt").openStream().readAllBytes(), UTF_8);
        assertTrue(frames.startsWith("{\"Categories\":[{\"image\":\"https://cdn.example/media/frames/"));
    }
}
