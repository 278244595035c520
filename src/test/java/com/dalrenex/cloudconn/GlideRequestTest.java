/*
 * Builds a GlideRequest directly from the Glide singleton and a request manager, and checks that
 * chained options land on the returned request. It then downloads a local image through the
 * download-only request and compares the bytes.
 */
package com.dalrenex.cloudconn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GlideRequestTest {
	@Test
	public void chainsOptionsAndDownloadsIntoAFile() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		GlideRequest<Drawable> request = new GlideRequest<>(Glide.get(context), Glide.with(context), Drawable.class, context);
		// centerCrop and override return the request typed as GlideRequest, so the chain keeps
		// both the size and the transform.
		GlideRequest<Drawable> chained = request.centerCrop().override(40, 30);
		assertEquals(40, chained.getOverrideWidth());
		assertEquals(30, chained.getOverrideHeight());
		assertTrue(chained.isTransformationSet());

		File image = File.createTempFile("image", ".png");
		// A real PNG from the app's drawables is read by a relative path, so the test needs the
		// module folder as its working directory.
		byte[] bytes = Files.readAllBytes(new File("src/main/res/drawable/ic_check_solid.png").toPath());
		Files.write(image.toPath(), bytes);
		FutureTarget<File> target = request.getDownloadOnlyRequest().load(image).submit();
		// Glide finishes asynchronously, so the loop drains the main looper every 10 ms for up to
		// 500 rounds, about five seconds, until the future is done.
		for (int i = 0; i < 500 && !target.isDone(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertArrayEquals(bytes, Files.readAllBytes(target.get().toPath()));
	}
}
