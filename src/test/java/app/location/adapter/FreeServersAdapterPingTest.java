/*
 * Renders four city rows in a real RecyclerView and checks the ping each row shows. Oslo has a
 * test ping of 1500. Rome has a test ping of 12 and a fresh stored ping of 85, and its row is
 * expected to show 85. Lima's stored ping is eleven minutes old, so its open loopback port is
 * probed again. Kiev's port was released, so its probe fails. The test idles the main looper until
 * Kiev's result is stored, then reads the rows' text.
 */
package app.location.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.datasource.ServerPrefs;
import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.location.model.AllServers2;
import com.miderex.vpnmaster.location.model.CityAndServersVo2;
import com.miderex.vpnmaster.location.model.ServersList;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ping a city row shows: its test ping, else a stored ping under ten minutes old, else a probe. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FreeServersAdapterPingTest {

  @Test
  public void rowTakesTheTestPingThenAFreshStoredPingThenProbesItsServer() throws Exception {
    // open stays listening for Lima's probe. closed only supplies a port number, then is closed so
    // Kiev's probe finds nothing listening.
    try (ServerSocket open = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      int closedPort = closed.getLocalPort();
      closed.close();
      CityAndServersVo2 slow = city(11, "Oslo", "Norway", "no", 1);
      // 1500 is above 999, so the row is expected to show 999+ms.
      slow.setTestPing(1500);
      CityAndServersVo2 tested = city(12, "Rome", "Italy", "it", 1);
      tested.setTestPing(12);
      CityAndServersVo2 stale = city(13, "Lima", "Peru", "pe", open.getLocalPort());
      CityAndServersVo2 unreachable = city(14, "Kiev", "Ukraine", "ua", closedPort);
      long now = System.currentTimeMillis();
      // lastPingMap is static and keyed by name-id, so it is cleared of earlier entries before
      // these are stored.
      ServerPrefs.lastPingMap.clear();
      ServerPrefs.lastPingMap.put("Rome-12", 85);
      ServerPrefs.lastPingUpdateMap.put("Rome-12", now);
      ServerPrefs.lastPingMap.put("Lima-13", 85);
      // Eleven minutes is past the ten-minute limit, so this stored 85 does not count.
      ServerPrefs.lastPingUpdateMap.put("Lima-13", now - 11 * 60_000L);

      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      RecyclerView list = new RecyclerView(activity);
      list.setLayoutManager(new LinearLayoutManager(activity));
      activity.setContentView(list);
      List<CityAndServersVo2> cities = new ArrayList<>(List.of(slow, tested, stale, unreachable));
      list.setAdapter(new FreeServersAdapter(new AllServers2(0, 0, cities, new ArrayList<>(), null, 0),
          activity, null, null, null, null, city -> null));
      // Each pass advances the looper's clock by 100 ms and sleeps 20 ms, for at most 50 passes,
      // until Kiev's probe result appears.
      for (int i = 0; i < 50 && ServerPrefs.lastPingMap.get("Kiev-14") == null; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
      }
      // A final idle runs any main-thread work posted after the last result was stored.
      shadowOf(Looper.getMainLooper()).idle();

      assertEquals("999+ms", delay(list, "Oslo"));
      assertEquals("85ms", delay(list, "Rome"));
      // The stored ping was too old: the server was probed again, and answered.
      assertTrue(ServerPrefs.lastPingMap.get("Lima-13") >= 0);
      assertTrue(ServerPrefs.lastPingUpdateMap.get("Lima-13") >= now);
      // The refused probe is stored as -1, and the row shows NaN.
      assertEquals(-1, (int) ServerPrefs.lastPingMap.get("Kiev-14"));
      assertEquals("NaN", delay(list, "Kiev"));
    }
  }

  private static CityAndServersVo2 city(int id, String name, String nation, String abbreviation, int port) {
    String conf = "{\"server\":\"127.0.0.1\",\"server_port\":" + port + ",\"password\":\"p\",\"method\":\"aes-256-gcm\"}";
    return new CityAndServersVo2(id, Collections.singletonList(new ServersList.Server(id, conf, null, "80")),
        name, nation, abbreviation, null, false);
  }

  private static String delay(RecyclerView list, String name) {
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      TextView label = row.findViewById(R.id.tv_city_name);
      if (label != null && name.contentEquals(label.getText())) {
        return ((TextView) row.findViewById(R.id.delay_time_tv)).getText().toString();
      }
    }
    throw new AssertionError("no row " + name);
  }
}
