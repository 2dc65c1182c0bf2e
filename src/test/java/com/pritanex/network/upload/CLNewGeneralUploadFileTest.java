package com.pritanex.network.upload;

import static org.junit.Assert.assertArrayEquals;

import android.net.Uri;

import com.pritanex.network.upload.oss.CLPutObjectSamples;
import com.pritanex.utils.ImageUtil;
import com.skyours.stubserver.StubServer;
import com.skyours.tourguide.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CLNewGeneralUploadFileTest {

	private String link = null;

	@Test
	public void uploadsAPictureThatTheStorageThenHoldsByteForByte() throws Exception {
		AppHost.startAppAs("13400000001", "upload1");
		File picture = AppHost.picture("picture.png", 40, 30);

		CLNewGeneralUploadFile.uploadSingleImage(picture.getAbsolutePath(), 70, 0, new CLPutObjectSamples.SamplesListener() {
			@Override
			public void onProgress(long currentSize, long totalSize) {
			}

			@Override
			public void onSuccess(List<String> imageUrls) {
				link = imageUrls.get(0);
			}

			@Override
			public void onFailure() {
				link = "failed";
			}
		});
		AppHost.until(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return link != null;
			}
		});

		// the link names the bucket in its host, as OSS's do: http://<bucket>.<endpoint>/<key>
		Uri uri = Uri.parse(link);
		String bucket = uri.getHost().substring(0, uri.getHost().indexOf(".127.0.0.1"));
		InputStream in = new URL(StubServer.ROOT + "/oss/" + bucket + uri.getPath().substring("/oss".length())).openStream();
		byte[] held = StubServer.readAll(in);
		in.close();
		assertArrayEquals(ImageUtil.readScaledJpegBytes(picture.getAbsolutePath(), 70), held);
	}
}
