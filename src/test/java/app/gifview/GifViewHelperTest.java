/*
 * Exercises GifViewHelper with a real GIF resource under Robolectric. One test loads a GIF onto an
 * ImageView from a file URI. The other caps a GifDrawable's loop count. The first test copies the
 * raw resource into a temporary folder, so the helper reads it through an ordinary file URI. The
 * second test polls the drawable's volatile isRunning flag, which changes off the main thread, and
 * then drains the main looper so loop-completion messages reach the listeners.
 */
package app.gifview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.evlelor.branevex.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GifViewHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void setImageUriPutsTheGifOnTheViewOrLeavesItUnchanged() throws Exception {
        // A raw resource has no file path of its own, so it is copied out to give setImageUri a
        // real file to open.
        File gif = new File(folder.getRoot(), "message.gif");
        try (InputStream in = res.openRawResource(R.drawable.sms_gif)) {
            Files.copy(in, gif.toPath());
        }
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // A file that does not exist must give false and leave the view with no drawable, so a
        // failed load never replaces what was shown.
        assertFalse(GifViewHelper.setImageUri(view, Uri.fromFile(new File(folder.getRoot(), "missing.gif"))));
        assertNull(view.getDrawable());

        assertTrue(GifViewHelper.setImageUri(view, Uri.fromFile(gif)));
        // The cast holds only because a successful call puts a GifDrawable on the view.
        GifDrawable drawable = (GifDrawable) view.getDrawable();
        assertEquals(96, drawable.getIntrinsicWidth());
        assertEquals(2, drawable.infoHandle.getNumberOfFrames());
    }

    @Test
    public void loopCountIsCheckedAndStopsTheAnimation() throws Exception {
        // The resource constructor renders the first frame at once and starts with isRunning set
        // to true.
        GifDrawable gif = new GifDrawable(res, R.drawable.sms_gif);
        try {
            // 65536 is expected to be rejected with IllegalArgumentException before any loop limit
            // is applied.
            GifViewHelper.setLoopCount(65536, gif);
            fail("65536 is out of range");
        } catch (IllegalArgumentException expected) {
        }
        final List<Integer> loops = new ArrayList<>();
        // loops::add fits AnimationListener because its single method takes the int loop number.
        gif.animationListeners.add(loops::add);
        GifViewHelper.setLoopCount(1, gif);
        // Frames render on the executor thread, so this waits up to three seconds and stops early
        // once the animation halts itself.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && gif.isRunning; ) {
            Thread.sleep(50);
        }
        assertFalse(gif.isRunning);
        // Loop-completion messages go through frameHandler on the main looper, which Robolectric
        // holds until it is idled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A count of 1 gives exactly one finished loop, and its number is 0.
        assertEquals(List.of(0), loops);
    }
}
