/*
 * Base class for the backend-driven Robolectric tests. It starts one MockWebServer per test on the
 * host and port of API_Common.BASE_URL, so the app's own Retrofit client reaches it unchanged.
 * Tests queue answers, drive screens, poll with await and read what arrived with nextForm.
 */
package com.bellera.aironindia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Serves the screens' backend at API_Common.BASE_URL (set by the build to a port on 127.0.0.1),
 * with answers queued by each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startBackend() throws IOException {
        URI uri = URI.create(API_Common.BASE_URL);
        // The port is fixed, so if another process holds it, start throws and the test fails
        // before its body runs.
        server.start(InetAddress.getByName(uri.getHost()), uri.getPort());
    }

    @After
    public void stopBackend() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper, where Retrofit posts its callbacks, until done holds or 5 s pass. */
    protected static void await(Callable<Boolean> done) throws Exception {
        // The deadline uses the wall clock. The condition is checked after each idle, so a
        // condition that is already true returns without sleeping.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The pause gives OkHttp's thread time to deliver before the looper is idled again.
            Thread.sleep(10);
        }
    }

    /** The text that a screen's TextView shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The form fields of the next request that reached the backend. */
    protected Map<String, String> nextForm() throws InterruptedException, UnsupportedEncodingException {
        // takeRequest blocks until a request arrives, so it should be called only when one is
        // expected. Requests come out in arrival order.
        RecordedRequest request = server.takeRequest();
        Map<String, String> form = new HashMap<>();
        form.put("path", request.getPath());
        // Splits a form-encoded body: for example, "taskid=T100&x=a%20b" gives taskid → T100 and x
        // → "a b". A pair without = is dropped.
        for (String pair : request.getBody().readUtf8().split("&")) {
            // The limit of 2 keeps any = that appears inside a value.
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }
}
