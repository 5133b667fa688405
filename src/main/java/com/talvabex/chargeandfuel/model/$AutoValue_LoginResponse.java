/*
 * Maps login token data to and from a JSON object holding an access token, a refresh token and two
 * expiry numbers. GsonTypeAdapter takes its four adapters from Gson when constructed. Its write
 * method emits access_token, refresh_token, expires_in and refresh_expires_in in that order. Its
 * read method collects the keys in any order before building AutoValue_LoginResponse.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
abstract class $AutoValue_LoginResponse extends $$AutoValue_LoginResponse {
  $AutoValue_LoginResponse(
      String accessToken,
      String refreshToken,
      long expiresInSeconds,
      long refreshExpiresInMilis) {
    super(accessToken, refreshToken, expiresInSeconds, refreshExpiresInMilis);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LoginResponse> {
    private final TypeAdapter<String> accessTokenAdapter;

    private final TypeAdapter<String> refreshTokenAdapter;

    private final TypeAdapter<Long> expiresInSecondsAdapter;

    private final TypeAdapter<Long> refreshExpiresInMilisAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.accessTokenAdapter = gson.getAdapter(String.class);
      this.refreshTokenAdapter = gson.getAdapter(String.class);
      this.expiresInSecondsAdapter = gson.getAdapter(Long.class);
      this.refreshExpiresInMilisAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, LoginResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("access_token");
      accessTokenAdapter.write(jsonWriter, object.accessToken());
      jsonWriter.name("refresh_token");
      refreshTokenAdapter.write(jsonWriter, object.refreshToken());
      // expires_in and refresh_expires_in carry no unit in the JSON; the numbers are written and
      // read unchanged, and nothing here converts between the seconds and milliseconds implied by
      // the accessor names.
      jsonWriter.name("expires_in");
      expiresInSecondsAdapter.write(jsonWriter, object.expiresInSeconds());
      jsonWriter.name("refresh_expires_in");
      refreshExpiresInMilisAdapter.write(jsonWriter, object.refreshExpiresInMilis());
      jsonWriter.endObject();
    }

    @Override
    public LoginResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String accessToken = null;
      String refreshToken = null;
      // Both expiry values default to 0 when their keys are absent or null, and the result cannot
      // tell that apart from a real zero.
      long expiresInSeconds = 0;
      long refreshExpiresInMilis = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here keeps the Long-to-long unboxing from throwing on input such as
        // "expires_in": null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "access_token": {
            accessToken = accessTokenAdapter.read(jsonReader);
            break;
          }
          case "refresh_token": {
            refreshToken = refreshTokenAdapter.read(jsonReader);
            break;
          }
          case "expires_in": {
            expiresInSeconds = expiresInSecondsAdapter.read(jsonReader);
            break;
          }
          case "refresh_expires_in": {
            refreshExpiresInMilis = refreshExpiresInMilisAdapter.read(jsonReader);
            break;
          }
          // Any other key is skipped together with its whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LoginResponse(
          accessToken,
          refreshToken,
          expiresInSeconds,
          refreshExpiresInMilis);
    }
  }
}
