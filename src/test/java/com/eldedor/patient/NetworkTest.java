/*
 * Exercises OkHttpHelper.post against the test server and records which BaseCallback hooks fire
 * and in what order. Recorder appends each hook's name to calls and keeps the parsed result, the
 * error response and the exception, so a test waits on one field and then compares the whole
 * sequence. Each recorder is an anonymous subclass, which stores its type argument in the class's
 * generic superclass where reflection can read it. Urls use the production host and withApiBase
 * reroutes them to the api.base system property.
 */
package com.eldedor.patient;

import com.eldedor.patient.model.ModelHomeAd;
import com.eldedor.patient.util.BaseCallback;
import com.eldedor.patient.util.OkHttpHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** OkHttpHelper: what reaches each callback. */
public class NetworkTest extends AppTestCase {

    /** Records the callbacks a request got. */
    private static class Recorder<T> extends BaseCallback<T> {
        /**
         * Names end in a space, so a full successful run reads "before response success ".
         */
        final StringBuilder calls = new StringBuilder();
        /**
         * Set only by onSuccess; tests wait for it to become non-null.
         */
        T result;
        Response errorResponse;
        /**
         * Null when the error is a status code rather than an exception, as the 404 test shows.
         */
        Exception error;

        @Override
        public void onRequestBefore(Request request) {
            calls.append("before ");
        }

        @Override
        public void onFailure(Request request, IOException e) {
            calls.append("failure ");
        }

        @Override
        public void onSuccess(Response response, T t) {
            calls.append("success ");
            result = t;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            calls.append("error ");
            errorResponse = response;
            error = e;
        }

        @Override
        public void OnResponse(Response response) {
            calls.append("response ");
        }
    }

    @Test
    public void parsesTheAnswerIntoTheCallbacksType() throws Exception {
        Recorder<ModelHomeAd> callback = new Recorder<ModelHomeAd>() {
        };
        OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Home&a=app_start", null, callback);
        waitFor(() -> callback.result != null);
        // OnResponse runs between onRequestBefore and onSuccess.
        assertEquals("before response success ", callback.calls.toString());
        assertEquals(200, callback.result.code);
        assertEquals("春季义诊周", callback.result.data.title);
    }

    @Test
    public void aStringCallbackGetsTheRawBodyAndNullValuesGoAsEmpty() throws Exception {
        Map<String, String> params = new HashMap<>();
        // A null value is still sent, as an empty phone, so the server answers with code 201
        // instead of the call failing.
        params.put("phone", null);
        Recorder<String> callback = new Recorder<String>() {
        };
        OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Login&a=send_code", params, callback);
        waitFor(() -> callback.result != null);
        // A String callback receives the body unparsed; the message argument prints the body if
        // the prefix differs.
        assertTrue(callback.result, callback.result.startsWith("{\"code\":201,\"message\":\"请输入手机号\""));
    }

    @Test
    public void anAnswerThatIsNotOkReachesOnErrorWithTheResponse() throws Exception {
        Recorder<ModelHomeAd> callback = new Recorder<ModelHomeAd>() {
        };
        // An unknown route makes the server answer 404, which reaches onError with the response
        // and no exception.
        OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=No&a=such", null, callback);
        waitFor(() -> callback.errorResponse != null);
        assertEquals("before response error ", callback.calls.toString());
        assertEquals(404, callback.errorResponse.code());
        assertNull(callback.error);
    }

    @Test
    public void aBodyThatDoesNotParseReachesOnErrorWithTheParseError() throws Exception {
        Recorder<ModelHomeAd> callback = new Recorder<ModelHomeAd>() {
        };
        // An HTML page answers 200 but does not parse as ModelHomeAd, so onError gets the 200
        // response with the parse exception.
        OkHttpHelper.getInstance().post("https://api.clinic.example/fe/about-us/index.html", null, callback);
        waitFor(() -> callback.errorResponse != null);
        assertEquals(200, callback.errorResponse.code());
        assertNotNull(callback.error);
    }

    @Test
    public void aFailedConnectionReachesOnFailure() throws Exception {
        // A connection to port 9 on the loopback address fails here, so no response exists and
        // only onRequestBefore and onFailure run.
        System.setProperty("api.base", "http://127.0.0.1:9");
        Recorder<ModelHomeAd> callback = new Recorder<ModelHomeAd>() {
        };
        OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Home&a=app_start", null, callback);
        waitFor(() -> callback.calls.toString().contains("failure"));
        assertEquals("before failure ", callback.calls.toString());
    }

    @Test
    public void urlsKeepPathAndQueryUnderTheSetting() {
        // With api.base set, only the scheme and host are replaced; path and query are kept.
        assertEquals(server.baseUrl() + "/index.php?g=api&m=Home&a=app_start",
                OkHttpHelper.withApiBase("https://api.clinic.example/index.php?g=api&m=Home&a=app_start"));
        // Once the property is cleared, urls pass through unchanged.
        System.clearProperty("api.base");
        assertEquals("https://api.clinic.example/v1/teach/type-list", OkHttpHelper.withApiBase("https://api.clinic.example/v1/teach/type-list"));
    }
}
