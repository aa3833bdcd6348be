/*
 * Starts shell scripts through GuardedProcessPool and watches its fatal callback and its restart
 * counter. Robolectric's main looper and SystemClock are driven by hand: idle runs posted work,
 * and idleFor also moves the clock forward, which decides whether an exit counts as too fast.
 * Scripts live in a TemporaryFolder. They talk to the test through side files named after
 * themselves.
 */
package app.guard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pool's guard: a process that exits within a second is fatal; a later exit restarts it. */
@RunWith(RobolectricTestRunner.class)
public class GuardedProcessPoolTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * The pool's error callback writes to this list and the test thread reads it.
   */
  private final List<Exception> fatal = Collections.synchronizedList(new ArrayList<>());
  private final GuardedProcessPool pool = new GuardedProcessPool((e, cont) -> {
    fatal.add(e);
    return Unit.INSTANCE;
  });

  /**
   * Writes body as a /bin/sh script, marks it executable, and returns the command list that
   * startProcess takes.
   */
  private ArrayList<String> script(String body) throws Exception {
    File exe = tmp.newFile("exe.sh");
    Files.write(exe.toPath(), ("#!/bin/sh\n" + body + "\n").getBytes());
    assertTrue(exe.setExecutable(true));
    return new ArrayList<>(Collections.singletonList(exe.getAbsolutePath()));
  }

  /** Robolectric's SystemClock stands still unless advanced, so this exit comes 0 ms after the start. */
  @Test
  public void processExitingWithinASecondIsFatalAndNotRestarted() throws Exception {
    AtomicInteger restarts = new AtomicInteger();
    pool.startProcess("fast", script("exit 3"), context, cont -> restarts.incrementAndGet());
    // Idles the main looper for up to 5 s (200 × 25 ms) until the pool reports the exit.
    for (int i = 0; i < 200 && fatal.isEmpty(); i++, Thread.sleep(25)) shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, fatal.size());
    assertTrue(fatal.get(0).getMessage(), fatal.get(0).getMessage().contains("exits too fast (exit code: 3)"));
    assertEquals(0, restarts.get());
  }

  /** Each run logs a line, then waits for a go file; the clock is moved 2 s on before the first exit. */
  @Test
  public void processExitingAfterASecondIsRestartedUntilStopped() throws Exception {
    AtomicInteger restarts = new AtomicInteger();
    // $0 is the script path. Each run appends a line to exe.sh.runs, then blocks until exe.sh.go
    // exists, and deletes that file so the next run blocks again.
    ArrayList<String> cmd = script("echo run >> \"$0.runs\"; while [ ! -f \"$0.go\" ]; do sleep 0.05; done; rm \"$0.go\"");
    File runs = new File(cmd.get(0) + ".runs");
    pool.startProcess("slow", cmd, context, cont -> restarts.incrementAndGet());
    awaitLines(runs, 1);
    Thread.sleep(500);
    // Moving the clock 2 s puts the coming exit beyond one second after the start, so it counts as
    // a restart, not a fatal error.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // Releases the first run, so it exits and the pool starts the second run.
    assertTrue(new File(cmd.get(0) + ".go").createNewFile());
    awaitLines(runs, 2);
    // The second run is still waiting for its go file when stopProcess runs to completion.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> pool.stopProcess("slow", cont));
    assertTrue(pool.processes.isEmpty());
    // Waits and idles again to show that no third run and no further restart follow the stop.
    Thread.sleep(500);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, Files.readAllLines(runs.toPath()).size());
    assertEquals(1, restarts.get());
    assertTrue(fatal.isEmpty());
  }

  private static void awaitLines(File file, int lines) throws Exception {
    for (int i = 0; i < 200 && !(file.exists() && Files.readAllLines(file.toPath()).size() >= lines); i++) Thread.sleep(25);
    assertEquals(lines, Files.readAllLines(file.toPath()).size());
  }
}
