/*
 * Runs the Report and SubmitComment screens and AppUtils.postJson under Robolectric, against a
 * FeedbackServer on loopback. It checks the toast, that the screen finishes, and the JSON item
 * that reaches the server. Before each test a server starts on a free port and its URL is put
 * under the feedback key in ObjectStore. postJson then sends there and not to its default URL.
 * Posts from the screens arrive from a worker thread, so postedItem polls the server's tables
 * until the item appears. The last test checks that TlsSocketFactory sockets enable only TLSv1.2.
 */
package com.mimevan.patch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.mimevan.patch.activity.Report;
import com.mimevan.patch.activity.SubmitComment;
import com.mimevan.patch.cache.ObjectStore;
import com.mimevan.patch.tls.TlsSocketFactory;
import com.mimevan.patch.util.AppUtils;
import com.mimevan.patch.util.constants.ResourceIds;
import com.mimevan.patch.util.constants.StringConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import javax.net.ssl.SSLSocket;

import feedback.FeedbackServer;

/** Report, SubmitComment and AppUtils.postJson against the stand-in feedback server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private FeedbackServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. url() then reads the real port back.
        server = new FeedbackServer(0);
        // postJson prefers a URL stored under this key to its url argument, so every post in these
        // tests comes here. postJsonToClosedPortFails overwrites it for its own run.
        ObjectStore.getInstance().put(StringConstants.feedbackUrlKey, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The one Feedback item posted, waiting for the sender's worker thread. */
    private JSONObject postedItem() throws InterruptedException {
        // Waits at most 200 × 50 ms = 10 s for the Feedback table to appear, because the post
        // leaves the click on another thread and may land after the click returns.
        for (int i = 0; i < 200 && server.tables.get("Feedback") == null; i++) {
            Thread.sleep(50);
        }
        List<JSONObject> items = server.tables.get("Feedback");
        // Exactly one item must arrive; a second post would fail here.
        assertEquals(1, items.size());
        return items.get(0);
    }

    private Report reportWith(int position) {
        Report report = Robolectric.buildActivity(Report.class).setup().get();
        ((Spinner) report.findViewById(ResourceIds.responseSpinnerId)).setSelection(position);
        // Runs pending main-thread work, such as the spinner's selection callback, so the screen
        // reacts to the new position before the test clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return report;
    }

    @Test
    public void reportPostsTheReason() throws Exception {
        // The posted item's appUrl field is expected to carry this stored value.
        ObjectStore.getInstance().put(StringConstants.appUrlKey, "market://details?id=com.mimevan.patch");
        // Position 2 is the "No Sound" reason. Position 0 is the unselected prompt, and position 3
        // is "Other", which turns the send button into "Specify".
        Report report = reportWith(2);
        report.findViewById(ResourceIds.sendButtonId).performClick();
        assertTrue(report.isFinishing());
        assertEquals("Your report has been submitted", ShadowToast.getTextOfLatestToast());

        JSONObject item = postedItem();
        assertEquals("No Sound", item.getString("Desc"));
        // A plain reason posts "REPORT". "Other" instead passes "REPORT-Other" on to
        // SubmitComment.
        assertEquals("REPORT", item.getString("likeStatus"));
        assertEquals("market://details?id=com.mimevan.patch", item.getString("appUrl"));
        // The app name and version joined by a colon, "Patch" and "1.0".
        assertEquals("Patch:1.0", item.getString("appDetails"));
        assertEquals(Build.MODEL, item.getString("model"));
        assertEquals(Integer.toString(Build.VERSION.SDK_INT), item.getString("sdkVersion"));
    }

    @Test
    public void reportWithoutReasonAsksToSelect() {
        Report report = reportWith(0);
        report.findViewById(ResourceIds.sendButtonId).performClick();
        assertEquals("Click on Select", ShadowToast.getTextOfLatestToast());
        assertNull(server.tables.get("Feedback"));
    }

    @Test
    public void reportOtherOpensComment() {
        Report report = reportWith(3);
        Button send = report.findViewById(ResourceIds.sendButtonId);
        assertEquals("Specify", send.getText().toString());
        send.performClick();
        Intent started = shadowOf(report).getNextStartedActivity();
        assertEquals(SubmitComment.class.getName(), started.getComponent().getClassName());
        // Choosing "Other" does not post. It hands the user to the comment screen, tagging the
        // status with the reason.
        assertEquals("REPORT-Other", started.getStringExtra("LIKE_STATUS"));
    }

    private SubmitComment commentWith(String text) {
        // "-" is the like status AppInfo sends when it opens this screen.
        Intent intent = new Intent().putExtra("LIKE_STATUS", "-");
        SubmitComment comment = Robolectric.buildActivity(SubmitComment.class, intent).setup().get();
        ((EditText) comment.findViewById(ResourceIds.commentInputId)).setText(text);
        comment.findViewById(ResourceIds.sendButtonId).performClick();
        return comment;
    }

    @Test
    public void commentPostsTheText() throws Exception {
        SubmitComment comment = commentWith("Lovely music");
        assertTrue(comment.isFinishing());
        assertEquals("Your feedback has been submitted", ShadowToast.getTextOfLatestToast());
        JSONObject item = postedItem();
        assertEquals("Lovely music", item.getString("Desc"));
        assertEquals("-", item.getString("likeStatus"));
    }

    @Test
    public void emptyCommentAsksForText() {
        // Empty text must stop at a toast and post nothing.
        commentWith("");
        assertEquals("Type your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(server.tables.get("Feedback"));
    }

    @Test
    public void postJsonReturnsTheReply() throws Exception {
        // Same shape the screens post: the item to store and the table it goes into.
        String body = "{\"Item\":{\"Id\":\"1\"},\"TableName\":\"Feedback\"}";
        String reply = AppUtils.postJson(StringConstants.submitFeedbackUrl, body, StringConstants.feedbackUrlKey, 0);
        // The server answers with the stored item's JSON alone. The trailing newline comes from
        // how the app side reads the reply.
        assertEquals("{\"Id\":\"1\"}\n", reply);
    }

    @Test
    public void postJsonToClosedPortFails() throws Exception {
        int port;
        // Binds a free port and closes it at once, so nothing listens there and the connection is
        // refused. Both attempts in postJson then fail.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        ObjectStore.getInstance().put(StringConstants.feedbackUrlKey, "http://127.0.0.1:" + port + "/");
        assertEquals(StringConstants.errorText, AppUtils.postJson(StringConstants.submitFeedbackUrl, "{}", StringConstants.feedbackUrlKey, 0));
    }

    @Test
    public void tlsSocketsUseOnlyTls12() throws Exception {
        // The listener never accepts, but its backlog of 1 takes the TCP connection. Creating the
        // socket starts no handshake, so its enabled protocols can be read without a TLS server.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket socket = new TlsSocketFactory().createSocket(InetAddress.getLoopbackAddress(), listener.getLocalPort())) {
            assertArrayEquals(new String[] {"TLSv1.2"}, ((SSLSocket) socket).getEnabledProtocols());
        }
    }
}
