/*
 * These Robolectric tests reach the app's feedback screen through AppHost (home, then the drawer)
 * and check its form rules, picture picking and submission against a stub server that is started
 * once for the class. A content provider registered before each test serves one freshly written
 * PNG for any picked name and chooses the type from the name alone. Tests note how many requests
 * the server has recorded before acting and read only the later ones, so requests from earlier
 * tests are not counted. Failure cases write a JSON answer file into the server's data directory
 * and delete it in finally, so later tests get normal answers.
 */
package com.miderex.vpnmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.feedback.ui.FeedbackFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** Feedback from the drawer: the form's rules, pictures picked as the system hands them, the upload. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
  /**
   * Requests are looked up by this prefix plus "feedback" for the text or "upload" for pictures.
   */
  private static final String API = "/v1/lightsail/feedback-api/";
  private static final String PICTURES = "pictures.test";

  @BeforeClass
  public static void startServer() throws Exception {
    // AppHost.server is shared by every test, which is why tests count its requests before acting.
    AppHost.server();
  }

  /** The gallery the picker hands pictures from: content://pictures.test/NAME, each a small PNG. */
  public static class PictureProvider extends ContentProvider {
    /**
     * This is static because Robolectric builds the provider itself, and gallery replaces the file
     * before each test.
     */
    static File png;

    @Override public boolean onCreate() { return true; }

    @Override public String getType(Uri uri) {
      // The type depends only on the suffix, so "anim.gif" gives image/gif and any other name,
      // such as "shot.png", gives image/png.
      return uri.getLastPathSegment().endsWith(".gif") ? "image/gif" : "image/png";
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
      // The uri and mode are ignored, so a.png, b.png and c.png all open the same bytes.
      return ParcelFileDescriptor.open(png, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  @Before
  public void gallery() throws Exception {
    PictureProvider.png = File.createTempFile("picture", ".png");
    PictureProvider.png.deleteOnExit();
    try (FileOutputStream out = new FileOutputStream(PictureProvider.png)) {
      // A blank 8x8 bitmap compressed at quality 100 makes a real PNG that the app can decode.
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Without this registration the content URIs built in pick would not resolve.
    Robolectric.setupContentProvider(PictureProvider.class, PICTURES);
  }

  @Test
  public void feedbackWithAPictureReachesTheServer() throws Exception {
    AppHost host = openFeedback();
    Activity fb = host.current;
    int texts = AppHost.server.requests(API + "feedback").size();
    int uploads = AppHost.server.requests(API + "upload").size();
    // This is the speed option, which shows up in the sent form as "option":2.
    host.tap("tv_feedback_speed");
    ((EditText) fb.findViewById(R.id.ev_feedback_suggestion)).setText("Slow in the evening");
    ((EditText) fb.findViewById(R.id.et_feedback_email)).setText("me@example.com");
    IntentForResult picker = pick(host, "shot.png", Activity.RESULT_OK);
    assertEquals(200, picker.requestCode);
    // The started intent is a wrapper, and the real GET_CONTENT request is carried inside it under
    // EXTRA_INTENT.
    Intent asked = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
    assertEquals("image/*", asked.getType());
    // One picked picture plus the empty slot left for the next pick makes 2 items.
    assertEquals(2, pictures(fb).getAdapter().getItemCount());

    host.tap("tv_submit");
    host.until(() -> AppHost.server.requests(API + "upload").size() > uploads);
    host.until(() -> status().equals("Submitted successfully. Thank you!"));

    StubServer.Request text = AppHost.server.requests(API + "feedback").get(texts);
    // The body is form-encoded, so it is decoded before its JSON is compared.
    String form = URLDecoder.decode(text.bodyText(), "UTF-8");
    assertTrue(form, form.startsWith("email=me@example.com&suggestion={"));
    assertTrue(form, form.contains("\"option\":2") && form.contains("\"suggestion\":\"Slow in the evening\""));
    // The pictures go up under the task id the server gave this submission.
    String task = text.answer.replaceAll(".*\"taskid\":\"([^\"]+)\".*", "$1");
    String upload = AppHost.server.requests(API + "upload").get(uploads).bodyText();
    // The multipart field declares its own length; for example, a task id "abc" must appear after
    // Content-Length: 3.
    assertTrue(upload.contains("name=\"taskid\"\r\nContent-Length: " + task.length() + "\r\n\r\n" + task + "\r\n"));
    // (?s) lets .* cross the line breaks between multipart headers, and the file name must be hex
    // digits followed by .png.
    assertTrue(upload.matches("(?s).*name=\"image\"; filename=\"[0-9a-f]+\\.png\".*"));
  }

  @Test
  public void blankTextAndMalformedEmailGetTheirMessagesAndBlockSubmit() throws Exception {
    AppHost host = openFeedback();
    Activity fb = host.current;
    EditText text = fb.findViewById(R.id.ev_feedback_suggestion);
    EditText email = fb.findViewById(R.id.et_feedback_email);
    TextView counter = fb.findViewById(R.id.tv_feedback_suggestion_left_count);
    View submit = fb.findViewById(R.id.tv_submit);
    // The text is empty and the first option needs one, so submit starts disabled.
    assertFalse(submit.isEnabled());

    text.setText("   ");
    assertEquals("Please enter more than spaces", counter.getText().toString());
    assertFalse(submit.isEnabled());
    text.setText("a".repeat(250));
    // 250 characters are cut to the 200 limit, and the counter shows what is left: 200 minus 200
    // gives "0".
    assertEquals(200, text.length());
    assertEquals("0", counter.getText().toString());
    assertTrue(submit.isEnabled());

    // A domain without a dot counts as malformed.
    email.setText("me@example");
    assertEquals(View.VISIBLE, fb.findViewById(R.id.tv_feedback_email_error).getVisibility());
    assertFalse(submit.isEnabled());
    // An empty email is allowed, so the error is hidden and submit is enabled again.
    email.setText("");
    assertEquals(View.GONE, fb.findViewById(R.id.tv_feedback_email_error).getVisibility());
    assertTrue(submit.isEnabled());

    // Only "Suggestion", the first option, needs a text.
    text.setText("");
    assertFalse(submit.isEnabled());
    host.tap("tv_feedback_ads");
    assertTrue(submit.isEnabled());
  }

  @Test
  public void picturesAreCheckedWhenPickedAndThreeAtMost() throws Exception {
    AppHost host = openFeedback();
    Activity fb = host.current;
    pick(host, "anim.gif", Activity.RESULT_OK);
    assertEquals("This file type is not supported", ShadowToast.getTextOfLatestToast());
    // A cancelled pick returns null data and adds nothing, so the single item is the empty slot.
    pick(host, null, Activity.RESULT_CANCELED);
    assertEquals(1, pictures(fb).getAdapter().getItemCount());

    pick(host, "a.png", Activity.RESULT_OK);
    // The reset ensures the toast checked next comes from the second "a.png" and not an earlier
    // one.
    ShadowToast.reset();
    pick(host, "a.png", Activity.RESULT_OK);
    assertEquals("This picture is already added", ShadowToast.getTextOfLatestToast());
    pick(host, "b.png", Activity.RESULT_OK);
    pick(host, "c.png", Activity.RESULT_OK);
    // With three pictures there is no empty slot, so the list holds exactly three items.
    assertEquals(3, pictures(fb).getAdapter().getItemCount());
    assertEquals(3, form(fb).getViewModel().feedbackData.getPictures().size());

    // Closing the first picture leaves the other two and one empty slot.
    pictures(fb).getChildAt(0).findViewById(R.id.iv_feedback_img_close_1).performClick();
    host.run(200);
    // The two remaining pictures plus one empty slot again make 3 items.
    assertEquals(3, pictures(fb).getAdapter().getItemCount());
    assertEquals(2, form(fb).getViewModel().feedbackData.getPictures().size());
  }

  @Test
  public void aFailedSubmitSaysSoAndUploadsNoPicture() throws Exception {
    // The feedback server fails this submission (a data file answers the path instead).
    Path answer = busy("feedback.POST.json");
    try {
      AppHost host = openFeedback();
      int uploads = AppHost.server.requests(API + "upload").size();
      ((EditText) host.current.findViewById(R.id.ev_feedback_suggestion)).setText("No answer");
      pick(host, "shot.png", Activity.RESULT_OK);
      host.tap("tv_submit");
      host.until(() -> status().equals("Submission failed. Please try again."));
      // This gives any upload that might follow the failed submit time to reach the server before
      // counting.
      host.run(1000);
      assertEquals(uploads, AppHost.server.requests(API + "upload").size());
    } finally {
      Files.delete(answer);
    }
  }

  @Test
  public void aPictureUploadTheServerFailsIsTriedThreeTimes() throws Exception {
    Path answer = busy("upload.POST.json");
    try {
      AppHost host = openFeedback();
      int uploads = AppHost.server.requests(API + "upload").size();
      ((EditText) host.current.findViewById(R.id.ev_feedback_suggestion)).setText("Slow");
      pick(host, "shot.png", Activity.RESULT_OK);
      host.tap("tv_submit");
      // The test passes once at least three new upload requests have arrived after the submit.
      host.until(() -> AppHost.server.requests(API + "upload").size() >= uploads + 3);
    } finally {
      Files.delete(answer);
    }
  }

  /** The stub server answers the feedback API's {@code file} path with code 500 until it is deleted. */
  private static Path busy(String file) throws Exception {
    // The answer file sits under the data directory at the request path, named after the endpoint
    // and method, as in feedback.POST.json.
    Path answer = AppHost.data.resolve("v1/lightsail/feedback-api/" + file);
    Files.createDirectories(answer.getParent());
    Files.writeString(answer, "{\"code\":500,\"msg\":\"busy\"}");
    return answer;
  }

  /** From the start: onboarding, home, the drawer's Feedback row. */
  private static AppHost openFeedback() {
    AppHost host = new AppHost();
    host.home();
    host.tap("iv_menu");
    RecyclerView menu = host.current.findViewById(R.id.rv_menu);
    // The Feedback row is near the end of the menu, so the menu is scrolled to the end to get its
    // view laid out.
    menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
    host.run(300);
    ((View) AppHost.withText(menu, "Feedback").getParent()).performClick();
    host.run(1000);
    return host;
  }

  /** Taps the last (empty) picture slot and hands back what the picker chose, as the system does. */
  private static IntentForResult pick(AppHost host, String name, int result) {
    RecyclerView pictures = pictures(host.current);
    // The last child is always the empty slot, and tapping its image starts the picker.
    pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.iv_feedback_img_1).performClick();
    IntentForResult picker = shadowOf(host.current).getNextStartedActivityForResult();
    // A null name gives null data, as the system returns on a cancel.
    Intent data = name == null ? null : new Intent().setData(Uri.parse("content://" + PICTURES + "/" + name));
    // This delivers the result back to the activity in the way the system would.
    shadowOf(host.current).receiveResult(picker.intent, result, data);
    host.run(300);
    return picker;
  }

  /** The loading dialog's text; the dialog keeps its views once it has closed. */
  private static String status() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Until a dialog with tv_content exists this yields "", so the until calls keep polling.
    TextView text = dialog != null ? dialog.findViewById(R.id.tv_content) : null;
    return text != null ? text.getText().toString() : "";
  }

  private static RecyclerView pictures(Activity fb) {
    return fb.findViewById(R.id.rv_pics);
  }

  private static FeedbackFragment form(Activity fb) {
    // The feedback form is the fragment held in fragment_container of the current activity.
    return (FeedbackFragment) ((FragmentActivity) fb).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
  }
}
